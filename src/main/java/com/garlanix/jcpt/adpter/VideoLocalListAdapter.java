/*
 * Binds a list of Video records to item_video rows in a RecyclerView, one ViewHolder per row
 * holding the thumbnail and four text fields. The list is held by reference and can be swapped by
 * setDataLists, which triggers a full refresh. Row taps are forwarded to an optional
 * OnItemClickListener that the host sets with setOnItemClickListener, with the row position
 * captured at bind time.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.video.videoplayer.vo.Video;

import java.util.List;

public class VideoLocalListAdapter extends RecyclerView.Adapter<VideoLocalListAdapter.ViewHolder> {

    private Context context;
    private List<Video> dataLists;
    private VideoLocalListAdapter.OnItemClickListener clickListener;

    /**
     * Replaces the list reference and redraws all rows; a null list shows as zero rows through
     * getItemCount.
     */
    public void setDataLists(List<Video> dataLists) {
        this.dataLists = dataLists;
        notifyDataSetChanged();
    }

    public VideoLocalListAdapter(Context context, List<Video> dataLists) {
        this.context = context;
        this.dataLists = dataLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Video video = dataLists.get(position);
        FrescoImageLoader.getSingleton().displayImage(holder.sdvThumbnail, video.getPath());
        holder.tvVideoName.setText(video.getName());
        holder.tvVideoSize.setText(video.getSize());
        holder.tvVideoDate.setText(video.getDate());
        holder.tvVideoTimeLength.setText(video.getDuration());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives clicks; the reported position is the one from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataLists == null ? 0 : dataLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvThumbnail;
        private TextView tvVideoName;
        private TextView tvVideoSize;
        private TextView tvVideoDate;
        private TextView tvVideoTimeLength;
        /**
         * Holds the same view passed to the constructor, which is also the base class's itemView.
         */
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sdvThumbnail = (SimpleDraweeView) itemView.findViewById(R.id.sdvThumbnail);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvVideoSize = (TextView) itemView.findViewById(R.id.tvVideoSize);
            tvVideoDate = (TextView) itemView.findViewById(R.id.tvVideoDate);
            tvVideoTimeLength = (TextView) itemView.findViewById(R.id.tvVideoTimeLength);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands a holder bound at one
        // position to a different position, and every row is inflated separately.
        return position;
    }

    /**
     * Callback for row taps; view is the tapped row and position is its adapter index at bind
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
