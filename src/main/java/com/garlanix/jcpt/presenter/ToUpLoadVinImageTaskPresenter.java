/*
 * Sends the image at a path to OCR VIN recognition through DataManager. The view is shown either
 * the recognized data or the server's message with the image URL. Both success and non-200
 * responses report the elapsed time to MobclickAgent, while errors report only a failure event.
 * mSubscription holds the single request so detachView can cancel it.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class ToUpLoadVinImageTaskPresenter extends BasePresenter<ToUpLoadVinImageTaskInterface> {
    private static final String TAG = "ToUpLoadVinImageTaskPresenter";
    private Context mContext;
    private DataManager dataManager;
    private ToUpLoadVinImageTaskInterface mView;
    private Subscription mSubscription;

    public ToUpLoadVinImageTaskPresenter(Context context, DataManager dataManager) {
        mContext = context;
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(ToUpLoadVinImageTaskInterface view) {
        super.attachView(view);
        mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (null != mSubscription) {
            mSubscription.unsubscribe();
        }
    }

    public void upLoadVinTask(String path) {
        LogUtil.e(TAG, "path:" + path);

        // Captured before the request, so the timing covers the full round trip.
        long start = System.nanoTime();

        BaseSubscribe<BaseResponse<UpLoadVinImageDataNew>> uploadSubscriber =
                new BaseSubscribe<BaseResponse<UpLoadVinImageDataNew>>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        // Only messages containing the network-failure text reach the view, and
                        // they are replaced by a prompt to fill in the VIN by hand. Any non-empty
                        // error message logs the failure event.
                        if (!TextUtils.isEmpty(message)) {
                            if (message.contains("网络请求失败")) {
                                mView.showError("车架号识别失败，请手动填写");
                            }
                            MobclickAgent.onEvent(AppContext.getContext(), "shangchuanvincode_shibaiwangluo");
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<UpLoadVinImageDataNew> baseResponse) {
                        if (baseResponse.getCode() == Constant.SUCCESS_200) {
                            mView.showVinResult(baseResponse.getData());
                        } else {
                            // For a non-200 response the image URL stays empty when there is no
                            // data, so showVinError always gets a non-null string.
                            String imgUrl = "";
                            if (baseResponse.getData() != null) {
                                imgUrl = baseResponse.getData().getImgURL();
                            }
                            mView.showVinError(baseResponse.getMsg(), imgUrl);
                        }

                        // Runs after either branch, so a rejected recognition is timed too: start
                        // and end 800,000,000 ns apart report 800 ms under both event ids.
                        Map<String, String> map = new HashMap();
                        map.put("start", start + "");
                        long end = System.nanoTime();
                        map.put("end", end + "");
                        int time = (int) ((end - start) / 1E6);
                        MobclickAgent.onEventValue(AppContext.getContext(), "shangchuanvincode_kaishishijian",
                                map, time);

                        MobclickAgent.onEventValue(AppContext.getContext(), "shangchuanvincode_jieshushijian",
                                map, time);
                    }
                };

        mSubscription = dataManager.loadOCRVIN(path)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(uploadSubscriber);
    }
}
