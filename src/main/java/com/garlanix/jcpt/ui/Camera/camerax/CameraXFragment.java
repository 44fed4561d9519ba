/*
 * Camera screen fragment that binds its layout views, gives the preview view to a CameraXHelper
 * and routes every button tap through one click handler. The host supplies a PhotoItem through
 * IPictureable: its name becomes the title, its outline image is laid over the preview, and its id
 * names the saved file. Capture stores the returned Uri and switches to review mode showing the
 * full photo. Retake deletes that file and returns to preview, while confirm renames it, shows a
 * downsampled rotated thumbnail and reports the new path to the host. setIPictureAble needs the
 * views already bound, since setTitle writes to tvTitle and ivOutline.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.ui.Camera.CameraXHelper;
import com.garlanix.jcpt.view.camera.FocusImageNewView;

import me.relex.photodraweeview.PhotoDraweeView;

public class CameraXFragment extends Fragment {


    CameraXHelper.ITakePictureListener iTakePictureListener;

    CameraXHelper cameraXHelper;
    View view;
    @BindView(R.id.cameraPreview)
    CustomCameraPreView cameraPreview;

    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;

    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;
    @BindView(R.id.llBottom)
    RelativeLayout llBottom;
    @BindView(R.id.ivPreview)
    SimpleDraweeView ivPreview;
    @BindView(R.id.tvPicName)
    TextView tvPicName;
    @BindView(R.id.rlPreviewLayout)
    RelativeLayout rlPreviewLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClosed)
    ImageView ivClosed;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;

    @BindView(R.id.ivBigPhoto)
    PhotoDraweeView ivBigPhoto;
    @BindView(R.id.tvRecapture)
    TextView tvRecapture;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rl_reCapture)
    RelativeLayout rlReCapture;
    @BindView(R.id.iv_focus)
    FocusImageNewView mFocusView;

    @BindView(R.id.ivOutline)
    SimpleDraweeView ivOutline;

    Unbinder unbinder;
    IPictureable iPictureable;
    /**
     * Null until a host is set; takePicture and the preview and confirm branches check it before
     * use.
     */
    PhotoItem photoItem;
    /**
     * Uri of the latest capture, set in the capture callback and read by retake and confirm to
     * find that file.
     */
    Uri currentUri;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_camerax_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Releases the view bindings and disables the helper's mOrEventListener when one exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (cameraXHelper != null && cameraXHelper.mOrEventListener != null) {
            cameraXHelper.mOrEventListener.disable();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here rather than in onCreateView because it needs cameraPreview, which is only set
        // once binding is done; initView then passes it the focus indicator.
        cameraXHelper = new CameraXHelper(getActivity(), cameraPreview);
        initView();
    }

    private void initView() {
        cameraXHelper.setFocusView(mFocusView);
    }

    private void updateOutLine() {
        // TextUtils.isEmpty treats null and "" alike, so a missing outline falls back to the
        // bundled drawable.
        if (!TextUtils.isEmpty(photoItem.getOutline())) {
            ivOutline.setImageURI(photoItem.getOutline());
        } else {
            FrescoImageLoader.getSingleton().loadResDrawablePic(getActivity(), ivOutline, R.drawable.img_dengjizheng);
        }
    }

    public void setTitle() {
        if (iPictureable != null) {
            // photoItem is reloaded from the host on each call, so the title and outline follow
            // whatever the host returns now.
            photoItem = iPictureable.getItem();
            tvTitle.setText(photoItem.getName());
            updateOutLine();
        }
    }

    public void setIPictureAble(IPictureable iPictureable) {
        this.iPictureable = iPictureable;
        setTitle();
    }

    private void takePicture() {
        // Without a PhotoItem there is no id to name the file on confirm, so capture is refused
        // with a toast.
        if (photoItem == null) {
            MyToast.showCenterShort("请配置照片存放地址");
            return;
        }
        cameraXHelper.takePicture(new CameraXHelper.ITakePictureListener() {

            @Override
            public void onSuccess(Uri uri) {
                currentUri = uri;
                getActivity().runOnUiThread(() -> {
                    ivBigPhoto.setPhotoUri(uri);
                    setPictureStatus(false);
                });
                LogUtil.e("TAG", "拍摄照片" + uri.getPath());
            }
        });
    }

    /**
     * true restores live preview with the outline overlay; false shows the captured photo and the
     * retake/confirm bar and hides the outline.
     */
    public void setPictureStatus(boolean isPreview) {
        if (isPreview) {
            ivBigPhoto.setVisibility(View.GONE);
            rlReCapture.setVisibility(View.GONE);
            ivOutline.setVisibility(View.VISIBLE);
        } else {
            ivBigPhoto.setVisibility(View.VISIBLE);
            rlReCapture.setVisibility(View.VISIBLE);
            ivOutline.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.ivCapture, R.id.ivFlashToggle, R.id.ivSwitchCamera, R.id.tvConfirm,
            R.id.ivClosed, R.id.ivPreview, R.id.tvRecapture
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCapture:
                takePicture();
                break;
            case R.id.ivFlashToggle:
                cameraXHelper.setFlashMode(ivFlashToggle);
                break;
            case R.id.ivSwitchCamera:
                cameraXHelper.switchCamera();
                break;
            case R.id.ivClosed:
                ((TakePhotoCameraXActivity) getActivity()).finishAndRefresh();
                break;
            case R.id.ivPreview:
                if (photoItem != null) {
                    iPictureable.goBigPicture();
                }
                break;
            case R.id.tvRecapture:
                //重新拍摄-》
                setPictureStatus(true);
                // Restores preview first, then deletes the rejected capture in the background.
                FileUtils.deleteFileAsyn(currentUri.getPath());
                break;
            case R.id.tvConfirm:
                LogUtil.e("TAG", "currentThread" + Thread.currentThread().getName());
                setPictureStatus(true);
                if (photoItem != null) {
                    String path = currentUri.getPath();
                    // Keeps the folder and swaps the file name, e.g. /x/IMG_1.jpg with id 7
                    // becomes /x/7.jpg; a path with no slash gives lastIndexOf -1, so the result
                    // is just 7.jpg.
                    String newPath = path.substring(0, path.lastIndexOf("/") + 1) + photoItem.getId() + ".jpg";
                    LogUtil.e("TAG", newPath);
                    LogUtil.e("TAG", path);
                    FileUtils.rename(path, newPath);
                    Bitmap bitmap;
                    // The rotation is read from the renamed file, since the old path no longer
                    // exists after rename.
                    int rotation = CameraUtil.getBitmapDegree(newPath);
                    //This avoid most  OOM
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 4 decodes a quarter of each dimension, one sixteenth of the
                    // pixels: 4000x3000 becomes 1000x750.
                    options.inSampleSize = 4;
                    bitmap = BitmapFactory.decodeFile(newPath, options);
                    bitmap = CameraUtil.rotateBitmapNew(bitmap, rotation);
                    ivPreview.setImageBitmap(bitmap);

                    tvPicName.setText(photoItem.getName());
                    // The host receives the renamed path, not the original capture path.
                    iPictureable.onSuccess(newPath);
                }
                break;
            default:
                break;
        }
    }

    /**
     * GONE removes rlCaptureLayout from layout entirely rather than just hiding it.
     */
    public void setCameraClickable(boolean isClickable) {
        rlCaptureLayout.setVisibility(isClickable ? View.VISIBLE : View.GONE);
    }

    public void showBottomControlVisible(boolean isShow) {

        if (isShow)
            llBottom.setVisibility(View.VISIBLE);
        else
            llBottom.setVisibility(View.GONE);
    }

    /**
     * Host contract: getItem supplies the photo description, goBigPicture runs when the thumbnail
     * is tapped, onSuccess receives the confirmed file path.
     */
    public interface IPictureable {
        PhotoItem getItem();

        void goBigPicture();

        void onSuccess(String filePath);
    }
}
