/*
 * Runs a guided photo session over a list of PhotoItem entries passed in by the caller, while the
 * camera itself lives in a CameraXFragment. The fragment talks back through the iPictureable
 * callback. getItem reads picList at position, onSuccess stores the saved file path and moves
 * position on, and goBigPicture opens a preview for a retake. A retake comes back through
 * onActivityResult, which deletes the old file and points position at that item again. When no
 * item from position onward lacks a file, the updated list goes back to the caller with RESULT_OK.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.Camera.AnimationHelper;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

public class TakePhotoCameraXActivity extends AppCompatActivity implements LifecycleOwner {


    int currentImgId = 0;

    ArrayList<PhotoItem> picList = new ArrayList<>();
    String picture_path = "";
    File filePictures;

    @BindView(R.id.iv_example_icon)
    ImageView ivExampleIcon;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.tvKnow)
    TextView tvKnow;
    @BindView(R.id.llExample)
    LinearLayout llExample;

    private Animation scaleAnimationStart, scaleAnimationEnd;

    private int id;
    private boolean isfuyiFix;
    private boolean isSingle;

    LocalCache cache;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_take_photo_camerax);
        ButterKnife.bind(this);

        cache = getIntent().getParcelableExtra("cache");

        isfuyiFix = getIntent().getBooleanExtra("isfuyiFix", false);

        isSingle = getIntent().getBooleanExtra("isSingle", false);

        id = getIntent().getIntExtra("id", -1);

        // The record looked up by the id extra replaces the parcelable read just above. That
        // record decides whether photos go into a per-record subfolder and which city id the
        // retake preview receives.
        cache = DBManager.getInstance().queryCacheById(id);

        position = getIntent().getIntExtra("position", 0);

        picList = getIntent().getParcelableArrayListExtra("picList");

        // Uses the first external media directory. The Pictures directory under the app's external
        // files is the fallback when the array is null or empty.
        File[] extermalFiles = getExternalMediaDirs();

        if (extermalFiles != null && extermalFiles.length > 0) {
            filePictures = extermalFiles[0];
        } else {
            filePictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }

        // For example, with a cache record whose id is 42 the folder becomes <media dir>/Jzg/42;
        // without a record, every photo shares <media dir>/Jzg.
        picture_path = filePictures.getAbsolutePath()+"/Jzg";
        if (cache != null) {
            picture_path = picture_path+"/"+cache.getId();
        }
        com.blankj.utilcode.utils.FileUtils.createOrExistsDir(picture_path);
        Log.e("TAG", picture_path);

        // The fragment is declared in the layout inflated by setContentView, so this lookup has to
        // come after that call.
        fragment = (CameraXFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_camerax);

        fragment.setIPictureAble(iPictureable);

        fragment.setTitle();

        //动画初始化
        scaleAnimationStart = AnimationHelper.getStartAnimation();
        scaleAnimationEnd = AnimationHelper.getEndAnimation();
    }


    CameraXFragment fragment;

    /**
     * Callback shared with the fragment. Each of its methods reads picList at an index derived
     * from position, so position has to point inside the list while the screen stays open.
     */
    CameraXFragment.IPictureable iPictureable = new CameraXFragment.IPictureable() {
        @Override
        public PhotoItem getItem() {
            return picList.get(position);
        }

        @Override
        public void onSuccess(String path) {
            // position advances to the next item that still lacks a file. haveNext tests whether
            // any item from there on still lacks one. When none does, the list is returned and the
            // screen closes.
            picList.get(position).setLocalPath(path);

            if (!haveNext(++position))
            {
                finishAndRefresh();
            }else {
                // haveNext has just found an item without a usable file at or after position, so
                // this skip loop stops there and cannot run past the end of the list. Example: if
                // items 1 and 2 already have files and item 3 has none, position goes 1, 2, 3.
                while (!TextUtils.isEmpty(picList.get(position).getLocalPath())
                        && com.garlanix.jcpt.Utils.FileUtils.fileExist(picList.get(position).getLocalPath())) {
                    position++;
                }

                fragment.setTitle();
            }


        }

        @Override
        public void goBigPicture() {
            //重拍
            int goPosition = 0;
            // After a capture, position has moved past the item just shot, so the item before it
            // is previewed; at 0 there is no earlier item and the first one is used.
            if (position == 0)
            {
                goPosition = 0;
            }else {
                goPosition = position - 1;
            }

            Intent intent = new Intent(TakePhotoCameraXActivity.this, SingleGalleryActivity.class);
            intent.putExtra("position", goPosition);

            intent.putExtra("url", picList.get(goPosition).getLocalPath());

            intent.putExtra("id", picList.get(goPosition).getId());

            intent.putExtra("title", picList.get(goPosition).getName());

            intent.putExtra("photoType", picList.get(goPosition).getPhotoType());

            intent.putExtra("needStartCamera", false);

            intent.putExtra("cityId", cache != null ? cache.getOrderCityId() : 0);
            // Request code 777 is the one onActivityResult checks to handle a retake.
            startActivityForResult(intent, 777);
        }
    };

    private int position;

    /**
     * Builds <picture_path>/<item name>.jpg for the item at position and creates an empty file if
     * none exists. An IOException is only printed, and the path is returned either way.
     */
    public String getPath() {
        File newFile = new File(
                picture_path  + "/" + picList.get(position).getName() + ".jpg");
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return newFile.getAbsolutePath();
    }

    /**
     * Recursive scan. It returns true as soon as an index at or after the argument has an empty
     * local path or a path whose file no longer exists, and false once the index reaches the list
     * size. Example: for three items where only item 1 lacks a file, haveNext(0) checks item 0 and
     * then returns true at item 1.
     */
    public boolean haveNext(int position)
    {
        if (position < picList.size())
        {
            String localPath = picList.get(position).getLocalPath();

            if (TextUtils.isEmpty(localPath) || !com.garlanix.jcpt.Utils.FileUtils.fileExist(localPath))
            {
                return true;
            }else {
                return haveNext(position + 1);
            }
        }else {
            return false;
        }
    }

    private int prePosition = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == 777) {
                // The preview returns the index of the item to retake. Its file is deleted and
                // position is set to it, so the next onSuccess overwrites that entry. A negative
                // index leaves everything as it was.
                position = data.getIntExtra("position", 0);

                if (position >= 0) {
                    String localPath = picList.get(position).getLocalPath();

                    if (com.garlanix.jcpt.Utils.FileUtils.fileExist(localPath)) {
                        com.garlanix.jcpt.Utils.FileUtils.deleteFileAsyn(localPath);

                    }
                    fragment.setTitle();
                    fragment.setPictureStatus(true);
                }
            }
        }
    }



    /**
     * Hands the list, now carrying the saved local paths, back to the caller. The transition call
     * follows finish so that the closing animation replaces the default one.
     */
    public void finishAndRefresh() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("picList", picList);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, R.anim.activity_bottom_close);
    }

    /**
     * 设置示例图片
     */
    private void showExample(String example) {
        // An example string starting with "http" is loaded as a URI. Anything else is parsed as a
        // number and loaded as a drawable resource id.
        if (example.startsWith("http")) {
            pdv.setPhotoUri(Uri.parse(example));
        } else {
            FrescoImageLoader.loadResDrawablePic(TakePhotoCameraXActivity.this,pdv,NumberUtil.parseInt(example));
        }
        llExample.setVisibility(View.VISIBLE);
        llExample.startAnimation(scaleAnimationStart);
        // Camera clicks stay disabled while the example overlay is visible; the tvKnow branch of
        // onViewClicked turns them back on.
        fragment.setCameraClickable(false);
    }

    @OnClick({R.id.iv_example_icon, R.id.tvKnow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_example_icon:
                // Shows the example picture for the item currently being shot.
                showExample(picList.get(position).getExamplePic());
                break;
            case R.id.tvKnow:
                //隐藏
                llExample.startAnimation(scaleAnimationEnd);
                llExample.setVisibility(View.GONE);
                fragment.setCameraClickable(true);
                break;
            default:
                break;
        }
    }
}
