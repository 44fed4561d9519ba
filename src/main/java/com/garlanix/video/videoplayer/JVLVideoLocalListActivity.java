/*
 * Lists the device's video files from the media store and lets the user pick one, handing its
 * path, size and clip range back to the caller as the activity result. On create, init builds the
 * views and adapter, iniVideoLocalData scans only when the static videos list is empty, and
 * setListener wires refresh and row clicks. getVideos runs the query on an IO thread, collects
 * rows into a local list, reports a running count through mHandler, and on completion replaces the
 * shared list on the main thread and redraws. Progress is shown through an optional
 * CustomActionAble taken from the intent, or otherwise through the built-in ProgressDialog.
 */
package com.garlanix.video.videoplayer;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.video.videoplayer.adapter.VideoLocalListAdapter;
import com.garlanix.video.videoplayer.tools.MyUtil;
import com.garlanix.video.videoplayer.view.WrapContentLinearLayoutManager;
import com.garlanix.video.videoplayer.vo.Video;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class JVLVideoLocalListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    SwipeRefreshLayout swipeRefresh;
    RecyclerView rvVideoLocalList;
    LinearLayoutManager linearLayoutManager;
    ContentResolver mContentResolver;
    VideoLocalListAdapter videoLocalListAdapter;
    /**
     * Static, so scan results outlive this activity and a later instance can reuse them; the
     * adapter holds this same list instance, which is why it is refilled in place and never
     * reassigned.
     */
    public static List<Video> videos = new ArrayList<>();
    boolean isRefresh;
    private Context context;
    private String TAG = "JVLVideoLocalListActivity";
    /**
     * Receives one message per accepted video from the scanning thread and refreshes the progress
     * text, with the running count carried in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showProgressDialog("正在扫描视频... " + msg.arg1 + " 个");
        }
    };
    TextView title_content;
    ImageView title_return;
    CustomActionAble customActionAble;

    /**
     * Optional progress hooks supplied by the launching code as an intent extra, which is why the
     * interface extends Serializable.
     */
    public interface CustomActionAble extends Serializable {
        void showProgressDialog(String msg);

        void dismissProgressDialog();
    }

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_local_list);
        // The key must match the one the caller uses; when the extra is absent this is null and
        // the built-in ProgressDialog is used instead.
        customActionAble = (CustomActionAble) getIntent().getSerializableExtra("suctomaction");
        context = this;
        // Order matters: getVideos needs the content resolver, dialog and adapter that init
        // creates, and setListener needs the adapter.
        init();
        iniVideoLocalData();
        setListener();
    }


    private void init() {
        title_return = findViewById(R.id.title_return);
        title_return.setOnClickListener(this);
        rvVideoLocalList = findViewById(R.id.rvVideoLocalList);
        progressDialog = new ProgressDialog(this);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.blue, R.color.green_point, R.color.red, R.color.yellow_point);
        mContentResolver = this.getContentResolver();
        linearLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVideoLocalList.setLayoutManager(linearLayoutManager);
        rvVideoLocalList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps a reference to the static list itself, so later clear and addAll calls
        // on videos change what it displays.
        videoLocalListAdapter = new VideoLocalListAdapter(JVLVideoLocalListActivity.this, videos);
        rvVideoLocalList.setAdapter(videoLocalListAdapter);
    }

    private void setListener() {
        //刷新
        swipeRefresh.setOnRefreshListener(this);
        videoLocalListAdapter.setOnItemClickListener(new VideoLocalListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared list directly, which matches the adapter's order
                // because both use the same list.
                String videoPath = videos.get(position).getPath();
                Log.e(TAG, "onItemClick: " + videoPath);
                // The file may have been deleted since the scan, so existence is checked again at
                // click time; a missing file starts a full rescan instead of returning a result.
                if (isFileExists(videoPath)) {
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", videoPath);
                    intent.putExtra("videoSize", videos.get(position).getSize());
                    intent.putExtra("startMs", videos.get(position).getStartMs());
                    intent.putExtra("endMs", videos.get(position).getEndMs());
                    // The caller receives the size as the formatted string, startMs 0 and endMs
                    // equal to the full duration, as set during the scan.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(context, "该视频已被删除，重新扫描视频", Toast.LENGTH_SHORT).show();
                    onRefresh();
                }

            }
        });
    }

    private void iniVideoLocalData() {
        // A non-empty list from an earlier instance skips the scan; pull-to-refresh is then the
        // way to rescan.
        if (videos.size() == 0) {
            getVideos();
        }
    }

    public void getVideos() {
        showProgressDialog("正在扫描视频... ");
        // Rows collect here and replace videos only in onComplete on the main thread, so the
        // adapter's list is never touched from the IO thread.
        final List<Video> found = new ArrayList<>();
        try {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
                    // All columns are requested, ordered by title; the displayed order is decided
                    // later by Collections.sort.
                    Cursor c = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
                    try {
                    // Checking isDisposed on each row lets onDestroy stop the scan between rows.
                    while (!emitter.isDisposed() && c.moveToNext()) {
                        String path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // Rows with a null or empty path, or whose file is gone, are skipped and
                        // not counted.
                        if (!isFileExists(path)) {
                            continue;
                        }
                        int id = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                        String resolution = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                        long sizeL = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        long videoDuration = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        //文件的上次修改时间秒
                        long dateLong = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                        // A non-null micro thumbnail is written into the image store so it gets a
                        // content Uri the list row can load; a null bitmap or a null insert result
                        // leaves the thumbnail Uri null.
                        Bitmap bitmap = getVideoThumbnail(id);
                        String insertedUrl = bitmap == null ? null : MediaStore.Images.Media.insertImage(JVLVideoLocalListActivity.this.getContentResolver(), bitmap, null, null);
                        Uri thumbnailUri = insertedUrl == null ? null : Uri.parse(insertedUrl);

                        String duration = MyUtil.fromMMss(videoDuration);//视频时长
                        // Bytes are divided by 1,000,000 and rounded half-up to two decimals, e.g.
                        // 12345678 becomes 12.345678, then "12.35 MB".
                        String size = new BigDecimal(sizeL / 1E06).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " MB";
                        // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to get the
                        // milliseconds the formatter expects.
                        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(dateLong * 1000);

                        Video video = new Video(id, path, name, resolution, size, duration, date, thumbnailUri, dateLong);
                        // The default clip is the whole video, from 0 to its duration in
                        // milliseconds.
                        video.setStartMs(0l);
                        video.setEndMs(videoDuration);
                        found.add(video);
                        // The running count goes in arg1, so after the third accepted video the
                        // text ends in "3 个".
                        Message message = mHandler.obtainMessage();
                        message.arg1 = found.size();
                        mHandler.sendMessage(message);
                    }
                    } finally {
                        // The cursor is closed even when a column lookup throws; that exception
                        // then reaches onError instead of onComplete.
                        if (c != null) {
                            c.close();
                        }
                    }
                    // Nothing is emitted through onNext; completion alone drives the UI update.
                    emitter.onComplete();
                }

            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Kept so onDestroy can cancel a scan that is still running.
                    scanDisposable = d;
                }

                @Override
                public void onNext(@NonNull Object o) {

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // On failure the list keeps its previous contents; only the refresh spinner
                    // and progress dialog are cleared.
                    swipeRefresh.setRefreshing(false);
                    dismissProgressDialog();
                }

                @Override
                public void onComplete() {
                    dismissProgressDialog();
                    swipeRefresh.setRefreshing(false);
                    // Refilled in place because the adapter holds this exact list instance.
                    videos.clear();
                    videos.addAll(found);
                    Collections.sort(videos);
                    videoLocalListAdapter.notifyDataSetChanged();
                    // Dismisses once more a second later, after the immediate dismiss at the top
                    // of this callback.
                    dismissProgressDialogAfter1s();
                    videoLocalListAdapter.notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isRefresh = false;
        }
    }

    private Disposable dismissDisposable;
    private Disposable scanDisposable;

    /**
     * 等待1s
     */
    private void dismissProgressDialogAfter1s() {
        // The timer fires once after one second and the dismiss runs on the main thread; the
        // disposable is kept so onDestroy can cancel it.
        dismissDisposable = Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // 在1秒后将被调用
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 判断文件是否存在
     */
    private boolean isFileExists(String path) {
        // Null or empty paths return false without touching the file system.
        if (path == null || path.length() == 0) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 根据已存在视频ID获取视频缩略图
     */
    public Bitmap getVideoThumbnail(int id) {
        // Requests full 32-bit colour without dithering for the decoded thumbnail.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return MediaStore.Video.Thumbnails.getThumbnail(mContentResolver, id, MediaStore.Images.Thumbnails.MICRO_KIND, options);
    }


    public void showProgressDialog(String msg) {
        if (customActionAble != null) {
            customActionAble.showProgressDialog(msg);
        } else {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    /**
     * Unlike show, this always dismisses the built-in dialog as well, whether or not custom hooks
     * are present.
     */
    public void dismissProgressDialog() {
        if (customActionAble != null) {
            customActionAble.dismissProgressDialog();
        }
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dismissDisposable != null) {
            dismissDisposable.dispose();
        }
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        // Drops queued progress messages so none reaches handleMessage after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    //swipeRefresh刷新事件
    @Override
    public void onRefresh() {
        // getVideos resets this flag in its finally block.
        isRefresh = true;
        getVideos();
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is registered with this listener.
        if (v.getId() == R.id.title_return) {
            finish();
        }
    }
}
