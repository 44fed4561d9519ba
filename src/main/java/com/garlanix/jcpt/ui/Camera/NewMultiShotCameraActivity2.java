/*
 * Screen that walks the user through a list of required photos with a CameraX-based view, one list
 * entry at a time. onCreate reads the order id, start position and photo list from the launching
 * intent. It then hands this activity to the camera view both as the picture callback and as the
 * orientation listener. The camera view calls back through getItem to move position forward,
 * onConfirmSuccess to store each saved path on the current entry, and onTakePhotoAfter to open a
 * preview screen for certain entries. position, prePosition and necessaryPhotoList are shared by
 * all these callbacks, and finishAndRefresh returns the updated list to the caller.
 */
package com.garlanix.jcpt.ui.Camera;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.TempBaseActivity;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.listener.ScreenListener;
import com.garlanix.jcpt.selectlocalphoto.PhotoPreviewingActivity;
import com.garlanix.jcpt.ui.Camera.camerax.CustomCameraXView;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
import com.garlanix.jcpt.view.OrientationTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.photodraweeview.PhotoDraweeView;

public class NewMultiShotCameraActivity2 extends TempBaseActivity implements View.OnClickListener, CustomCameraXView.IPictureable, CameraXHelper.OrientationAble {


    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tvPicName)
    TextView tvPicName;
    @BindView(R.id.tvShootTip)
    OrientationTextView tvShootTip;
    @BindView(R.id.iv_example_icon)
    ImageView ivExampleIcon;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.tvKnow)
    TextView tvKnow;
    @BindView(R.id.llExample)
    LinearLayout llExample;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.vwbg)
    View vwbg;

    @BindView(R.id.custom_camerax)
    CustomCameraXView custom_camerax;

    Animation scaleAnimationStart;
    Animation scaleAnimationEnd;
    String title;
    private boolean isCreateOrder;
    private int photoType;
    private int id;
    private boolean isToPhotoPreview;
    /**
     * Request codes for the preview screen and the enlarged-photo screen; onActivityResult tells
     * the two results apart by these values.
     */
    private static final int PREVIEWPHOTO = 300;
    private static final int REQ_CODE_RECAPTURE = 777;
    /**
     * Set in getItem to the index just left, so goBigPicture opens the most recently passed entry
     * rather than the current one.
     */
    private int prePosition = 0;//上一张照片的下标

    private LocalCache cache;
    private List<PhotoItem> necessaryPhotoList;
    /**
     * Index into necessaryPhotoList of the entry being shot. Callbacks index the list with it
     * directly, so it must stay between 0 and size minus 1 whenever one of them reads it.
     */
    private int position;
    private BitmapUtils bitmapUtils;
    private File dcimDir;
    private String dirPath;
    private int layout_width;
    private ScreenListener screenListener;
    private int picId = 0;
    private boolean isFromGallery = false;
    private int lastOrientation = 1;
    private String taskId;
    private int count = 0;
    private int firClick = 0, secClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2_new);
        ButterKnife.bind(this);
        // The app-specific DCIM folder can be null when external storage is unavailable, so a
        // folder under the app root path is created instead.
        dcimDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dcimDir == null) {
            dcimDir = new File(AppContext.NEW_ROOT_PATH + File.separator + "DCIM/");
            FileUtils.createOrExistsDir(dcimDir);
        }
        Intent intent = getIntent();
        isCreateOrder = intent.getBooleanExtra("isCreateOrder", false);
        // A missing id gives -1, which is still passed to the cache query and used in dirPath.
        id = intent.getIntExtra("id", -1);
        cache = DBManager.getInstance().queryCacheById(id);
        position = intent.getIntExtra("position", 0);
        necessaryPhotoList = intent.getParcelableArrayListExtra("picList");
        // A missing list becomes empty rather than null, but methods that call get(position) still
        // throw on an empty list.
        if (necessaryPhotoList == null) {
            necessaryPhotoList = new ArrayList<>();
        }
        dirPath = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator;
        prePosition = position;
        layout_width = ScreenUtils.getScreenWidth(this);
        bitmapUtils = new BitmapUtils();
        // The callback is registered before initCamera, and the title is read only after it, so
        // the title comes from the initialised camera view.
        custom_camerax.setIPictureAble(this);
        custom_camerax.initCamera(this,  this);
        title = custom_camerax.getTitle();
        initListener();
        boolean fromGallery = intent.getBooleanExtra("fromGallery", false);
        // Only a start position of zero or more marks the screen as opened from the gallery.
        if (fromGallery && position >= 0) {
            isFromGallery = true;
        }
        // Type 0 matches no branch in showAndHide, so this call leaves all views as laid out.
        showAndHide(0);
    }


    @Override
    public void onListener(boolean isPortrait) {
        String tips = necessaryPhotoList.get(position).getPhotoTips();
        if (isPortrait) {
            tvShootTip.showTextByOrientation(tips, 1);
            custom_camerax.setTitle(1);
        } else {
            tvShootTip.showTextByOrientation(tips, 0);
            custom_camerax.setTitle(0);
        }
    }


    /**
     * Sizes the example panel from the screen height rather than from the measured layout. With a
     * 1920-pixel screen and dip2px(70) returning 210, llExample gets 1710 and pdv gets 1710 minus
     * dip2px(53). It also creates the open and close animations used by showExample and the tvKnow
     * click.
     */
    private void initExmHeightAndAnimation() {
        int screenHeight = com.garlanix.jcpt.Utils.ScreenUtils.getScreenHeight(this);
        int height = screenHeight - com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this, 70);
        ViewGroup.LayoutParams params = llExample.getLayoutParams();
        params.height = height;
        llExample.setLayoutParams(params);
        int pdvHeight = height - com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this, 53);
        ViewGroup.LayoutParams pdvParames = pdv.getLayoutParams();
        pdvParames.height = pdvHeight;
        pdv.setLayoutParams(pdvParames);
        scaleAnimationStart = AnimationHelper.getStartAnimation();
        scaleAnimationEnd = AnimationHelper.getEndAnimation();
    }

    private void showAndHide(int type) {
        // Only type 1 changes anything. setLandViewVisible(false) makes the tip visible and the
        // next line then hides it, so the net effect is a hidden tip.
        if (type == 1) {
            setLandViewVisible(false);
            tvShootTip.setVisibility(View.GONE);
        }
    }


    // 在每段连续的字母或数字前后各插入一个换行符
    public static String replaceDigit(String str) {
        // 定义需要匹配的正则
        String pattern = "[A-Za-z0-9]+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        // 定义一个stringbuffer来接收处理完的字符；
        StringBuffer sb = new StringBuffer();
        // 用来表示当前在字符串中开始匹配的位置
        int start = 0;
        // Example: for input ab-12 the result is a newline, ab, a newline, -, a newline, 12 and a
        // final newline. An empty input has no match and returns an empty string.
        while (m.find()) {
            // 找到匹配项
            String search = m.group(); // 找出匹配字母或数字的字符串
            // 寻找当前查找的字符在字符串中位置；
            int pos = str.indexOf(search, start);
            // 将前面的字符添加进stringbuffer
            sb.append(str.substring(start, pos));
            // 给start赋值为当前未处理字符的第一个字符
            start = pos + search.length();
            // 在新字符串中加入这个数(字母)，前后各加换行
            sb.append("\n").append(search).append("\n");
        }
        // Appends any non-matching tail after the last run. When the string ends in a run, start
        // already equals the length and nothing is added.
        if (start != str.length()) {
            sb.append(str.substring(start));
        }
        return sb.toString();
    }


    /**
     * True hides the tip and false shows it.
     */
    private void setLandViewVisible(boolean isPortrait) {
        tvShootTip.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
    }

    private void rotateAnim(final View longLandText, final boolean landscape) {
        // Landscape rotates the view from 0 to 90 degrees, while portrait animates from 0 to 0.
        // The 5 ms duration makes the turn effectively immediate.
        ObjectAnimator anim = ObjectAnimator.ofFloat(longLandText, "rotation", landscape ? 0 : 0, landscape ? 90 : 0);
        anim.setDuration(5);          // 设置动画时间
        anim.start();                      // 启动动画
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initListener() {
        rlTitleBar.setOnClickListener(this);
        ivExampleIcon.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
        // The layout listener does the example-panel setup after the first layout pass and then
        // unregisters itself.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }

    /**
     * Runs once. After sizing the panel, it either hides the example icon for titles containing
     * the checked text, or shows the icon and opens the example straight away. It then removes
     * itself so later layouts do not reopen the panel.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            initExmHeightAndAnimation();
            if (title.contains("附加")) {
                ivExampleIcon.setVisibility(View.GONE);
            } else {
                ivExampleIcon.setVisibility(View.VISIBLE);
                showExample();
            }
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    };


    @Override
    public void onClick(View v) {
        // rlTitleBar is registered in initListener but has no case here, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.iv_example_icon:
                showExample();
                break;
            case R.id.tvKnow:
                // The closing animation is started before the panel is set GONE. scaleAnimationEnd
                // is non-null only after the first layout has run initExmHeightAndAnimation.
                llExample.startAnimation(scaleAnimationEnd);
                llExample.setVisibility(View.GONE);
                vwbg.setVisibility(View.GONE);
                break;

        }
    }

    private void finishAndRefresh() {
        // Copies the entries into an ArrayList because the intent extra needs that type while the
        // field is declared as a List. The copy is then returned under picList with RESULT_OK.
        Intent intent = new Intent();
        ArrayList<PhotoItem> items = new ArrayList();
        for (int i = 0; i < necessaryPhotoList.size(); i++) {
            items.add(necessaryPhotoList.get(i));
        }
        intent.putParcelableArrayListExtra("picList", items);
        setResult(RESULT_OK, intent);
        finish();
        // Replaces the default exit transition with the bottom-close animation, applied after
        // finish is requested.
        overridePendingTransition(0, R.anim.activity_bottom_close);
    }


    /**
     * Shows a non-cancelable dialog whose only button dismisses it and closes the screen, so the
     * user cannot stay here without the camera permission.
     */
    private void showPermissionRefused() {
        // 当拒绝了相机权限申请时
        new AlertDialog.Builder(this)
                .setTitle("权限被拒")
                .setMessage("拍照需要使用相机权限，请手动开启后再操作")
                .setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showExample() {
        vwbg.setVisibility(View.VISIBLE);
        // An empty example path only shows a toast. The dimmed background and the panel still
        // open, with whatever pdv showed before.
        String examplePic = necessaryPhotoList.get(position).getExamplePic();
        if (!TextUtils.isEmpty(examplePic)) {
            pdv.setPhotoUri(Uri.parse(examplePic));
        } else {
            MyToast.showLong("获取示例照片失败");
        }
        llExample.setVisibility(View.VISIBLE);
        llExample.startAnimation(scaleAnimationStart);
    }


    @Override
    public void onTakePhotoing(PhotoItem mPhotoItem) {

    }

    @Override
    public PhotoItem getItem(boolean isNext) {
        // Forward requests skip entries that already have a photo. With four entries, position 1,
        // entry 2 present and entry 3 missing: position goes to 2 (prePosition 1), which exists,
        // then to 3 (prePosition 2), which is missing, so entry 3 is returned. If every later
        // entry exists, the loop stops on the last entry and returns it anyway.
        PhotoItem localItem = null;
        if (isNext) {
            // At the last entry, finishing is requested but the method carries on: the loop does
            // not run and null is returned.
            if (necessaryPhotoList.size() == this.position + 1) {
                finishAndRefresh();
            }
            while (this.position < necessaryPhotoList.size() - 1) {
                this.prePosition = this.position++;
                localItem = necessaryPhotoList.get(this.position);
                if (!localItem.photoExist()) break;
            }
        } else {
            // A non-forward request returns the current entry without moving.
            localItem = necessaryPhotoList.get(this.position);
        }
        return localItem;
    }

    @Override
    public void onConfirmSuccess(String localPath) {
        // Stores the saved path on the entry at position, so position must not have moved since
        // the shot was taken.
        necessaryPhotoList.get(this.position).setLocalPath(localPath);
    }

    @Override
    public void onTakePhotoAfter(String photoPath) {
        isToPhotoPreview = false;
        // Preview is only considered in the create-order flow, and only for names without the
        // first checked text. It then applies to names that hold all three of the next substrings,
        // or either of the last two.
        title = necessaryPhotoList.get(this.position).getName();
        if (!title.contains("挂车") && isCreateOrder) {
            if (title.contains("登记证") && title.contains("1") && title.contains("2")) {
                isToPhotoPreview = true;
            }
            if (title.contains("里程") || title.contains("仪表盘")) {
                isToPhotoPreview = true;
            }
        }
        if (isToPhotoPreview) {
            Intent intent = new Intent(NewMultiShotCameraActivity2.this, PhotoPreviewingActivity.class);
            intent.putExtra("photoPath", photoPath);
            intent.putExtra("title", title);
            intent.putExtra("isShowRemake", true);
            // A RESULT_OK from the preview triggers takeNextPhoto in onActivityResult.
            startActivityForResult(intent, PREVIEWPHOTO);
        }

    }

    @Override
    public void goBigPicture() {
        // Uses prePosition, the entry most recently left by getItem, not the current position.
        String url = necessaryPhotoList.get(prePosition).getLocalPath();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(this, NewSingleGalleryActivity.class);
            intent.putExtra("position", prePosition);
            intent.putExtra("url", url);
            intent.putExtra("id", id);
            intent.putExtra("title", necessaryPhotoList.get(prePosition).getName());
            intent.putExtra("needStartCamera", false);
            // cityId falls back to 0 when no cache record was found for the id.
            intent.putExtra("cityId", cache != null ? cache.getOrderCityId() : 0);
            startActivityForResult(intent, REQ_CODE_RECAPTURE);
        }
        // The analytics event is sent even when there is no local photo to open.
        MobclickAgent.onEvent(AppContext.getContext(), "xiangji_suoluetu_dianji");
    }

    @Override
    public void onClose() {
        finishAndRefresh();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, are ignored for both request codes.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {

                case PREVIEWPHOTO:
                    custom_camerax.takeNextPhoto();
                    break;
                case REQ_CODE_RECAPTURE:
                    // position is replaced by the index the gallery returned, defaulting to 0, so
                    // later callbacks such as onConfirmSuccess act on that entry.
                    position = data.getIntExtra("position", 0);
                    if (position >= 0) {
                        //重新拍摄
                        custom_camerax.takeRePhoto();
                    }
                    break;
            }
        }
    }


}
