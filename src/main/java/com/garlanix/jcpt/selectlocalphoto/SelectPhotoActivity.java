package com.garlanix.jcpt.selectlocalphoto;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Album picker. Lists the photos of the device (the media store, plus the DCIM and Pictures
 * folders for files it has not indexed yet), newest first, in an "all photos" album and one album
 * per folder. The picked paths go back to the caller as the string list "localPhotos".
 * <p>
 * Extras: "localPhotosTitle" (title), "examplePic" (sample picture: a drawable id as a string, a
 * url or a file path) shown unless "isShowSample" is false, "isLockPhotoSample" with
 * "selectPhotoExtra" (a {@link SelectLocalPhotoExtra}) to fix the sample to the one of that photo
 * slot.
 */
public class SelectPhotoActivity extends AppCompatActivity implements ICurrentSelectedCountChangeListener,
        IOnLockPhotoSampleListener, IOnSelectPhotoActivityTitleRightClickListener {

    public static final String EXTRA_RESULT = "localPhotos";

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};
    private static final int MAX_SCAN_DEPTH = 4;

    private final List<PhotoInfo> selectedPhotos = new ArrayList<>();
    private final List<PhotoInfo> currentAlbumPhotos = new ArrayList<>();
    private final List<LocalAlbumInfo> albums = new ArrayList<>();

    private TextView tvTitle;
    private TextView tvConfirm;
    private TextView tvAlbum;
    private TextView tvEmpty;
    private TextView tvSampleToggle;
    private LinearLayout llSample;
    private SimpleDraweeView sdvSample;
    private GridView gvPhotos;
    private ListView lvAlbums;

    private SelectPhotoAdapter photoAdapter;
    private LocalAlbumAdapter albumAdapter;
    private boolean sampleLocked;
    private Subscription loadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());

        Intent intent = getIntent();
        String title = intent.getStringExtra("localPhotosTitle");
        tvTitle.setText(TextUtils.isEmpty(title) ? "选择照片" : title);

        Serializable extra = intent.getSerializableExtra("selectPhotoExtra");
        if (intent.getBooleanExtra("isLockPhotoSample", false) && extra != null) {
            onLockPhotoSample(this, extra);
        } else if (intent.getBooleanExtra("isShowSample", true)) {
            showSample(intent.getStringExtra("examplePic"), false);
        }

        int page = ConfigSelectPhoto.build().getSelectPhotoCount() == 1 ? 1 : 0;
        photoAdapter = new SelectPhotoAdapter(this, getResources().getDisplayMetrics().widthPixels,
                selectedPhotos, currentAlbumPhotos, this, page);
        gvPhotos.setAdapter(photoAdapter);
        albumAdapter = new LocalAlbumAdapter(this, albums);
        lvAlbums.setAdapter(albumAdapter);
        lvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(albums.get(position));
                lvAlbums.setVisibility(View.GONE);
            }
        });
        onCountChange(0);
        loadAlbums();
    }

    @Override
    protected void onDestroy() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (lvAlbums.getVisibility() == View.VISIBLE) {
            lvAlbums.setVisibility(View.GONE);
            return;
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * The number of picked photos changed. With a one-photo limit the pick is final at once;
     * otherwise the confirm button is enabled while something is picked.
     */
    @Override
    public void onCountChange(int count) {
        tvConfirm.setEnabled(!selectedPhotos.isEmpty());
        tvConfirm.setTextColor(selectedPhotos.isEmpty() ? Color.parseColor("#999999") : Color.parseColor("#1E88E5"));
        if (!selectedPhotos.isEmpty() && ConfigSelectPhoto.build().getSelectPhotoCount() == 1) {
            onSelectPhotoActivityTitleRightClick(this);
        }
    }

    /**
     * Fixes the sample to the photo slot the extra names: the driving licence sample for a
     * licence, else the slot's own sample picture.
     */
    @Override
    public void onLockPhotoSample(SelectPhotoActivity selectPhotoActivity, Serializable extra) {
        if (!(extra instanceof SelectLocalPhotoExtra)) {
            return;
        }
        SelectLocalPhotoExtra photoExtra = (SelectLocalPhotoExtra) extra;
        String sample = photoExtra.isDrivingLicense() ? String.valueOf(R.drawable.xszexample)
                : photoExtra.getExamplePic();
        selectPhotoActivity.showSample(sample, true);
    }

    /**
     * Confirm: hands the picked paths back to the caller and closes.
     */
    @Override
    public void onSelectPhotoActivityTitleRightClick(SelectPhotoActivity selectPhotoActivity) {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoInfo info : selectedPhotos) {
            paths.add(info.getPhotoPath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, paths);
        selectPhotoActivity.setResult(RESULT_OK, data);
        selectPhotoActivity.finish();
    }

    /**
     * Shows the sample picture at the top; a locked sample cannot be folded away.
     */
    void showSample(String examplePic, boolean locked) {
        String uri = toImageUri(examplePic);
        if (uri == null) {
            llSample.setVisibility(View.GONE);
            return;
        }
        sampleLocked = locked;
        llSample.setVisibility(View.VISIBLE);
        sdvSample.setVisibility(View.VISIBLE);
        tvSampleToggle.setText(locked ? "示例" : "示例（点击收起）");
        FrescoUtils.showThumb(sdvSample, uri, 320, 160);
    }

    /**
     * A drawable id written as digits becomes a res uri, a path a file uri; urls stay as they
     * are. Null when there is no picture.
     */
    private static String toImageUri(String pic) {
        if (pic == null || pic.trim().length() == 0) {
            return null;
        }
        pic = pic.trim();
        if (pic.matches("\\d+")) {
            return "res:///" + pic;
        }
        if (pic.startsWith("/")) {
            return "file://" + pic;
        }
        return pic;
    }

    private void showAlbum(LocalAlbumInfo album) {
        currentAlbumPhotos.clear();
        if (album != null) {
            currentAlbumPhotos.addAll(album.getPhotos());
            tvAlbum.setText(album.getFolderName() + " ▼");
        }
        photoAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(currentAlbumPhotos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadAlbums() {
        tvEmpty.setText("正在读取照片...");
        tvEmpty.setVisibility(View.VISIBLE);
        loadSubscription = Observable.fromCallable(this::readAlbums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    albums.clear();
                    albums.addAll(result);
                    albumAdapter.notifyDataSetChanged();
                    tvEmpty.setText("没有找到照片");
                    showAlbum(albums.isEmpty() ? null : albums.get(0));
                }, error -> {
                    tvEmpty.setText("读取照片失败");
                    tvEmpty.setVisibility(View.VISIBLE);
                });
    }

    /**
     * All photos newest first as the first album, then one album per folder, folders in the order
     * of their newest photo. Albums share the PhotoInfo objects, so a pick shows in every album.
     */
    private List<LocalAlbumInfo> readAlbums() {
        List<PhotoInfo> all = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        readMediaStore(all, seen);
        File[] roots = {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)};
        for (File root : roots) {
            scanFolder(root, 0, all, seen);
        }
        Collections.sort(all, new Comparator<PhotoInfo>() {
            @Override
            public int compare(PhotoInfo a, PhotoInfo b) {
                return Long.compare(b.getLastModifiedDate(), a.getLastModifiedDate());
            }
        });

        List<LocalAlbumInfo> result = new ArrayList<>();
        if (all.isEmpty()) {
            return result;
        }
        LocalAlbumInfo allAlbum = new LocalAlbumInfo("所有照片");
        allAlbum.getPhotos().addAll(all);
        result.add(allAlbum);
        Map<String, LocalAlbumInfo> folders = new LinkedHashMap<>();
        for (PhotoInfo info : all) {
            File parent = new File(info.getPhotoPath()).getParentFile();
            String key = parent == null ? "/" : parent.getAbsolutePath();
            LocalAlbumInfo album = folders.get(key);
            if (album == null) {
                album = new LocalAlbumInfo(parent == null ? "/" : parent.getName());
                folders.put(key, album);
            }
            album.getPhotos().add(info);
        }
        result.addAll(folders.values());
        return result;
    }

    private void readMediaStore(List<PhotoInfo> out, Set<String> seen) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return;
            }
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int dateIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (file.isFile() && file.length() > 0 && seen.add(file.getAbsolutePath())) {
                    // The media store counts in seconds.
                    out.add(new PhotoInfo(file.getAbsolutePath(), cursor.getLong(dateIndex) * 1000L));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void scanFolder(File dir, int depth, List<PhotoInfo> out, Set<String> seen) {
        if (dir == null || depth > MAX_SCAN_DEPTH) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                scanFolder(file, depth + 1, out, seen);
            } else if (isImage(file) && file.length() > 0 && seen.add(file.getAbsolutePath())) {
                out.add(new PhotoInfo(file.getAbsolutePath(), file.lastModified()));
            }
        }
    }

    private static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ views, built in code

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(this);
        titleBar.setBackgroundColor(Color.WHITE);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        TextView tvBack = titleText("取消");
        tvBack.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(tvBack, backParams);

        tvTitle = titleText("");
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleParams);

        tvConfirm = titleText("确定");
        tvConfirm.setOnClickListener(v -> {
            if (!selectedPhotos.isEmpty()) {
                onSelectPhotoActivityTitleRightClick(this);
            }
        });
        RelativeLayout.LayoutParams confirmParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        confirmParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(tvConfirm, confirmParams);

        llSample = new LinearLayout(this);
        llSample.setOrientation(LinearLayout.VERTICAL);
        llSample.setBackgroundColor(Color.parseColor("#F5F5F5"));
        llSample.setVisibility(View.GONE);
        tvSampleToggle = new TextView(this);
        tvSampleToggle.setPadding(dp(12), dp(6), dp(12), dp(6));
        tvSampleToggle.setTextColor(Color.parseColor("#666666"));
        tvSampleToggle.setOnClickListener(v -> {
            if (sampleLocked) {
                return;
            }
            boolean shown = sdvSample.getVisibility() == View.VISIBLE;
            sdvSample.setVisibility(shown ? View.GONE : View.VISIBLE);
            tvSampleToggle.setText(shown ? "示例（点击展开）" : "示例（点击收起）");
        });
        llSample.addView(tvSampleToggle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sdvSample = new SimpleDraweeView(this);
        llSample.addView(sdvSample, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));
        root.addView(llSample, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvAlbum = new TextView(this);
        tvAlbum.setPadding(dp(12), dp(8), dp(12), dp(8));
        tvAlbum.setTextColor(Color.parseColor("#333333"));
        tvAlbum.setText("所有照片 ▼");
        tvAlbum.setOnClickListener(v -> lvAlbums.setVisibility(
                lvAlbums.getVisibility() == View.VISIBLE || albums.isEmpty() ? View.GONE : View.VISIBLE));
        root.addView(tvAlbum, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        gvPhotos = new GridView(this);
        gvPhotos.setNumColumns(3);
        gvPhotos.setHorizontalSpacing(1);
        gvPhotos.setVerticalSpacing(1);
        gvPhotos.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        content.addView(gvPhotos, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvEmpty = new TextView(this);
        tvEmpty.setGravity(Gravity.CENTER);
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setVisibility(View.GONE);
        content.addView(tvEmpty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        lvAlbums = new ListView(this);
        lvAlbums.setBackgroundColor(Color.WHITE);
        lvAlbums.setVisibility(View.GONE);
        content.addView(lvAlbums, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private TextView titleText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(14), 0, dp(14), 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(Color.parseColor("#333333"));
        return tv;
    }
}
