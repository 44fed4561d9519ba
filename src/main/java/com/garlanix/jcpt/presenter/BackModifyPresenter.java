/*
 * Takes a gallery photo, recompresses it to a JPEG file, uploads that file, and passes the upload
 * result to the view. The result carries the photo's position, its local path and the caller's
 * task and photo types. Each step is added to one CompositeSubscription, so detaching cancels
 * every pending step. Results reach the view only while getMvpView returns one.
 */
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Compresses a chosen photo, uploads it, and hands the result to the view together with the task
 * and photo types given with that photo.
 */
public class BackModifyPresenter extends BasePresenter<IBackModifyPhotoView>{
    private DataManager mDataManager;
    /**
     * clear on detach unsubscribes the pending steps but, unlike unsubscribe, leaves the composite
     * open, so later calls can still add new work.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    private Activity appContext;

    public BackModifyPresenter(Activity appContext){
        this.appContext = appContext;
        // Uses the shared DataManager instance rather than one passed in by the caller.
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void detachView() {
        super.detachView();
        if(mSubscription != null){
            mSubscription.clear();
        }
    }

    public void toTop(){
        // Calls the view's toTop 100 ms later on the main thread. It is kept in mSubscription, so
        // detachView cancels it.
        mSubscription.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick ->{
                    if(getMvpView() != null){
                        getMvpView().toTop();
                    }
                }));
    }

    public void addPic(String imagePath,int position,String carid,String itemId,int taskType,int photoType) {

        // This compression chain is kept in mSubscription, so detachView cancels it.
        mSubscription.add(Observable.<ImageItem>create(subscriber -> {
            // A failed compression emits null; onNext then skips the upload, while onCompleted
            // still dismisses the dialog.
            subscriber.onNext(processGalleryPhoto(imagePath,itemId,position));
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
                    // The upload is a separate subscription added to the same composite; carid,
                    // itemId and both types pass through to it unchanged.
                    upLoadImage(imageItem,carid,itemId,taskType,photoType);
                }
            }
        }));

    }

    private ImageItem processGalleryPhoto(String imagePath,String itemId,int position) {
        final String targetPath = FileUtils.createTempPhotoPath("/JZGOrg/backModify");
        final int quality;
        // itemId is parsed as an int to pick the JPEG quality; a non-numeric itemId throws
        // NumberFormatException.
        quality = BusinessHelper.getPicQuality(Integer.valueOf(itemId));
        final boolean success = ImageCompressor.save(ImageCompressor.loadBitmapFile(imagePath), targetPath,
                Bitmap.CompressFormat.JPEG, quality);
        if (success) {
            // The position is stored with the compressed path so the upload result can be tied
            // back to its slot.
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
    public void upLoadImage(ImageItem imagePath, String carId, String itemId, int taskType, int photoType) {
        // The upload sends the compressed file, not the original gallery path.
        mSubscription.add(mDataManager.UploadImage(imagePath.getImagePath(), itemId, carId)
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
                            // The response is tagged with the photo's position and local
                            // compressed path before it reaches the view, so the view knows which
                            // slot and file it belongs to.
                            upLoadImageData.setPicPositin(imagePath.getPosition());
                            upLoadImageData.setLocalPhotoPath(imagePath.getImagePath());
                            getMvpView().onBackModifySucceed(upLoadImageData,taskType,photoType);
                        }
                    }
                }));
    }

}
