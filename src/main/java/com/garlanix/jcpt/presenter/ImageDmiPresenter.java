/*
 * Uploads an image for a server-side check and fetches a separate server setting, reporting both
 * to an ImageDmiInterface view. getArrowOcr sends an encrypted empty parameter map. checkImgQxd
 * adds public parameters and an MD5 sign to the caller's map, turns each non-null value into a
 * text/plain multipart part, adds the image file as a part, and posts both. Both methods store
 * their request in the same mSubscription, which detachView cancels.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.BurBean;
import com.garlanix.jcpt.viewinterface.ImageDmiInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageDmiPresenter extends BasePresenter<ImageDmiInterface> {
    private Context mContext;

    private final DataManager mDataManager;
    private Subscription mSubscription;
    private ImageDmiInterface mView;

    public ImageDmiPresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(ImageDmiInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    /**
     * 解绑view
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Only a response coded Constant.SUCCESS_200 reaches the view, through onArrowOcr; any other
     * code produces no callback.
     */
    public void getArrowOcr() {

        Map<String, String> params = new HashMap<>();
        Map<String, String> map = EncryptNewUtils.encryptParams(params);
        checkViewAttached();
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        mSubscription = mDataManager.arrowOcr(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<BurAllowBean>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        if (!TextUtils.isEmpty(errorMessage) && mView != null) {

                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<BurAllowBean> response) {

                        if (Constant.SUCCESS_200 == response.getCode()) {
                            mView.onArrowOcr(response.getData());
                        }
                    }
                });
    }

/**
 * The caller's map is changed in place, gaining the public parameters and sign, and is also passed
 * as the request's first argument. This building runs before the view and network checks, so it
 * happens even when the method then returns offline.
 */
public void checkImgQxd(Map<String, String> map, int isFromAlbum, String imgPath) {
    Map<String, RequestBody> paramsMap = new HashMap<>();

    map.putAll(EncryptNewUtils.generatePublicParams());
    // Signed after the public parameters are added, so the sign covers them, and before the sign
    // key exists in the map.
    map.put("sign", EncryptNewUtils.getMD5Sign(map));
    for (String key : map.keySet()) {
        String value = map.get(key);
        // Null values are left out of the parts but stay in the map sent alongside.
        if (value == null) {
            continue;
        }
        paramsMap.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
    }

    File file = new File(imgPath);
    RequestBody imgBody = RequestBody.create(MediaType.parse("image/png"), file);
    paramsMap.put("file\"; filename=\"" + file.getName(), imgBody);

    checkViewAttached();
    if (!AppContext.isNetWork) {
        mView.showError("网络请求失败，请关闭再打开网络重试");
        return;
    }
    mSubscription = mDataManager.checkImgQxd(map, paramsMap)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new BaseSubscribe<BaseResponse<BurBean>>(mContext, true, true, true) {
                @Override
                protected void showOnError(String errorMessage, Throwable e) {
                    // A failed request still reaches onDmiSuccess, with a new BurBean whose only
                    // set value is code Constant.SUCCESS_200.
                    if (!TextUtils.isEmpty(errorMessage) && mView != null) {
                        BurBean bean = new BurBean();
                        bean.setCode(Constant.SUCCESS_200);
                        mView.onDmiSuccess(bean);

                    }
                }

                @Override
                protected void showOnNext(BaseResponse<BurBean> response) {

                    if (Constant.SUCCESS_200 == response.getCode()) {
                        response.getData().setCode(Constant.SUCCESS_200);
                        mView.onDmiSuccess(response.getData());
                    } else if (response.getCode() == 0) {
                        response.getData().setCode(0);
                        response.getData().setMessage(response.getMessage());
                        response.getData().setIsFromAlbum(isFromAlbum);
                        mView.onDmiSuccess(response.getData());
                    } else {
                        response.getData().setCode(Constant.SUCCESS_200);
                        mView.onDmiSuccess(response.getData());
                    }
                }
            });
}
}
