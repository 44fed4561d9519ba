/*
 * Lists the device's local videos from MediaStore and returns the one the user taps as an activity
 * result, with its path and size. The list is the shared AppContext.videos, so a scan only runs
 * when that list is empty, on pull-to-refresh, or when a chosen file no longer exists. A scan
 * queries and reads the cursor on an io thread and collects rows into a local list. While it runs,
 * it posts the running count to a main-thread Handler for the progress dialog. Back on the main
 * thread the shared list is replaced, sorted and redrawn, and the dialog closes a second later.
 * onDestroy cancels any pending work.
 */
package com.garlanix.jcpt.ui.media;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.VideoLocalListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.video.videoplayer.tools.MyUtil;
import com.garlanix.video.videoplayer.vo.Video;
import com.garlanix.video.videoplayer.view.WrapContentLinearLayoutManager;
import com.garlanix.lib.crash.LogsActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implementing OnRefreshListener lets the swipe gesture call onRefresh directly.
 */
public class VideoLocalListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvVideoLocalList)
    RecyclerView rvVideoLocalList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * The adapter reads AppContext.videos itself, so changes to that list appear only after
     * notifyDataSetChanged.
     */
    VideoLocalListAdapter videoLocalListAdapter;

    ContentResolver mContentResolver;
    /**
     * Reassigned by each scan on the io thread and read by scanningVideo, which uses this field
     * rather than taking the cursor as a parameter.
     */
    Cursor cursor = null;
    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and can update the dialog. Its arg1 carries the count so far.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CommonUtil.showProgressDialog(activityInstance, "正在扫描视频... " + msg.arg1 + " 个");
        }
    };
    /**
     * Incremented once for each row whose file exists, and used only in the log line.
     */
    int videoNum = 0;
    LinearLayoutManager linearLayoutManager;
    private Subscription dismissSubscription;
    private Subscription scanSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_local_list);
        ButterKnife.bind(this);
        // init must run first, because iniVideoLocalData and setListener use the content resolver
        // and adapter it creates.
        init();
        iniVideoLocalData();
        setListener();
    }

    private void init() {
        swipeRefresh.setColorSchemeResources(R.color.blue, R.color.green_point, R.color.red, R.color.yellow_point);
        mContentResolver = getContentResolver();
        linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVideoLocalList.setLayoutManager(linearLayoutManager);
        rvVideoLocalList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is given the shared list object itself, and later scans refill that same
        // object.
        videoLocalListAdapter = new VideoLocalListAdapter(this, AppContext.videos);
        rvVideoLocalList.setAdapter(videoLocalListAdapter);
    }

    private void setListener() {
        swipeRefresh.setOnRefreshListener(this);
        videoLocalListAdapter.setOnItemClickListener(new VideoLocalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes AppContext.videos, the same list the adapter draws, so both
                // stay in step.
                String path = AppContext.videos.get(position).getPath();
                Log.e(TAG, "onItemClick: " + path);
                // MediaStore can still list a file that was deleted, so the path is checked before
                // it is returned.
                if (FileUtils.isFileExists(path)) {
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", path);
                    intent.putExtra("videoSize", AppContext.videos.get(position).getSize());
                    // The caller receives RESULT_OK with videoPath and videoSize. videoSize is the
                    // formatted size string built in scanningVideo.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MyToast.showLong("该视频已被删除，重新扫描视频");
                    // A vanished file causes a full rescan, so the list no longer shows entries
                    // for missing files.
                    onRefresh();
                }
            }
        });
    }

    private void iniVideoLocalData() {
        // An earlier scan leaves its results in AppContext.videos, so reopening the screen reuses
        // them without querying again.
        if (AppContext.videos.size() == 0) {
            //没有本地视频数据
            getVideos();
        }
    }


    /**
     * Set true by onRefresh and reset in getVideos' finally block.
     */
    boolean isRefresh;

    /**
     * Queries MediaStore on an io thread. On the main thread the found videos then replace
     * AppContext.videos, which is sorted and refreshed.
     */
    public void getVideos() {
        // The dialog appears before the async work starts, and the progress messages update its
        // text.
        CommonUtil.showProgressDialog(activityInstance, "正在扫描视频... ");
        // A fresh list for each scan. It is filled on the io thread and read on the main thread
        // only in onNext, after the emission crosses threads through observeOn.
        final List<Video> found = new ArrayList<>();
        try {
            // Kept so onDestroy can cancel a scan that is still running.
            scanSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
                    scanningVideo(found);
                    // 扫描结束后再关闭游标
                    if (cursor != null) cursor.close();
                    LogUtil.e("VideoNum", " VideoNum = " + videoNum);
                    // A single null item is emitted only as a completion signal. All list updating
                    // happens in onNext.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the shared list is left as it was; the spinner and the
                            // dialog are stopped.
                            LogUtil.e("VideoNum", " Exception = " + e.getMessage());
                            swipeRefresh.setRefreshing(false);
                            CommonUtil.dismissProgressDialog();
                            MyToast.showLong("扫描视频失败");
                        }

                        @Override
                        public void onNext(Object o) {
                            // The list is cleared and refilled in place, not reassigned, because
                            // the adapter holds this same list object.
                            AppContext.videos.clear();
                            AppContext.videos.addAll(found);
                            //关闭刷新
                            CommonUtil.showProgressDialog(activityInstance, "正在扫描视频... " + AppContext.videos.size() + " 个");
                            swipeRefresh.setRefreshing(false);
                            // The sort uses Video's natural ordering, which Collections.sort
                            // requires Video to define.
                            Collections.sort(AppContext.videos);
                            videoLocalListAdapter.notifyDataSetChanged();
                            // The final count stays on screen until dismissProgressDialogAfter1s dismisses it.
                            dismissProgressDialogAfter1s();
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs as soon as subscribe returns, before the scan itself has finished.
            isRefresh = false;

        }

    }

    private void scanningVideo(List<Video> found) {
        try {
            // Reads from the cursor's current position. On the first call that is before the first
            // row, so all rows are visited.
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is absent, and the catch below handles
                // it.
                String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (!FileUtils.isFileExists(videoPath))
                    continue; // 跳过已不存在的文件
                videoNum++;
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)); // 大小
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)); // 时长
                long addChange = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));// 最近修改时间
                // A clip whose formatted length is 00:00 is shown as 00:01.
                String time = MyUtil.fromMMss(duration);
                if (time.equals("00:00"))
                    time = "00:01";
                // Divides bytes by 1,000,000 and rounds half up to two places: 12,345,678 gives
                // 12.345678, then 12.35, then "12.35 MB". doubleValue drops trailing zeros, so
                // 5,000,000 becomes "5.0 MB".
                String sizeStr = new BigDecimal(size / 1000000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " MB";
                // DATE_MODIFIED holds seconds, so it is multiplied by 1000 to give the
                // milliseconds the formatter expects.
                String changeTime = TimeUtils.milliseconds2String(addChange * 1000);
                Video video = new Video(id, videoPath, title, resolution, sizeStr, time, changeTime, null, addChange);
                found.add(video);
                // One message per found video carries the running total to the main-thread
                // handler.
                Message msg = mHandler.obtainMessage();
                msg.arg1 = found.size();
                mHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            LogUtil.e("VideoNum", " Exception = " + e.getMessage());
            e.printStackTrace();
            // Calls the scan again from the cursor's current position when a cursor exists. Rows
            // already added stay, and the row that threw is not retried.
            if (cursor != null) scanningVideo(found);
        }
    }

    private void dismissProgressDialogAfter1s() {
        // The timer fires on an Rx background scheduler, and observeOn moves the dismiss onto the
        // main thread. The subscription is kept so onDestroy can cancel it.
        dismissSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        CommonUtil.dismissProgressDialog();
                    }
                });
    }

    /**
     * Asks MediaStore for the micro thumbnail of a media id, in full ARGB_8888 colour without
     * dithering. The result can be null.
     */
    public Bitmap getVideoThumbnail(int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, id, MediaStore.Video.Thumbnails.MICRO_KIND, options);
        return bitmap;
    }


    @OnClick({R.id.title_content,R.id.title_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_content:
                // Tapping the title opens the log viewer on top of this screen.
                Intent intent = new Intent(this, LogsActivity.class);
                startActivity(intent);
                break;
            case R.id.title_return:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending scan, its progress messages and the dismiss timer so they do not fire
        // after the activity is gone.
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }
        // A null token removes every pending progress message, so none updates the dialog after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (dismissSubscription != null) {
            dismissSubscription.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // The rescan replaces the shared list when it ends, so rows are not added twice.
        isRefresh = true;
        getVideos();
    }


}
