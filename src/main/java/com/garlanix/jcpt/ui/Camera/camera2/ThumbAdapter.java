/*
 * Displays a list of photo items as thumbnail cells in a RecyclerView. Each cell shows the item's
 * name, its local image or a default placeholder, and a background that reflects its selected
 * state. Taps on a cell, its example icon or its delete icon are passed by position to an optional
 * OnItemClickListener.
 */
package com.garlanix.jcpt.ui.Camera.camera2;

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
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.data.vo.PhotoItem;

import java.util.List;

public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ViewHolder> {
    OnItemClickListener onItemClickListener;
    /**
     * Assigned from the constructor argument as is, not copied; it may be null, which getItemCount
     * treats as empty.
     */
    List<PhotoItem> data;

    public ThumbAdapter(List<PhotoItem> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.camera2_thumb_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        PhotoItem pathVo = data.get(i);
        LogUtil.e("TAG", pathVo.getLocalPath() + i);
        // TextUtils.isEmpty is true for both null and "", so an item with no local image gets the
        // placeholder, and its delete icon is hidden with INVISIBLE, which keeps its layout space.
        if (TextUtils.isEmpty(pathVo.getLocalPath())) {
            viewHolder.imgThumb.setImageResource(R.drawable.img_load_photo_default);
            viewHolder.imgDelete.setVisibility(View.INVISIBLE);
        } else {
            FrescoImageLoader.getSingleton().displayImage(viewHolder.imgThumb, pathVo.getLocalPath());
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
        }

        // Both branches set a background because holders are recycled, and a cell reused from a
        // selected item would otherwise keep the selected look.
        if (data.get(i).isSelected()) {
            viewHolder.relRoot.setBackgroundResource(R.drawable.camera2_thumb_selected_bg);
        } else {
            viewHolder.relRoot.setBackgroundResource(R.drawable.camera2_thumb_unselected_bg);
        }

        // Each lambda captures the position i from this bind, and the listener is checked when the
        // tap happens, so a listener set after binding still receives it.
        viewHolder.imgDelete.setOnClickListener((v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDelItem(i);
            }
        }));
        viewHolder.relRoot.setOnClickListener((v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, i);
            }
        }));
        // The example icon reports the same callback as the whole cell but passes its own view, so
        // the listener can tell the two apart.
        viewHolder.imgExample.setOnClickListener((v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, i);
            }
        }));
        viewHolder.tvName.setText(pathVo.getName());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public SimpleDraweeView imgThumb;
        public ImageView imgDelete, imgExample;
        public RelativeLayout relRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            imgDelete = itemView.findViewById(R.id.img_delete);
            imgExample = itemView.findViewById(R.id.img_example);
            relRoot = itemView.findViewById(R.id.rel_root);
        }
    }

    /**
     * Positions are the indices into the adapter's data list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDelItem(int position);

        void onLongItemClick(int position);
    }
}
