package com.garlanix.jcpt.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
import com.garlanix.jcpt.ui.media.PlayVideoActiviy;
import com.garlanix.jcpt.ui.media.VideoLocalListActivity;
import com.garlanix.lib.crash.LogsActivity;
import com.garlanix.video.videoplayer.JVLVideoLocalListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class VideoListTest extends ServerTestBase {

    /** The device's media store, holding one video. */
    public static class Media extends ContentProvider {
        static File video;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_MODIFIED});
            c.addRow(new Object[]{31, video.getPath(), video.getName(), "1280x720", 12_345_678L, 42_000L, 1_700_000_000L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    VideoLocalListActivity list;
    NewSingleGalleryActivity gallery;
    ShadowActivity.IntentForResult started;

    @Before
    public void openTheVideoList() throws Exception {
        login();
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        Media.video = new File(movies, "car.mp4");
        try (FileOutputStream out = new FileOutputStream(Media.video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        AppContext.videos.clear();
        Shadows.shadowOf(AppContext.getContext()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent open = new Intent(AppContext.getContext(), NewSingleGalleryActivity.class).putExtra("isVideo", true)
                .putExtra("title", "绕车视频").putExtra("order.version", "2").putExtra("file_path", "https://v.appraisal.example/7.mp4");
        gallery = Robolectric.buildActivity(NewSingleGalleryActivity.class, open).setup().get();
        gallery.findViewById(R.id.btn_upload_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick(); // 从相册选择
        started = Shadows.shadowOf(gallery).getNextStartedActivityForResult();
        list = Robolectric.buildActivity(VideoLocalListActivity.class, started.intent).setup().get();
    }

    @Test
    public void pickedVideoGoesBackToTheCaller() {
        RecyclerView rows = list.findViewById(R.id.rvVideoLocalList);
        waitUntil("the scan", () -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        Intent picked = Shadows.shadowOf(list).getResultIntent();
        assertEquals(Media.video.getPath(), picked.getStringExtra("videoPath"));
        assertEquals("12.35 MB", picked.getStringExtra("videoSize"));

        Shadows.shadowOf(gallery).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals(AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator + "jzgVideo.mp4", Shadows.shadowOf(gallery).getResultIntent().getStringExtra("file_path"));
        assertEquals(8, new File(AppContext.NEW_ROOT_PATH, "-1/jzgVideo.mp4").length());
    }

    @Test
    public void listTitleOpensTheCrashLogs() {
        list.findViewById(R.id.title_content).performClick();
        Activity logs = follow(list);
        assertEquals(LogsActivity.class, logs.getClass());
    }

    @Test
    public void galleryPlaysTheVideo() {
        Shadows.shadowOf(gallery).getNextStartedActivity(); // the video list, opened above
        gallery.findViewById(R.id.iv_play).performClick();
        Activity player = follow(gallery);
        assertEquals(PlayVideoActiviy.class, player.getClass());
        android.widget.VideoView video = org.robolectric.util.ReflectionHelpers.getField(player, "mScalableVideoView");
        assertEquals("https://v.appraisal.example/7.mp4", Shadows.shadowOf(video).getVideoURIString());
        player.findViewById(R.id.playImageView).performClick();
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, Shadows.shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void videoWithoutThumbnailIsStillListed() {
        JVLVideoLocalListActivity.videos.clear();
        Robolectric.buildActivity(JVLVideoLocalListActivity.class).setup();
        waitUntil("the scan", () -> JVLVideoLocalListActivity.videos.size() == 1);
        assertEquals(Media.video.getPath(), JVLVideoLocalListActivity.videos.get(0).getPath());
    }
}
