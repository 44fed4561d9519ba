/*
 * Shows up to nine image or video attachments of an order in a RecyclerView grid. On the ninth
 * cell it overlays the total count when more attachments exist. Images load directly from their
 * URL. Videos get a duration label and a first-frame thumbnail, which is built on an IO thread,
 * cached as a PNG and applied on the main thread only if the view's tag still names that video.
 * Tapping any cell opens SimpleGalleryActivity with the full list, not only the nine shown, and
 * starts at the tapped index.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.VideoUtils;
import com.garlanix.jcpt.data.vo.OrderStatus;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.ui.media.SimpleGalleryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderStatusFyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    ArrayList<OrderStatus.DataEntity.FyItemBean>data;
    int imgWidth;
    /**
     * This constructor leaves imgWidth at 0, and onBindViewHolder applies that value as the cell
     * size.
     */
    public OrderStatusFyAdapter(Context context,ArrayList<OrderStatus.DataEntity.FyItemBean>data)
    {
        this.mContext = context;
        this.data = data;
    }
    public OrderStatusFyAdapter(Context context,ArrayList<OrderStatus.DataEntity.FyItemBean>data,int imgWidth)
    {
        this.mContext = context;
        this.data = data;
        this.imgWidth=imgWidth;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {

        View layout = View.inflate(mContext, R.layout.order_status_fy_list_item, null);
        return new NormalViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {
        final NormalViewHolder holder = (NormalViewHolder)viewHolder;

        // Each thumbnail is forced to a square of imgWidth pixels.
        holder.img.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgWidth));

        final OrderStatus.DataEntity.FyItemBean item = data.get(position);
        if (item.getTypes() == 1)
        {
            // Clearing the tag stops a still-running video-thumbnail job, started when this
            // recycled holder showed a video, from overwriting the image.
            holder.img.setTag(null);
            holder.img.setImageURI(item.getUrl());
            holder.rel_video_info.setVisibility(View.GONE);
        }
        else
        {
            mContext.getPackageName();
            loadVideoFirstFrame(item.getUrl(),holder.img);
            holder.rel_video_info.setVisibility(View.VISIBLE);

            // The length is taken as whole seconds, so 125 is shown as "02:05".
            int time=item.getTimelenth();
            int min=time/60;
            int second=time%60;
            holder.txt_video_duration.setText(String.format("%02d:%02d",min,second));
        }
        // With 12 attachments only positions 0–8 are bound, and position 8 shows the overlay
        // "共12个附件". With exactly 9 attachments no overlay appears.
        if ((position == 8) &&( data.size() > 9))
        {
            holder.rel_more.setVisibility(View.VISIBLE);
            holder.txt_video_more.setText("共" + data.size() + "个附件");
        }
        else
        {
            holder.rel_more.setVisibility(View.GONE);
        }

        holder.img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        if (this.data == null) {
            return 0;
        }
        // The count is capped at 9 to match the overlay on position 8.
        if (this.data.size() <= 9) {
            return this.data.size();
        }
        return 9;
    }

    private void onItemClick(int position)
    {
        Intent intent = new Intent(mContext, SimpleGalleryActivity.class);
        // The gallery receives every attachment, so the tapped position indexes the same full
        // list.
        intent.putExtra("data", initImgsData());

        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }
    private ArrayList<PicListEntity> initImgsData()
    {
        ArrayList<PicListEntity> imgs = new ArrayList<>();
        for (OrderStatus.DataEntity.FyItemBean item : data) {
            PicListEntity viewPicMediaBean = new PicListEntity();
            viewPicMediaBean.setPathBig(item.getUrl());
            // Type 2 is treated as video here: the video URL is kept separately, and a bundled
            // placeholder drawable stands in as the large image.
            if (item.getTypes() == 2)
            {
                viewPicMediaBean.setVideo(true);
                viewPicMediaBean.setVideoUrl(item.getUrl());
                viewPicMediaBean.setPathBig("res://"+mContext.getPackageName()+"/"+R.drawable.default_video);
            }
            else
                viewPicMediaBean.setVideo(false);

            imgs.add(viewPicMediaBean);
        }
        return imgs;
    }

    /**
     * 加载视频第一帧
     * @param videoPath 视频地址
     * @param img 显示第一帧的View
     */
    private void loadVideoFirstFrame(final String videoPath, final SimpleDraweeView img) {
        // The tag records which video this view is currently waiting for, and onNext checks it
        // before applying the result.
        img.setTag(videoPath);
        Observable<Uri> observable = Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                String path = videoPath;
                Bitmap bitmap = VideoUtils.createVideoThumbnail(path, 100, 100);
                // The 100×100 frame is written to a per-video file in the app cache directory.
                // The thumbnail is then shown from that file's URI.
                File file = new File(mContext.getCacheDir(), "video_thumb_" + String.valueOf(path).hashCode() + ".png");
                if (!ImageCompressor.save(bitmap, file.getPath(), Bitmap.CompressFormat.PNG, 100)) {
                    // onError is empty below, so a failed write leaves the view showing whatever
                    // it had before.
                    subscriber.onError(new IOException("thumbnail not written: " + file));
                    return;
                }
                Uri uri = Uri.fromFile(file);
                subscriber.onNext(uri);
                subscriber.onCompleted();
            }
        });
        // The thumbnail is decoded and written off the main thread, and the result is delivered on
        // the main thread, where views can be updated.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Uri>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Uri bitmap) {
                        //缩略图
                        if (videoPath != null && videoPath.equals(img.getTag())) {
                            FrescoImageLoader.getSingleton().displayImageUri(img,bitmap);
                        }
                    }
                });
    }

    class NormalViewHolder extends RecyclerView.ViewHolder
    {
        View normalView;
        SimpleDraweeView img;
        RelativeLayout rel_video_info;
        RelativeLayout rel_more;
        TextView txt_video_duration;
        TextView txt_video_more;

        public NormalViewHolder(View view)
        {
            super(view);
            this.normalView = view;
            this.img = ((SimpleDraweeView)this.normalView.findViewById(R.id.img_thumb));
            this.rel_video_info = ((RelativeLayout)this.normalView.findViewById(R.id.rel_video_info));

            this.txt_video_duration =       (TextView)this.normalView.findViewById(R.id.txt_video_duration);
            this.rel_more = ((RelativeLayout)this.normalView.findViewById(R.id.rel_more));
            this.txt_video_more = ((TextView)this.normalView.findViewById(R.id.txt_video_more));
        }
    }

    /**
     * 取得视频时长
     *
     * @param path
     * @return
     */
    public String getVideoDuration(String path) {
        // A path that IsNull rejects returns "0:0" without touching MediaMetadataRetriever.
        if (IsNull.isNull(path)) {
            return "0:0";
        }
        String duration = "0:0";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
            // The User-Agent header is sent along when the source is read from a URL.
            mmr.setDataSource(path, headers);
            // The value is a raw millisecond string, not "m:s", so callers get two different
            // formats. Any exception leaves the "0:0" default.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒

        } catch (Exception e) {
            e.printStackTrace();
        }
        // release runs in its own try after the extraction, so the retriever is freed even when
        // reading failed.
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
}
