/*
 * Lists the pictures of a group that accepts several photos, where the last slot can act as an
 * add-photo placeholder. Every row uses the item_reconsideration layout. For the last position
 * with an empty getPathBig() value, the upload area is shown and the picture area and delete icon
 * are hidden. A non-empty path shows the name, the loaded image and the delete icon. Delete and
 * item taps are reported by position through one optional listener.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.DetailsFixBean;

import java.util.List;

/**
 * 驳回后重新编辑那里的多类型拍照类型适配器
 */

public class RefusePhotoItemMoreAdpter extends RecyclerView.Adapter<RefusePhotoItemMoreAdpter.ViewHolder> {
    private Context context;
    /**
     * Picture entries in display order; the caller may pass null, which getItemCount turns into
     * zero rows.
     */
    private List<DetailsFixBean.GroupListBean.PicListBeanX> morePhotoList;
    private FrescoImageLoader frescoImageLoader;

    /**
     * Takes the initial list directly, so no setData call is needed before the adapter is
     * attached.
     */
    public RefusePhotoItemMoreAdpter(Context context, List<DetailsFixBean.GroupListBean.PicListBeanX> morePhotoList) {
        this.context = context;
        this.morePhotoList = morePhotoList;
        frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    /**
     * Swaps in a new list by reference and redraws all rows; changing the size moves which row is
     * treated as last.
     */
    public void setData(List<DetailsFixBean.GroupListBean.PicListBeanX> morePhotoList) {
        this.morePhotoList = morePhotoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RefusePhotoItemMoreAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Holder也是需要手动创建的
        View view = LayoutInflater.from(context).inflate(R.layout.item_reconsideration, parent, false);
        return new RefusePhotoItemMoreAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RefusePhotoItemMoreAdpter.ViewHolder holder, final int position) {
        //绑定数据，首先根据position查找数据
        DetailsFixBean.GroupListBean.PicListBeanX picBean = morePhotoList.get(position);
        String name = picBean.getItemName();
        String url = picBean.getPathBig();

        //自动添加图片图标
        if (position == morePhotoList.size() - 1) {
            //先设置没有图片的样子，default
            if (TextUtils.isEmpty(url)) {
                // Placeholder state: upload area visible, picture area and delete icon hidden, and
                // the name is not set.
                holder.rlUpdata.setVisibility(View.VISIBLE);
                holder.rlPic.setVisibility(View.GONE);
                holder.ivDel.setVisibility(View.GONE);
            } else {
                // A last entry that already has a path is drawn as an ordinary photo with its name
                // and delete icon.
                FrescoImageLoader.getSingleton().displayImage(holder.sdv, url);
                holder.rlUpdata.setVisibility(View.GONE);
                holder.rlPic.setVisibility(View.VISIBLE);
                 holder.tvName.setText(name);
                if (TextUtils.isEmpty(url)) {
                    holder.ivDel.setVisibility(View.GONE);

                } else {
                    holder.ivDel.setVisibility(View.VISIBLE);

                }
            }

        } else {
            // Rows before the last always show the picture area, and the delete icon only when a
            // path exists.
            holder.rlUpdata.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.tvName.setText(name);
            if (TextUtils.isEmpty(url)) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }
            // An image is requested only when the path is non-empty; with an empty path, no image
            // request is made.
            if (!TextUtils.isEmpty(url)) {
                FrescoImageLoader.getSingleton().displayImage(holder.sdv, url);

            }

        }


        //删除按钮监听
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelItem(position);
                }
            }
        });

        //条目监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return morePhotoList == null ? 0 : morePhotoList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        //自定义Item的内部类

        private TextView tvName;

        //图片控件
        private SimpleDraweeView sdv;
        private ImageView ivDel, ivPlay;
        private TextView tvType;
        private RelativeLayout rlRoot, rlPic, rlUpdata;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            //通过parent itemView去findViewById
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
            rlPic = (RelativeLayout) itemView.findViewById(R.id.rlPic);
            rlUpdata = (RelativeLayout) itemView.findViewById(R.id.rlUpdata);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * Optional; both callbacks are skipped while it is null.
     */
    private RefusePhotoItemMoreAdpter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDelItem(int position);
    }

    public void setOnItemClickListener(RefusePhotoItemMoreAdpter.OnItemClickListener listener) {
        this.listener = listener;
    }

}
