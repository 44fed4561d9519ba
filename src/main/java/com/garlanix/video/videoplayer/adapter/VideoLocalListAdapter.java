/*
 * Binds a list of Video objects to item_video rows, filling each with its thumbnail Uri, name,
 * size, date and duration. Row clicks are passed to a single optional listener together with the
 * row's position. The adapter keeps a reference to the list it is given, so changes to that list
 * appear only after a notify call, which setDataLists makes itself.
 */
package com.garlanix.video.videoplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.video.videoplayer.R;
import com.garlanix.video.videoplayer.vo.Video;

import java.util.List;

/**
 * <p/>
 * Description：本地视频适配器
 */
public class VideoLocalListAdapter extends RecyclerView.Adapter<VideoLocalListAdapter.ViewHolder> {

    private Context context;
    /**
     * Refers to the caller's list rather than holding its own copy of the entries.
     */
    private List<Video> dataLists;

    public void setDataLists(List<Video> dataLists) {
        this.dataLists = dataLists;
        notifyDataSetChanged();
    }

    //构造函数
    public VideoLocalListAdapter(Context context, List<Video> videoList) {
        this.context = context;
        this.dataLists = videoList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvThumbnail;
        private TextView tvVideoName;
        private TextView tvVideoSize;
        private TextView tvVideoDate;
        private TextView tvVideoTimeLength;
        private View itemView;

        /**
         * Looks up the row's views once, so binding only has to set their values.
         */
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

    @Override
    public VideoLocalListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoLocalListAdapter.ViewHolder holder, final int position) {
        Video video = dataLists.get(position);
        holder.sdvThumbnail.setImageURI(video.getThumbnail());
        holder.tvVideoName.setText(video.getName());
        holder.tvVideoSize.setText(video.getSize());
        holder.tvVideoDate.setText(video.getDate());
        holder.tvVideoTimeLength.setText(video.getDuration());
        //为item布局项添加监听器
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
        // A null list counts as empty.
        return dataLists == null ? 0 : dataLists.size();
    }

    //声明一个接口
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    //声明一个对象
    private OnItemClickListener clickListener;

    //暴露共有方法
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position
        // and onCreateViewHolder runs for each position shown the first time.
        return position;
    }
}
