/*
 * Runs a guided photo session over a list of PhotoItem slots: a thumbnail strip shows every slot,
 * and the preview area above it hosts the camera module plus an outline overlay for the selected
 * slot. onResume starts a PhotoModule when permission is granted and gives it mController as its
 * only route back into the activity. When a capture arrives, setThumbnail stores the file path in
 * the current slot and then advances through checkNextEmpty and nextImage, finishing the activity
 * once no slot is empty. currentPos is the shared cursor that thumbnail taps, deletions, recapture
 * and capture results all move, and each move must be followed by updateVisibleItmes and
 * changeTitle so selection, scroll position, title and overlay stay in step.
 */
package com.garlanix.jcpt.ui.Camera.camera2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.ui.Camera.camera2.callback.CameraUiEvent;
import com.garlanix.jcpt.ui.Camera.camera2.manager.CameraSettings;
import com.garlanix.jcpt.ui.Camera.camera2.manager.CameraToolKit;
import com.garlanix.jcpt.ui.Camera.camera2.manager.Controller;
import com.garlanix.jcpt.ui.Camera.camera2.module.CameraModule;
import com.garlanix.jcpt.ui.Camera.camera2.module.PhotoModule;
import com.garlanix.jcpt.ui.Camera.camera2.utils.CameraUtil;
import com.garlanix.jcpt.ui.Camera.camera2.utils.Permission;
import com.garlanix.jcpt.ui.Camera.camera2.view.CoverView;
import com.garlanix.jcpt.ui.Camera.camera2.view.FocusView;
import com.garlanix.jcpt.ui.Camera.camera2.view.VRCConfirmView;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

public class Camera2Activity extends AppCompatActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClosed)
    ImageView ivClosed;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_example_icon)
    ImageView ivExampleIcon;
    @BindView(R.id.rel_camera_preview)
    RelativeLayout relCameraPreview;
    @BindView(R.id.recy_thumbs)
    RecyclerView recyThumbs;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.cover_icon)
    ImageView coverIcon;
    @BindView(R.id.cover_view)
    CoverView coverView;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    SimpleDraweeView photoOutline;
    private LocalCache cache;
    private String dirPath;
    private static final String TAG = Config.getTag(Camera2Activity.class);
    private int position;
    ArrayList<PhotoItem> picList;
    CameraModule cameraModule;
    /**
     * Set only by the scroll listener, so both stay 0 until the strip is first dragged or comes to
     * rest, and before that only position 0 counts as visible.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Index into picList; it reaches picList.size() only after checkNextEmpty finds every slot
     * filled, right before the activity finishes.
     */
    private int currentPos;//当前选中的item

    public final static String SETTING_ACTION = "com.smewise.camera2.setting";
    private FocusView mFocusView;
    private Point mDisplaySize;
    private CameraSettings mSettings;
    private CameraUiEvent mEvent;
    private Context mAppContext;
    private View mRootView;
    private CameraToolKit mToolKit;
    ThumbAdapter thumbAdapter;
    View viewOutline;
    TakePhotoActivity takePhotoActivity;
    VRCConfirmView vrcConfirmView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowFlag();
        setContentView(R.layout.activity_camera2_layout);
        ButterKnife.bind(this);
        mAppContext = getApplicationContext();
        mToolKit = new CameraToolKit(mAppContext);
        // The cache comes from the TakePhotoActivity instance tracked by AppManager, and a fresh
        // LocalCache is used when that activity holds none.
        takePhotoActivity = (TakePhotoActivity) AppManager.getAppManager().getActivity(TakePhotoActivity.class);

        cache = takePhotoActivity.cache;

        if (null == cache) {
            cache = new LocalCache();
        }
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        picList = intent.getParcelableArrayListExtra("picList");
        // With no list in the intent, ten items with ids 0 to 9 are built, each named by the
        // shared prefix plus its index and each given an empty local path, so every slot starts
        // with no photo.
        if (picList == null) {
            picList = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                PhotoItem item = new PhotoItem();
                item.setId(i);

                item.setName("登记证1-2" + i);

                item.setExamplePic("https://images.example/JCXTImgUrl/SampleImage/eighteen9.png");
                item.setLocalPath("");
                // The outline cycles with i % 3: 0 takes the first outline, 1 the second, and 2
                // none. For example, i = 5 gives m = 2, so item 5 has no outline and changeTitle
                // removes the overlay for it.
                int m = (i) % 3;
                if (m == 0) {
                    item.setOutline("https://images.example/JCXTImgUrl/SampleImage/pzb/lunkuo_4.png");
                } else if (m == 1) {
                    item.setOutline("https://images.example/JCXTImgUrl/SampleImage/pzb/lunkuo_16.png");
                }
                picList.add(item);
            }
        }
        // Marks the first slot selected to match currentPos, which starts at 0.
        if (picList.size() > 0) {
            picList.get(0).setSelected(true);
        }
        // initView must run before changeTitle, because changeTitle uses viewOutline and
        // photoOutline, which initView inflates.
        initView();
        changeTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way: a non-empty car_Time_MSG extra becomes the
        // date on the confirm overlay if one has been created, and anything else is ignored.
        if (requestCode == 100) {
            if (null == data || TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                return;
            }
            String date = data.getStringExtra("car_Time_MSG");
            if (null != vrcConfirmView) {
                vrcConfirmView.setTvDate(date);
            }
        } else if (requestCode == 200) {
            if (null == data || TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                return;
            }
            String date = data.getStringExtra("car_Time_MSG");
            if (null != vrcConfirmView) {
                vrcConfirmView.setTvDate(date);
            }
        }
    }

    private void initView() {
        mDisplaySize = CameraUtil.getDisplaySize(this);
        mFocusView = new FocusView(this);
        ViewGroup.LayoutParams layoutParams = relCameraPreview.getLayoutParams();
        layoutParams.width = mDisplaySize.x;
        // Sizes the preview to a 3:4 portrait area from the display width; a 1080 px wide display
        // gives 1080 x 1440, and the focus area below starts at that same size.
        layoutParams.height = mDisplaySize.x * 4 / 3;

        relCameraPreview.setLayoutParams(layoutParams);
        mFocusView.setVisibility(View.GONE);
        mFocusView.initFocusArea(layoutParams.width, layoutParams.height);
        relCameraPreview.addView(mFocusView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyThumbs.setLayoutManager(linearLayoutManager);

        thumbAdapter = new ThumbAdapter(picList);
        recyThumbs.setAdapter(thumbAdapter);
        recyThumbs.addOnScrollListener(onScrollChangeListener);
        thumbAdapter.setOnItemClickListener(new ThumbAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The tapped slot becomes current before the view id is checked, so the example or
                // full-size view that follows acts on the new selection.
                currentPos = i;
                updateVisibleItmes();
                changeTitle();
                switch (view.getId()) {
                    case R.id.img_example:
                        showExample(picList.get(currentPos).getExamplePic());
                        break;
                    case R.id.rel_root:
                        borwseBigImage(i);
                        break;
                }
            }

            @Override
            public void onDelItem(int pos) {
                // Deleting only clears the path; the slot stays in the list and becomes current,
                // so the next capture fills it again.
                picList.get(pos).setLocalPath("");
                thumbAdapter.notifyItemChanged(pos);
                currentPos = pos;
                updateVisibleItmes();
                changeTitle();
            }

            @Override
            public void onLongItemClick(int pos) {
                //大图浏览
                if (StringUtil.isNotEmpty(picList.get(pos).getLocalPath())) {
                    borwseBigImage(pos);
                }
            }
        });
        // Inflated once and reused; changeTitle attaches it to the preview or detaches it for each
        // slot.
        viewOutline = LayoutInflater.from(mAppContext).inflate(R.layout.camera2_outline, relCameraPreview, false);
        photoOutline = viewOutline.findViewById(R.id.pdv_outline);
    }

    /**
     * Places a confirm overlay on rlRoot for the current slot and the cache. The field keeps a
     * reference so onActivityResult can write a date into it; a check that succeeds advances to
     * the next slot, and recapture clears the slot, both removing the overlay.
     */
    private void showVRCConfirm() {
        vrcConfirmView = new VRCConfirmView(this);
        vrcConfirmView.setData(cache, picList.get(currentPos));
        vrcConfirmView.setIvrcListener(new VRCConfirmView.IVRCListener() {
            @Override
            public void onCheckSuccess() {
                nextImage();
                rlRoot.removeView(vrcConfirmView);

            }
        });
        // Confirm only calls the view's own onConfirm; the overlay stays until onCheckSuccess
        // fires.
        vrcConfirmView.tvConfirm.setOnClickListener(v -> vrcConfirmView.onConfirm());
        vrcConfirmView.tvRecapture.setOnClickListener(v -> {
            onReCapture();
            rlRoot.removeView(vrcConfirmView);
        });

        rlRoot.addView(vrcConfirmView);
    }

    /**
     * Each call inflates and adds a new zoomable view of the example picture on top of rlRoot; its
     * close button removes that view.
     */
    private void showExample(String url) {
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.camera2_example, rlRoot, false);
        TextView tvClose = view.findViewById(R.id.tv_close);
        PhotoDraweeView photoView = view.findViewById(R.id.pdv);

        tvClose.setOnClickListener(v -> rlRoot.removeView(view));
        photoView.setPhotoUri(Uri.parse(url));
        rlRoot.addView(view);
    }

    public void borwseBigImage(int pos) {

        String localPath = picList.get(pos).getLocalPath();

        if (StringUtil.isEmpty(localPath)) {
            return;
        }
        View view = LayoutInflater.from(mAppContext).inflate(R.layout.camera2_browse, rlRoot, false);
        TextView recapture = view.findViewById(R.id.tv_recapture);
        TextView tvClose = view.findViewById(R.id.tv_close);
        PhotoDraweeView photoView = view.findViewById(R.id.pdv);

        tvClose.setOnClickListener(v -> rlRoot.removeView(view));
        recapture.setOnClickListener(v -> {
            rlRoot.removeView(view);
            // currentPos must be set to this slot first, because onReCapture clears whichever slot
            // is current.
            currentPos = pos;
            onReCapture();
        });
        photoView.setPhotoUri(Uri.parse("file://" + localPath));
        rlRoot.addView(view);
    }

    /**
     * Clears the photo of the current slot, currentPos, and keeps that slot current.
     */
    private void onReCapture() {
        picList.get(currentPos).setLocalPath("");
        thumbAdapter.notifyItemChanged(currentPos);
        updateVisibleItmes();
        changeTitle();
    }

    /**
     * A single pass marks currentPos selected and clears the flag on any other selected slot,
     * notifying the adapter only for the current row and rows that changed.
     */
    private void updateSelectItem() {
        for (int i = 0; i < picList.size(); i++) {
            if (i == currentPos) {
                picList.get(i).setSelected(true);
                thumbAdapter.notifyItemChanged(currentPos);
            } else if (picList.get(i).isSelected()) {
                picList.get(i).setSelected(false);
                thumbAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Requires currentPos to be a valid index, which is why nextImage calls this only while
     * currentPos < picList.size().
     */
    public void changeTitle() {
        PhotoItem item = picList.get(currentPos);
        tvTitle.setText(item.getName());
        if (StringUtil.isEmpty(item.getOutline())) {
            // The overlay is detached when the slot has no outline and attached otherwise; the
            // index test on viewOutline decides whether it is already a child.
            if (relCameraPreview.indexOfChild(viewOutline) > 0) {
                relCameraPreview.removeView(viewOutline);
            }
        } else {
            if (relCameraPreview.indexOfChild(viewOutline) <= 0) {
                relCameraPreview.addView(viewOutline);
            }
            photoOutline.setImageURI(Uri.parse(item.getOutline()));
        }
    }

    /**
     * Runs before setContentView: the window goes full screen, keeps the screen on and dims the
     * system bars.
     */
    private void setWindowFlag() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams params = window.getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Permission is requested on start, and onResume builds the camera module only when it is
        // granted, so a grant given in the system dialog takes effect on the resume that follows.
        Permission.checkPermission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Permission.isPermissionGranted(this)) {
            // A new PhotoModule is created on every resume and stopped again in onPause.
            cameraModule = new PhotoModule();
            cameraModule.init(mAppContext, mController);
            cameraModule.startModule();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraModule != null)
            cameraModule.stopModule();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the toolkit created in onCreate.
        mToolKit.destroy();
    }

    private RecyclerView.OnScrollListener onScrollChangeListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The visible range is recorded when scrolling comes to rest or starts dragging;
            // settling states are ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                RecyclerView.LayoutManager layoutManager = recyThumbs.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
                    lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
                }
            }
        }
    };

    private void updateVisibleItmes() {
        updateSelectItem();
        // Scrolls only when the current slot lies outside the last recorded range; with range 0..3
        // and currentPos 5, the strip scrolls to 5.
        if (currentPos < firstVisiblePos || currentPos > lastVisiblePos) {
            recyThumbs.scrollToPosition(currentPos);
        }
    }

    /**
     * After checkNextEmpty, currentPos either points to a slot that still needs a photo, in which
     * case the UI is refreshed, or equals picList.size(), in which case a toast is shown, the
     * thread pauses 300 ms and the activity finishes.
     */
    public void nextImage() {
        checkNextEmpty();
        if (currentPos < picList.size()) {
            updateVisibleItmes();
            changeTitle();
        }
        if (currentPos == picList.size()) {
            //拍照完成
            MyToast.showCenterShort("拍摄完成");
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.finish();
        }
    }

    /**
     * Searches from currentPos inclusive. If every slot from there on has a photo, currentPos is
     * left unchanged while an earlier slot still lacks one, and set to picList.size() otherwise.
     */
    private void checkNextEmpty() {
        for (int i = currentPos; i < picList.size(); i++) {
            if (StringUtil.isEmpty(picList.get(i).getLocalPath())) {
                currentPos = i;
                return;
            }

        }
        for (int i = 0; i < currentPos; i++) {
            if (StringUtil.isEmpty(picList.get(i).getLocalPath())) {
                return;
            }
        }
        // Example: with three filled slots and currentPos 1, the first loop finds no empty slot
        // from 1 on and the second finds slot 0 filled, so currentPos becomes 3 and nextImage
        // finishes.
        currentPos = picList.size();
    }

    public Controller getController() {
        return mController;
    }

    /**
     * The camera module's view of the activity: it hands out the toolkit, settings, preview
     * container, cover and focus views, and reports captures back through setThumbnail.
     */
    private Controller mController = new Controller() {

        @Override
        public CameraToolKit getToolKit() {
            return mToolKit;
        }

        @Override
        public CameraSettings getCameraSettings(Context context) {
            // Settings are created on first request with that caller's context and reused
            // afterwards.
            if (mSettings == null) {
                mSettings = new CameraSettings(context);
            }
            return mSettings;
        }

        @Override
        public void closeCameraActivity() {
            Camera2Activity.this.finish();
        }

        @Override
        public CoverView getCoverView() {
            return coverView;
        }

        @Override
        public RelativeLayout getRootView() {
            return relCameraPreview;
        }

        @Override
        public FocusView getFocusView() {
            return mFocusView;
        }

        @Override
        public void setCameraUiEvent(CameraUiEvent event) {
            mEvent = event;
        }


        @Override
        public void setUIClickable(boolean flag) {
            // Only the capture button is toggled; the other controls stay clickable.
            ivCapture.setClickable(flag);
        }

        @Override
        public void updateUiSize(int width, int height) {
            mFocusView.initFocusArea(width, height);
        }

        // An empty path is ignored. Otherwise the path is stored in the current slot, and the slot
        // whose name equals the literal below opens the confirm overlay instead of advancing;
        // advancing then waits for onCheckSuccess. In the default list that name belongs to item
        // 0.
        @Override
        public void setThumbnail(String filePath) {
            if (!StringUtil.isNotEmpty(filePath))
                return;
            if (currentPos >= 0 && currentPos < picList.size()) {
                picList.get(currentPos).setLocalPath(filePath);
                thumbAdapter.notifyItemChanged(currentPos);
                if (picList.get(currentPos).getName().equals("登记证1-20")) {
                    showVRCConfirm();
                } else {
                    nextImage();
                }
            }
        }

        @Override
        public String getImageId() {
            // Returns the id of the current slot as a string, so currentPos must be a valid index
            // when the module asks.
            return picList.get(currentPos).getId() + "";
        }

        @Override
        public String getCacheId() {
            return cache.getId() + "";
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Any result other than granted counts as a denial and triggers the toast; an empty
            // result array counts as allowed.
            case 5: {
                boolean isAllow = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) isAllow = false;
                }

                if (!isAllow) {
                    showPermissionDenyDialog();

                }
            }
        }
    }

    private void showPermissionDenyDialog() {
        MyToast.showCenterShort("打开相机权限被拒绝");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.ivClosed, R.id.ivCapture, R.id.iv_example_icon, R.id.ivSwitchCamera, R.id.ivFlashToggle})
    public void onClick(View v) {
        // Clicks are dropped until the module registers an event through setCameraUiEvent; all
        // five bound buttons send the same action string along with the clicked view.
        if (mEvent != null) {
            mEvent.onAction("camera.action.click", v);
        }
    }
}
