/*
 * Full-screen activity that hosts a CustomCameraXView, registers itself as that view's picture
 * callback and starts the camera. It hands the view one fixed PhotoItem, logs the confirmed file
 * path and finishes when the view asks to close.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.data.vo.PhotoItem;

public class CameraXDemoActivity extends AppCompatActivity implements CustomCameraXView.IPictureable {

    CustomCameraXView custom_camerax;
    /**
     * One PhotoItem is reused for every request; getItem renames this same object on each call and
     * ignores isPhoto.
     */
    PhotoItem photoItem = new PhotoItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏效果全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camerax_layout);
        custom_camerax = findViewById(R.id.custom_camerax);
        // The callback is set before initCamera, so it is already in place when camera setup
        // begins.
        custom_camerax.setIPictureAble(this);
        //初始化相机
        custom_camerax.initCamera(this);
    }

    @Override
    public PhotoItem getItem(boolean isPhoto) {
        photoItem.setName("行驶证");
        return photoItem;
    }

    @Override
    public void onTakePhotoAfter(String filePath) {

    }

    @Override
    public void onTakePhotoing(PhotoItem item) {

    }

    @Override
    public void onConfirmSuccess(String filePath) {
        LogUtil.e("path:", filePath);
    }

    @Override
    public void goBigPicture() {

    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
