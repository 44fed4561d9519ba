package com.garlanix.jcpt.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.ImageItem;
import com.garlanix.jcpt.data.vo.UpLoadImageData;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.viewinterface.IBackModifyPhotoView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Compresses a chosen photo, uploads it, and hands the result to the view together with the stored
 * task and photo types.
 */
public class BackModifyPresenter extends BasePresenter<IBackModifyPhotoView>{
    private DataManager mDataManager;
    private Subscription mSubscription;

    private Activity appContext;

    private int position;
    private String itemId;
    private int taskType;
    private int photoType;

    public BackModifyPresenter(Activity appContext){
        this.appContext = appContext;
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void detachView() {
        super.detachView();
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
    }

    public void toTop(){
        // Calls the view's toTop 100 ms later on the main thread. This replaces mSubscription, so
        // detachView cancels it only while it is the latest request.
        mSubscription = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick ->{
                    if(getMvpView() != null){
                        getMvpView().toTop();
                    }
                });
    }

    public void addPic(String imagePath,int position,String carid,String itemId,int taskType,int photoType) {

        // These fields are read again after compression and upload. If addPic is called again
        // before the first upload returns, the earlier photo uses the newer position and itemId
        // and reports the newer types.
        this.taskType = taskType;
        this.photoType = photoType;
        this.position = position;
        this.itemId = itemId;

        // This compression chain is not kept in mSubscription, so detachView does not cancel it.
        Observable.<ImageItem>create(subscriber -> {
            // processGalleryPhoto returns null when saving fails. onNext then skips the upload,
            // and onCompleted still dismisses the dialog.
            subscriber.onNext(processGalleryPhoto(imagePath,itemId));
            subscriber.onCompleted();
        }).compose(RxThreadUtil.normalSchedulers()).subscribe(new Subscriber<ImageItem>() {
            @Override
            public void onStart() {
                super.onStart();
                if(getMvpView() != null){
                    getMvpView().showDialog();
                }
            }

            @Override
            public void onCompleted() {
                if(getMvpView() != null){
                    getMvpView().dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if(e != null && getMvpView() != null){
                    getMvpView().showError(e.getMessage());
                }
            }

            @Override
            public void onNext(ImageItem imageItem) {
                if (imageItem != null) {
                    upLoadImage(imageItem,carid,BackModifyPresenter.this.itemId);
                }
            }
        });

    }

    private ImageItem processGalleryPhoto(String imagePath,String itemId) {
        final String targetPath = FileUtils.createTempPhotoPath("/JZGOrg/backModify");
        final int quality;
        // itemId must parse as an integer. Otherwise Integer.valueOf throws, and the error reaches
        // onError.
        quality = BusinessHelper.getPicQuality(Integer.valueOf(itemId));
        final boolean success = ImageCompressor.save(ImageCompressor.loadBitmapFile(imagePath), targetPath,
                Bitmap.CompressFormat.JPEG, quality);
        if (success) {
            // The position comes from the field set in addPic, not from a parameter.
            return new ImageItem(targetPath, "", position);
        }
        return null;
    }

    /**
     * 上传图片
     * @param imagePath
     * @param itemId
     * @param carId
     */
    public void upLoadImage(ImageItem imagePath, String carId, String itemId) {
        mSubscription = mDataManager.UploadImage(imagePath.getImagePath(), itemId, carId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<UpLoadImageData>(appContext, true,true, true) {
                    @Override
                    protected void showOnError(String error, Throwable throwable)
                    {
                        throwable.printStackTrace();
                        if(!TextUtils.isEmpty(error)&&getMvpView()!=null) {
                            getMvpView().showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(UpLoadImageData upLoadImageData) {
                        if(getMvpView() != null){
                            // Adds the local position and the compressed file path to the server
                            // result before it goes to the view.
                            upLoadImageData.setPicPositin(imagePath.getPosition());
                            upLoadImageData.setLocalPhotoPath(imagePath.getImagePath());
                            getMvpView().onBackModifySucceed(upLoadImageData,taskType,photoType);
                        }
                    }
                });
    }

}
