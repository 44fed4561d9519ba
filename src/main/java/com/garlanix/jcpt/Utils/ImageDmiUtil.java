/*
 * Sends a local image to a remote checking service and tells a listener whether the image may be
 * uploaded. checkImgQxd counts attempts per image in the static checkMap, keyed by cacheId and
 * checkId, and starts the request through startImgDmi. The HTTP call runs on a new thread and the
 * result is handled on the main thread, where onCheckImgQxd clears or keeps the count and calls
 * the listener. A progress dialog opens at the start and closes when the request completes or
 * fails, and the image is let through once the server has rejected it three times.
 */
package com.garlanix.jcpt.Utils;

import android.content.Context;

import com.google.gson.Gson;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.BurBean;
import com.garlanix.jcpt.data.vo.User;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageDmiUtil {
    /**
     * Entries live for the whole process. A key is removed only when its image passes, so the
     * count of a rejected image keeps growing until it passes.
     */
    public static Map<String, Integer> checkMap = new HashMap<>();

    public interface IImageDmiListener {
        void onDmiListener(boolean canUpload);
    }

    public static void checkImgQxd(Context context, int cacheId, int checkId, String originalImage, IImageDmiListener listener) {
        CommonUtil.showDialog(context);
        String mapKey = getMapKey(cacheId, checkId);
        // Example: the first check of an image stores 1 and the third stores 3. A fourth call
        // stores 4, skips the server and passes at once.
        int times = getTimes(mapKey);
        times += 1;
        checkMap.put(mapKey, times);
        if (times <= 3) {
            startImgDmi(context, cacheId, checkId, originalImage, listener);
        } else {
            // This pass makes no request, so the dialog opened above has to be closed here.
            CommonUtil.dismissDialog();
            listener.onDmiListener(true);
        }
    }

    public static void startImgDmi(Context context, int cacheId, int checkId, String originalImage, IImageDmiListener listener) {
        Observable.create(new ObservableOnSubscribe<BurBean>() {
            @Override
            public void subscribe(ObservableEmitter<BurBean> e) throws Exception {
                String url = "https://imagecheck.example";  //请求接口地址
                File file = new File(originalImage);
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10000, TimeUnit.MILLISECONDS) //设置连接超时
                        .readTimeout(2000, TimeUnit.MILLISECONDS)  //设置读取超时
                        .build();
                Map<String, String> param = new HashMap<>();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                param.put("userName", AppContext.getContext().getUser_2().getUserName());
                // recordId ties the request to this device and to the cacheId and checkId pair.
                param.put("recordId", CommonUtil.devUniqueID(AppContext.getContext()) + "_" + cacheId + "_" + checkId);
                // The encrypted parameters are sent as request headers below, not as form fields.
                param = EncryptNewUtils.encryptParams(param);
                // The file part is always labelled image/png, whatever its real format.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                RequestBody requestBody = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                for (String key : param.keySet()) {
                    requestBuilder.addHeader(key, param.get(key));
                }
                requestBuilder.header("Content-Type", "application/json;charset=UTF-8").url(url).post(requestBody).build();
                try {
                    Response response = client.newCall(requestBuilder.build()).execute();
                    // Only status 200 is parsed. RxJava routes any exception thrown inside
                    // subscribe, such as a malformed body, to onError as well.
                    if (response.code() == 200) {
                        String json = response.body().string();
                        BurBean burBean = new Gson().fromJson(json, BurBean.class);
                        e.onNext(burBean);
                        e.onComplete();
                    } else {
                        // A non-200 HTTP status passes the image. It is reported through onError,
                        // which runs on the main thread.
                        response.close();
                        e.onError(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof BurBean) {
                            BurBean burBean = (BurBean) o;
                            // Reads the count stored by checkImgQxd, which already includes this
                            // attempt.
                            int times = getTimes(getMapKey(cacheId, checkId));
                            if (burBean.getCode() == Constant.SUCCESS_200) {
                                onCheckImgQxd(true, cacheId, checkId, listener);
                            } else {
                                // Example: a third rejection sees 3 and passes; the first and
                                // second show the server's message and fail.
                                if (times >= 3) {
                                    onCheckImgQxd(true, cacheId, checkId, listener);
                                } else {
                                    ToastUtil.showLongToast(context, burBean.getMessage());
                                    onCheckImgQxd(false, cacheId, checkId, listener);
                                }
                            }

                            LogUtil.e("DJZ", new Gson().toJson(burBean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCheckImgQxd(true, cacheId, checkId, listener);
                        // onComplete does not follow an error, so the dialog is closed here.
                        CommonUtil.dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog after onNext has already reported the result.
                        CommonUtil.dismissDialog();
                    }
                });
    }

    public static String getMapKey(int cacheId, int checkId) {
        return cacheId + "_" + checkId;
    }

    public static int getTimes(String key) {
        Integer times = checkMap.get(key);
        if (times == null) {
            times = 0;
        }
        return times;
    }

    // pass 为 true 时清除该图片的检测次数，然后通知监听
    private static void onCheckImgQxd(boolean pass, int cacheId, int checkId, IImageDmiListener listener) {
        if (pass) {
            // A pass resets the image's count, so its next check starts again from one.
            checkMap.remove(getMapKey(cacheId, checkId));
        } else {
            // On failure the stored count is written back unchanged, since checkImgQxd already
            // raised it.
            int times = getTimes(getMapKey(cacheId, checkId));
            checkMap.put(getMapKey(cacheId, checkId), times);
        }
        if (listener != null) {
            listener.onDmiListener(pass);
        }
    }


    /**
     * 相机或者图库添加图片时，点击是否忽略，直接关闭弹窗
     */
    public static void umengIgnoreEvent(Context context, String fileName) {
        // Records an analytics event when the user ignores the check dialog. User fields are left
        // out when no user is logged in.
        Map map = new HashMap<>();
        User user = AppContext.getContext().getUser_2();
        if (user != null) {
            map.put("userId", user.getUserId() + "");
            map.put("userName", user.getUserName());
        }
        map.put("platform", EncryptNewUtils.getDeviceInfo());
        map.put("photoName", fileName);
        MobclickAgent.onEventObject(context, "image_dmi_ignore", map);
    }
}
