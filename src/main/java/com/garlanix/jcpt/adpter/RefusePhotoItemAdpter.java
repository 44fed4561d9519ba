/*
 * Renders one group's picture slots, each with a name, an image, and either a delete icon or a
 * required/optional tag depending on whether a photo is present. The list arrives through setData
 * and is null until then. A slot counts as filled when its getPathBig() value is non-empty: filled
 * slots load that image and show the delete icon; empty slots show the background picture and the
 * tag. Delete and item taps go to one listener by slot position.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;

import java.util.List;

/**
 * 驳回后重新编辑那里的单个拍照类型适配器
 */

public class RefusePhotoItemAdpter extends RecyclerView.Adapter<RefusePhotoItemAdpter.ViewHolder> {
    private Context context;
    /**
     * Null until setData is first called; getItemCount reports zero in that state.
     */
    private List<DetailsFixBean.GroupListBean.PicListBeanX> configPhotoList;
    private FrescoImageLoader frescoImageLoader;

    public RefusePhotoItemAdpter(Context context) {
        this.context = context;
        frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    /**
     * Replaces the whole list and redraws every item; the list is kept by reference, not copied.
     */
    public void setData(List<DetailsFixBean.GroupListBean.PicListBeanX> configPhotoList) {
        this.configPhotoList = configPhotoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RefusePhotoItemAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Holder也是需要手动创建的
        View view = LayoutInflater.from(context).inflate(R.layout.item_reconsideration, parent, false);
        return new RefusePhotoItemAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RefusePhotoItemAdpter.ViewHolder holder, final int position) {
        //绑定数据，首先根据position查找数据
        DetailsFixBean.GroupListBean.PicListBeanX picBean = configPhotoList.get(position);
        String name = picBean.getItemName();
        String url = picBean.getPathBig();
        // This adapter never uses the upload placeholder, so the picture area is always shown and
        // the placeholder hidden on each bind.
        holder.rlUpdata.setVisibility(View.GONE);
        holder.rlPic.setVisibility(View.VISIBLE);
        holder.tvName.setText(name);
        // An empty big-picture path means the slot has no photo yet, so the tag is shown in place
        // of the delete icon; a filled slot shows delete and hides the tag.
        if (TextUtils.isEmpty(url)) {
            holder.ivDel.setVisibility(View.GONE);
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.tvTag.setVisibility(View.GONE);
        }
        // The tag text and colour are set on every bind even when the tag is hidden; isNecessary 1
        // gives "必拍" on red, and any other value, including 0, gives "选拍" on grey.
        if (picBean.getIsNecessary() == 1) {
            holder.tvTag.setText("必拍");
            holder.tvTag.setBackgroundColor(context.getResources().getColor(R.color.tag_red));
        } else {
            holder.tvTag.setText("选拍");
            holder.tvTag.setBackgroundColor(context.getResources().getColor(R.color.tag_grey));
        }
        if (TextUtils.isEmpty(url)) {
            // Without a taken photo the slot shows its background picture through
            // FrescoUtils.showThumb instead of a full image.
            FrescoUtils.showThumb(holder.sdv, picBean.getBackgroundPicPath(), 80, 60);
            Log.e("cache", "empty: pos = " + position);

        } else {

            FrescoImageLoader.getSingleton().displayImage(holder.sdv, url);
            Log.e("cache", " pos = " + position);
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
        // Null before setData, giving an empty grid.
        return configPhotoList == null ? 0 : configPhotoList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        //自定义Item的内部类

        private TextView tvName;

        //图片控件
        private SimpleDraweeView sdv;
        private ImageView ivDel, ivPlay;
        private TextView tvType, tvTag;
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
            // The tag view is found under the id txt_tag in item_reconsideration.
            tvTag = (TextView) itemView.findViewById(R.id.txt_tag);
        }
    }

    /**
     * Remains null unless set; clicks do nothing while it is null.
     */
    private RefusePhotoItemAdpter.OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDelItem(int position);
    }

    public void setOnItemClickListener(RefusePhotoItemAdpter.OnItemClickListener listener) {
        this.listener = listener;
    }

}
