package com.garlanix.jcpt.ui.Camera.camerax;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.ui.Camera.CameraXHelper;
import com.garlanix.jcpt.view.camera.FocusImageNewView;

/**
 * A whole CameraX capture screen in one view, for shooting a host's items one after another.
 * It shows the live preview (CustomCameraPreView, with tap to focus and pinch to zoom), the
 * current item's name and outline, a close button, a thumbnail of the last confirmed photo, the
 * capture, flash and lens buttons. After a shot it shows the photo with "重拍" (discard) and
 * "确定" (keep): keeping renames the file after the item id, hands the path to the host and moves
 * on to the host's next item. The host (IPictureable) supplies the items and hears every step;
 * initCamera binds the camera to the host activity (an AppCompatActivity) through CameraXHelper.
 * The views are built in code.
 */
public class CustomCameraXView extends FrameLayout {

    private static final String TAG = "CustomCameraXView";
    /** A shot whose callback never came (capture error) frees the button after this long. */
    private static final long TAKE_TIMEOUT_MS = 10000;

    /**
     * The host of the camera view.
     */
    public interface IPictureable {
        /**
         * The item to shoot: with false the current one, with true the next one to shoot (the
         * host moves on; it may finish instead and return null).
         */
        PhotoItem getItem(boolean isNext);

        /**
         * A shot of the item is about to be taken.
         */
        void onTakePhotoing(PhotoItem item);

        /**
         * The shot was saved at filePath and is shown for review; the host may review it itself
         * and then call takeNextPhoto (keep) or takeRePhoto.
         */
        void onTakePhotoAfter(String filePath);

        /**
         * The shot was kept, renamed after the item id, at filePath.
         */
        void onConfirmSuccess(String filePath);

        /**
         * The thumbnail of the last kept photo was tapped.
         */
        void goBigPicture();

        /**
         * The close button was tapped.
         */
        void onClose();
    }

    private CustomCameraPreView mPreView;
    private SimpleDraweeView mOutlineView;
    private FocusImageNewView mFocusView;
    private TextView mTitleView;
    private ImageView mCloseView;
    private ImageView mThumbView;
    private View mCaptureView;
    private ImageView mFlashView;
    private TextView mSwitchView;
    private FrameLayout mReviewLayout;
    private ImageView mReviewImage;
    private LinearLayout mBottomLayout;

    private CameraXHelper mCameraXHelper;
    private IPictureable mPictureable;
    private PhotoItem mItem;
    private String mCapturedPath;
    private boolean mTaking;
    private int mTitleOrientation = 0;

    private final Runnable mTakeTimeout = new Runnable() {
        @Override
        public void run() {
            mTaking = false;
        }
    };

    public CustomCameraXView(Context context) {
        this(context, null);
    }

    public CustomCameraXView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraXView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildViews(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void buildViews(Context context) {
        setBackgroundColor(Color.BLACK);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;

        mPreView = new CustomCameraPreView(context);
        addView(mPreView, new LayoutParams(match, match));

        mOutlineView = new SimpleDraweeView(context);
        mOutlineView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mOutlineView.setVisibility(View.GONE);
        addView(mOutlineView, new LayoutParams(match, match));

        mFocusView = new FocusImageNewView(context);
        mFocusView.setVisibility(View.GONE);
        addView(mFocusView, new LayoutParams(dp(70), dp(70)));

        // Top: close button and the item's name.
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        mCloseView = new ImageView(context);
        mCloseView.setImageResource(R.drawable.img_closed);
        mCloseView.setPadding(dp(12), dp(12), dp(12), dp(12));
        topBar.addView(mCloseView, new LinearLayout.LayoutParams(dp(48), dp(48)));
        addView(topBar, new LayoutParams(match, dp(48), Gravity.TOP));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(wrap, dp(48), Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        // Bottom: thumbnail, capture, flash and lens.
        mBottomLayout = new LinearLayout(context);
        mBottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        mBottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        mBottomLayout.setBackgroundColor(0x66000000);
        mBottomLayout.setPadding(dp(16), 0, dp(16), 0);
        mThumbView = new ImageView(context);
        mThumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mThumbView.setBackgroundColor(0x33FFFFFF);
        mBottomLayout.addView(mThumbView, new LinearLayout.LayoutParams(dp(56), dp(56)));
        mBottomLayout.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        mCaptureView = new View(context);
        GradientDrawable shutter = new GradientDrawable();
        shutter.setShape(GradientDrawable.OVAL);
        shutter.setColor(Color.WHITE);
        shutter.setStroke(dp(5), 0xFFBBBBBB);
        mCaptureView.setBackground(shutter);
        mBottomLayout.addView(mCaptureView, new LinearLayout.LayoutParams(dp(70), dp(70)));
        mBottomLayout.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        mFlashView = new ImageView(context);
        mFlashView.setImageResource(R.drawable.ic_flash_off);
        mFlashView.setPadding(dp(10), dp(10), dp(10), dp(10));
        mBottomLayout.addView(mFlashView, new LinearLayout.LayoutParams(dp(44), dp(44)));
        mSwitchView = new TextView(context);
        mSwitchView.setText("切换");
        mSwitchView.setTextColor(Color.WHITE);
        mSwitchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSwitchView.setGravity(Gravity.CENTER);
        mBottomLayout.addView(mSwitchView, new LinearLayout.LayoutParams(dp(44), dp(44)));
        addView(mBottomLayout, new LayoutParams(match, dp(110), Gravity.BOTTOM));

        // Review of a shot: the photo, "重拍" and "确定".
        mReviewLayout = new FrameLayout(context);
        mReviewLayout.setBackgroundColor(Color.BLACK);
        mReviewLayout.setClickable(true);
        mReviewLayout.setVisibility(View.GONE);
        mReviewImage = new ImageView(context);
        mReviewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mReviewLayout.addView(mReviewImage, new LayoutParams(match, match));
        LinearLayout reviewBar = new LinearLayout(context);
        reviewBar.setOrientation(LinearLayout.HORIZONTAL);
        reviewBar.setBackgroundColor(0x99000000);
        TextView recapture = reviewButton(context, "重拍");
        TextView confirm = reviewButton(context, "确定");
        reviewBar.addView(recapture, new LinearLayout.LayoutParams(0, match, 1f));
        reviewBar.addView(confirm, new LinearLayout.LayoutParams(0, match, 1f));
        mReviewLayout.addView(reviewBar, new LayoutParams(match, dp(80), Gravity.BOTTOM));
        addView(mReviewLayout, new LayoutParams(match, match));

        mCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPictureable != null) {
                    mPictureable.onClose();
                }
            }
        });
        mThumbView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPictureable != null) {
                    mPictureable.goBigPicture();
                }
            }
        });
        mCaptureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        mFlashView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraXHelper == null) {
                    return;
                }
                try {
                    mCameraXHelper.setFlashMode(mFlashView);
                } catch (RuntimeException e) {
                    // No camera bound yet.
                    LogUtil.e(TAG, "flash: " + e);
                }
            }
        });
        mSwitchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraXHelper != null) {
                    mCameraXHelper.switchCamera();
                }
            }
        });
        recapture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                discardShot();
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmShot();
            }
        });
    }

    private TextView reviewButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public void setIPictureAble(IPictureable pictureable) {
        mPictureable = pictureable;
        loadItem(false);
    }

    /**
     * Starts the camera for the host activity (an AppCompatActivity: the camera follows its
     * lifecycle).
     */
    public void initCamera(Activity activity) {
        initCamera(activity, null);
    }

    /**
     * Same, and tells orientationAble when the device is turned into another quarter.
     */
    public void initCamera(Activity activity, CameraXHelper.OrientationAble orientationAble) {
        if (mCameraXHelper != null && mCameraXHelper.mOrEventListener != null) {
            mCameraXHelper.mOrEventListener.disable();
        }
        mCameraXHelper = orientationAble == null
                ? new CameraXHelper(activity, mPreView)
                : new CameraXHelper(activity, mPreView, orientationAble);
        mCameraXHelper.setFocusView(mFocusView);
        if (mItem == null && mPictureable != null) {
            loadItem(false);
        }
    }

    /**
     * Name of the item being shot ("" while there is none).
     */
    public String getTitle() {
        if (mItem != null && mItem.getName() != null) {
            return mItem.getName();
        }
        return mTitleView.getText().toString();
    }

    /**
     * Turns the item name for how the device is held: 1 turns it a quarter clockwise (device in
     * landscape), anything else shows it upright.
     */
    public void setTitle(int orientation) {
        mTitleOrientation = orientation;
        LayoutParams params = (LayoutParams) mTitleView.getLayoutParams();
        if (orientation == 1) {
            mTitleView.setRotation(90);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        } else {
            mTitleView.setRotation(0);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        mTitleView.setLayoutParams(params);
    }

    /**
     * Keeps the shot under review (as "确定" does) and goes on to the next item; without a shot
     * under review it only moves on.
     */
    public void takeNextPhoto() {
        if (mCapturedPath != null) {
            confirmShot();
        } else {
            showReview(false, null);
            loadItem(true);
        }
    }

    /**
     * Shoots the host's current item again: a shot under review is thrown away and the preview
     * comes back with the item the host now names.
     */
    public void takeRePhoto() {
        if (mCapturedPath != null) {
            FileUtils.deleteFileAsyn(mCapturedPath);
            mCapturedPath = null;
        }
        showReview(false, null);
        loadItem(false);
    }

    /**
     * Asks the host for its current (false) or next (true) item and shows it. False when the host
     * has none (it is finishing).
     */
    private boolean loadItem(boolean isNext) {
        if (mPictureable == null) {
            return false;
        }
        PhotoItem item = mPictureable.getItem(isNext);
        if (item == null) {
            return false;
        }
        mItem = item;
        mTitleView.setText(item.getName() == null ? "" : item.getName());
        setTitle(mTitleOrientation);
        String outline = item.getOutline();
        if (TextUtils.isEmpty(outline)) {
            mOutlineView.setVisibility(View.GONE);
        } else {
            mOutlineView.setImageURI(Uri.parse(outline));
            mOutlineView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    private void takePicture() {
        if (mTaking || mCapturedPath != null) {
            return;
        }
        if (mCameraXHelper == null || mItem == null) {
            MyToast.showCenterShort("请配置照片存放地址");
            return;
        }
        mTaking = true;
        postDelayed(mTakeTimeout, TAKE_TIMEOUT_MS);
        mPictureable.onTakePhotoing(mItem);
        try {
            mCameraXHelper.takePicture(new CameraXHelper.ITakePictureListener() {
                @Override
                public void onSuccess(final Uri uri) {
                    // Called on the camera executor.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onShotSaved(uri.getPath());
                        }
                    });
                }
            });
        } catch (RuntimeException e) {
            // The camera is not bound (yet).
            removeCallbacks(mTakeTimeout);
            mTaking = false;
            LogUtil.e(TAG, "take picture: " + e);
            MyToast.showCenterShort("相机未就绪，请稍后再试");
        }
    }

    private void onShotSaved(String path) {
        removeCallbacks(mTakeTimeout);
        mTaking = false;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mCapturedPath = path;
        showReview(true, decodeSmall(path));
        if (mPictureable != null) {
            mPictureable.onTakePhotoAfter(path);
        }
    }

    private void discardShot() {
        if (mCapturedPath != null) {
            FileUtils.deleteFileAsyn(mCapturedPath);
            mCapturedPath = null;
        }
        showReview(false, null);
    }

    /**
     * Keeps the shot: renamed after the item id in its folder ("/x/1612345678.jpg" with id 7
     * becomes "/x/7.jpg"), shown as the thumbnail, handed to the host, then the next item.
     */
    private void confirmShot() {
        String path = mCapturedPath;
        mCapturedPath = null;
        if (path == null || mItem == null) {
            showReview(false, null);
            return;
        }
        String newPath = path.substring(0, path.lastIndexOf('/') + 1) + mItem.getId() + ".jpg";
        if (!newPath.equals(path) && !FileUtils.rename(path, newPath)) {
            // Keeps the file under its first name rather than losing it.
            newPath = path;
        }
        Bitmap thumb = decodeSmall(newPath);
        if (thumb != null) {
            mThumbView.setImageBitmap(thumb);
        }
        showReview(false, null);
        if (mPictureable != null) {
            mPictureable.onConfirmSuccess(newPath);
            loadItem(true);
        }
    }

    private void showReview(boolean show, Bitmap bitmap) {
        if (show) {
            mReviewImage.setImageBitmap(bitmap);
            mReviewLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mReviewLayout.setVisibility(View.GONE);
            mReviewImage.setImageDrawable(null);
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picture at a quarter of its size, turned upright by its EXIF rotation.
     */
    private Bitmap decodeSmall(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return CameraUtil.rotateBitmapNew(bitmap, CameraUtil.getBitmapDegree(path));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTakeTimeout);
        if (mCameraXHelper != null && mCameraXHelper.mOrEventListener != null) {
            mCameraXHelper.mOrEventListener.disable();
        }
        mFocusView.onDestroy();
    }
}
