/*
 * Compresses a photo and, when its name appears in the app-wide list AppContext.ocrList, sends it
 * to the server for a quality check, reporting the outcome through InSuccessable. The constructor
 * creates the presenter and attaches this object as its view, so the presenter answers through
 * onDmiSuccess, showError and the dialog methods. checkImageDmi stores the request's cacheId,
 * photoId and callback in fields that onDmiSuccess later reads, so a second call before the first
 * answer arrives redirects that answer. ImageDmiUtil.checkMap counts attempts per cacheId and
 * photoId and is cleared on success. checkImageDmi needs the presenter, so it must not be called
 * after detach.
 */
package com.garlanix.jcpt.helper;

import android.content.Context;

import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.ImageDmiUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.BurBean;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.presenter.ImageDmiPresenter;
import com.garlanix.jcpt.viewinterface.ImageDmiInterface;
import com.sobot.chat.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 图片DMI校验的类
 */
public class ImageDmiHelper implements ImageDmiInterface {
    public Context context;
    private ImageDmiPresenter imageDmiPresenter;

    /**
     * State of the latest request, kept so the asynchronous result callback can rebuild its key
     * and reach its caller.
     */
    int cacheId;
    int photoId;
    PhotoItem photoItem;
    InSuccessable inSuccessable;

    public ImageDmiHelper(Context context) {
        this.context = context;
        imageDmiPresenter = new ImageDmiPresenter(DataManager.getInstance(), context);
        imageDmiPresenter.attachView(this);
    }

    public void detach() {
        if (imageDmiPresenter != null) {
            imageDmiPresenter.detachView();
            imageDmiPresenter = null;
        }
    }

    /**
     * @param isFromAlbum   0 图片来自拍照，1图片来自相册
     * @param cacheId       提报id
     * @param photo         图片信息（id、名称），可为null
     * @param filePath      原图路径
     * @param inSuccessable 校验结果回调
     */
    public void checkImageDmi(int isFromAlbum, int cacheId, PhotoItem photo, String filePath, InSuccessable inSuccessable) {
        this.cacheId = cacheId;
        this.photoItem = photo;
        // A null photo gives id 0 and an empty name.
        photoId = (photo != null ? photo.getId() : 0);
        String photoName = (photo != null ? photo.getName() : "");
        if (photoName == null) photoName = "";
        this.inSuccessable = inSuccessable;
        LogUtil.e("file1", "" + new File(filePath).length());

        //---处理文件---
        String saveFileName = context.getFilesDir() + "/temp.jpg";
        // Every call writes its compressed copy to the same temp.jpg path in the app's files
        // directory, so a later call overwrites the earlier copy.
        File fileSmallBitmap = new File(saveFileName);
        if (fileSmallBitmap.exists()) {
            try {
                fileSmallBitmap.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BitmapUtils bitmapUtils = new BitmapUtils();
        bitmapUtils.saveImageNew(filePath, saveFileName, 90);
        LogUtil.e("file2", "" + fileSmallBitmap.length());

        if (isNeedCheck(photoName)) {
            Map<String, String> param = new HashMap<>();

            // The attempt count is raised before sending; onDmiSuccess reads it to decide whether
            // to show a toast.
            String key = ImageDmiUtil.getMapKey(cacheId, photoId);
            int times = ImageDmiUtil.getTimes(key);
            times++;
            ImageDmiUtil.checkMap.put(key, times);//记录校验次数

            // Requires a logged-in user, because getUser_2 is dereferenced without a null check.
            String username = AppContext.getContext().getUser_2().getUserName();
            param.put("userName", username);
            // Joins the device id, cacheId and photoId with underscores; for example, device id
            // abc with cacheId 12 and photoId 5 gives abc_12_5.
            param.put("recordId", CommonUtil.devUniqueID(AppContext.getContext()) + "_" + cacheId + "_" + photoId);
            param.put("isFromAlbum", isFromAlbum + "");//图片类型 0 图片来自拍照，1图片来自相册
            try {
                // The name is URL-encoded as UTF-8, with a fixed placeholder value if that
                // encoding is reported as unsupported.
                param.put("photoName", URLEncoder.encode(photoName, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                param.put("photoName", "photoName");
            }
            // The compressed copy is uploaded, not the original at filePath.
            imageDmiPresenter.checkImgQxd(param, isFromAlbum, saveFileName);
        } else {
            //（2）不需校验,直接成功
            if (inSuccessable != null)
                inSuccessable.onDmiResult(true, ImageDmiUtil.getMapKey(cacheId, photoId), "成功");
        }
    }

    /**
     * DMI校验结果回调
     */
    public interface InSuccessable {
        void onDmiResult(boolean isok, String key, String msg);
    }

    /**
     * True when any ocrList entry's name equals photoName exactly; a null or empty list means no
     * check is made.
     */
    private boolean isNeedCheck(String photoName) {
        boolean result = false;
        if (AppContext.ocrList != null && AppContext.ocrList.size() != 0) {
            for (BurAllowBean.Obj obj : AppContext.ocrList) {
                if (photoName.equals(obj.getName()))
                    result = true;
            }
        }
        return result;
    }

    @Override
    public void onDmiSuccess(BurBean burBean) {
        String key = ImageDmiUtil.getMapKey(cacheId, photoId);
        int times = ImageDmiUtil.getTimes(key);
        if (burBean != null) {
            // On code 200 the attempt count is removed, so the next check of the same photo counts
            // from 1 again.
            if (burBean.getCode() == Constant.SUCCESS_200) {
                //（1）DMI校验成功
                if (inSuccessable != null)
                    inSuccessable.onDmiResult(true, key, burBean.getMessage());
                ImageDmiUtil.checkMap.remove(key);
            } else {
                // The toast appears only for camera photos and only on the first attempt: a first
                // failure has times 1 and shows it, and a retry has times 2 and does not. The
                // count is kept after a failure.
                if (burBean.getIsFromAlbum() == 0) {    //图片来自拍照，相册选取违规图片以后不弹窗
                    if (times <= 1)
                        ToastUtil.showLongToast(context, burBean.getMessage());
                }
                //（2）DMI校验失败
                if (inSuccessable != null)
                    inSuccessable.onDmiResult(false, key, burBean.getMessage());
            }
        } else {
            // A null response is reported as a pass.
            if (inSuccessable != null)
                inSuccessable.onDmiResult(true, key, "成功");
        }
    }

    @Override
    public void onArrowOcr(BurAllowBean ocr) {

    }

    @Override
    public void showError(String msg) {
        MyToast.showCenterShort(msg);
    }

    @Override
    public void showDialog() {
        CommonUtil.showDialog(context);
    }

    @Override
    public void dismissDialog() {
        CommonUtil.dismissDialog();
    }
}
