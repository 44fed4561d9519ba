/*
 * Adapter for one group's grid of picture slots, fed by setData from the outer group adapter. Each
 * cell shows the slot's display name and a required/optional tag. It also shows a thumbnail: the
 * captured photo from localPath when one exists, with a delete icon, otherwise the background
 * picture from getBackgroundPicPath with the tag visible. Cell taps and delete taps are reported
 * to the listener with the cell's bind-time position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;

import java.util.List;

/**
 * Description:配置拍摄陈列分类内的照片适配器
 */
public class ConfigPhotoItemAdpter extends RecyclerView.Adapter<ConfigPhotoItemAdpter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> configPhotoList;
    private FrescoImageLoader frescoImageLoader;

    public ConfigPhotoItemAdpter(Context context) {
        this.context = context;
        this.frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    /**
     * Replaces the list and rebinds all cells; a null list simply yields zero cells.
     */
    public void setData(List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> configPhotoList) {
        this.configPhotoList = configPhotoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reconsideration, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean childBean = configPhotoList.get(position);
        String title = childBean.getPicDisplayName();
        String cachPath = childBean.getLocalPath();
        // Every bind hides the upload layout and shows the picture layout, resetting whatever a
        // recycled holder displayed before.
        holder.rlUpdata.setVisibility(View.GONE);
        holder.rlPic.setVisibility(View.VISIBLE);
        holder.tvName.setText(title);
        // TextUtils.isEmpty treats both null and "" as no photo. Such a cell hides the delete icon
        // and shows the tag; a cell with a path shows the icon and hides the tag.
        if (TextUtils.isEmpty(cachPath)) {
            holder.ivDel.setVisibility(View.GONE);
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.tvTag.setVisibility(View.GONE);
        }
        // The tag text and colour are set even when the tag is hidden: an isNecessary value of
        // exactly 1 gets the red tag, and any other value gets the grey one.
        if (childBean.getIsNecessary() == 1) {
            holder.tvTag.setText("必拍");
            holder.tvTag.setBackgroundColor(context.getResources().getColor(R.color.tag_red));
        } else {
            holder.tvTag.setText("选拍");
            holder.tvTag.setBackgroundColor(context.getResources().getColor(R.color.tag_grey));
        }

        if (TextUtils.isEmpty(cachPath)) {
            // With no local photo, the background picture is loaded through FrescoUtils.showThumb
            // with 80 and 60 as its size arguments; otherwise the local path goes through the
            // shared FrescoImageLoader singleton.
            FrescoUtils.showThumb(holder.sdv, childBean.getBackgroundPicPath(), 80, 60);
            Log.e("cache", "empty: pos = " + position);
        } else {
            frescoImageLoader.displayImage(holder.sdv, cachPath);
            Log.e("cache", " pos = " + position);
        }

        // Both click listeners are replaced on each bind, capturing this bind's position; a holder
        // moved without rebinding would report its old index.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelItem(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, gives zero cells.
        return configPhotoList == null ? 0 : configPhotoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView sdv;
        private ImageView ivDel;
        private RelativeLayout rlPic;
        private RelativeLayout rlUpdata;
        private TextView tvType;
        private RelativeLayout rlRoot;
        private ImageView ivPlay;
        private TextView tvName;
        private TextView tvTag;

        /**
         * The row's views are looked up once here and cached for reuse on every later bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
            rlPic = (RelativeLayout) itemView.findViewById(R.id.rlPic);
            rlUpdata = (RelativeLayout) itemView.findViewById(R.id.rlUpdata);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTag = (TextView) itemView.findViewById(R.id.txt_tag);
        }
    }

    public interface OnItemClickListener {
        /**
         * onItemClick gets the tapped cell view and its index, and onDelItem gets only the index
         * whose delete icon was tapped.
         */
        void onItemClick(View v, int i);

        void onDelItem(int position);
    }
}
