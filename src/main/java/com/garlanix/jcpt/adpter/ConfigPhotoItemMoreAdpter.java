/*
 * Feeds a RecyclerView with photo entries from a list of PhotoItem, each row showing a Fresco
 * image, a name and a delete icon. The final row is special: when its local path is empty it
 * becomes an upload placeholder instead of a picture. setData swaps the whole list and redraws
 * every row. A single OnItemClickListener, set after construction, receives row taps and delete
 * taps by position.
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.PhotoItem;

import java.util.List;

public class ConfigPhotoItemMoreAdpter extends RecyclerView.Adapter<ConfigPhotoItemMoreAdpter.ViewHolder> {
    private Context context;
    private List<PhotoItem> morePhotoList;
    /**
     * Optional; while it is null, taps on rows and on delete icons do nothing.
     */
    private ConfigPhotoItemMoreAdpter.OnItemClickListener listener;
    private FrescoImageLoader frescoImageLoader;

    public ConfigPhotoItemMoreAdpter(Context context, List<PhotoItem> morePhotoList) {
        this.context = context;
        this.morePhotoList = morePhotoList;
        frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, then rebinds every row; passing
     * null shows no rows, through getItemCount.
     */
    public void setData(List<PhotoItem> morePhotoList) {
        this.morePhotoList = morePhotoList;
        notifyDataSetChanged();
    }

    @Override
    public ConfigPhotoItemMoreAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reconsideration, parent, false);
        return new ConfigPhotoItemMoreAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConfigPhotoItemMoreAdpter.ViewHolder holder, final int position) {
        // Name and local path are read once here, and every visibility choice below depends on
        // whether localPath is null or empty.
        PhotoItem photoItem = morePhotoList.get(position);
        String name = photoItem.getName();
        String localPath = photoItem.getLocalPath();
        // Only the last position can turn into the upload slot. For example, with three items,
        // position 2 with an empty path shows rlUpdata and hides the picture and delete icon,
        // while position 2 with a path shows its image and name like any other row.
        if (position == morePhotoList.size() - 1) {
            if (TextUtils.isEmpty(localPath)) {
                holder.rlUpdata.setVisibility(View.VISIBLE);
                holder.rlPic.setVisibility(View.GONE);
                holder.ivDel.setVisibility(View.GONE);
            } else {
                FrescoImageLoader.getSingleton().displayImage(holder.sdv, localPath);
                holder.rlUpdata.setVisibility(View.GONE);
                holder.rlPic.setVisibility(View.VISIBLE);
                holder.tvName.setText(name);
                if (TextUtils.isEmpty(localPath)) {
                    holder.ivDel.setVisibility(View.GONE);
                } else {
                    holder.ivDel.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Ordinary rows always show the picture area, and the delete icon appears only when a
            // local path exists.
            holder.rlUpdata.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.tvName.setText(name);
            if (TextUtils.isEmpty(localPath)) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(localPath)) {
                FrescoImageLoader.getSingleton().displayImage(holder.sdv, localPath);
            } else {
                // Clearing the image with a null URI stops a recycled holder from still showing
                // the photo of the row it last displayed.
                holder.sdv.setImageURI((String) null);
            }
        }

        // Both listeners capture the position passed to this bind call, so the callbacks report
        // that index.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onDelItem(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data is set.
        return null == morePhotoList ? 0 : morePhotoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the child views once per inflated item_reconsideration row, so later binds reuse
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdv;
        private ImageView ivDel;
        private RelativeLayout rlPic;
        private RelativeLayout rlUpdata;
        private TextView tvType;
        private RelativeLayout rlRoot;
        private ImageView ivPlay;
        private TextView tvName;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sdv = itemView.findViewById(R.id.sdv);
            ivDel = itemView.findViewById(R.id.ivDel);
            rlPic = itemView.findViewById(R.id.rlPic);
            rlUpdata = itemView.findViewById(R.id.rlUpdata);
            tvType = itemView.findViewById(R.id.tvType);
            rlRoot = itemView.findViewById(R.id.rlRoot);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    /**
     * Callbacks for a tap on the whole row and for a tap on its delete icon, each given the bound
     * position.
     */
    public interface OnItemClickListener {
        /**
         * item点击事件
         */
        void onItemClick(View view, int position);

        void onDelItem(int position);
    }
}
