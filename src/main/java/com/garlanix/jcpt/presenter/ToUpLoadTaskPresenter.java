/*
 * Zips a task's photos, checks the captured files on disk, and uploads the task to the
 * ToUpLoadTaskInterface view's server with progress reporting. orderSubmit zips photoItemList into
 * zipFilePath on a background scheduler and, on success, calls upLoadTaskData with that path as
 * taskId. upLoadTaskData checks the network flag, takes multipart parameters from the view and
 * picks one of two DataManager uploads by pos. On a 200 response it records timing with
 * MobclickAgent and backs up the zip, then uploads logs on an executor thread. fiterZH is a
 * separate check over the photo items and the files in a folder, steered by isShowVideo.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.ErrorLogUtils;
import com.garlanix.jcpt.Utils.ExecutorServiceUtil;
import com.garlanix.jcpt.Utils.LogDataUpUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.Utils.ZipUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.UploadFileData;
import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToUpLoadTaskPresenter extends BasePresenter<ToUpLoadTaskInterface> {


    private ToUpLoadTaskInterface mView;
    private Subscription mSubscription;
    private Context mContext;
    private DataManager dataManager;

    private boolean isNew = false;
    /**
     * When true, fiterZH requires a non-empty mp4 among the checked files and reports an empty mp4
     * as a video error; when false, any non-empty file meets the requirement.
     */
    private boolean isShowVideo = false;

    public boolean isShowVideo() {
        return isShowVideo;
    }

    public void setShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
    }

    public ToUpLoadTaskPresenter(DataManager dataManager, Context mContext) {
        this.dataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(ToUpLoadTaskInterface view) {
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

    /**
     * start comes from System.nanoTime, so only end minus start has meaning. Dividing by 1E6 turns
     * nanoseconds into milliseconds: a difference of 2,500,000,000 gives 2500. The same map and
     * duration are reported under both event ids.
     */
    public void mobclickDuration(long start) {

        Map<String, String> map = new HashMap<>();
        map.put("start", start + "");
        long end = System.nanoTime();
        map.put("end", end + "");
        int time = (int) ((end - start) / 1E6);
        MobclickAgent.onEventValue(AppContext.getContext(), "shangchuandingdan_dianji_kaishishijian",
                map, time);

        MobclickAgent.onEventValue(AppContext.getContext(), "shangchuandingdan_dianji_jieshushijian",
                map, time);

    }

    public void upLoadTaskData(String taskId, int pos, SubmitType submitType) {

        // AppContext.isNetWork is read as a flag. When it is false the user gets a toast, the view
        // gets an error, and no request starts.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        Map<String, RequestBody> loadTaskParams = mView.getLoadTaskParams();

        // A null map from the view ends the call quietly, with no message.
        if (loadTaskParams == null) {
            return;
        }

        // Taken before the request, so the duration reported on success covers the whole upload
        // and the server's reply.
        long start = System.nanoTime();

        UIProgressListener uiProgressListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long currentBytesCount, long totalBytesCount, boolean done) {
                if (mView != null) {
                    // The product is formed in long before dividing, so the percentage is not cut
                    // to zero early: 1,500,000 of 6,000,000 bytes gives 150,000,000 / 6,000,000 =
                    // 25.
                    mView.showProgress((int) ((100 * currentBytesCount) / totalBytesCount));
                }
            }

            @Override
            public void onUIStart(long currentBytesCount, long totalBytesCount, boolean done) {
                super.onUIStart(currentBytesCount, totalBytesCount, done);
            }

            @Override
            public void onUIFinish(long currentBytesCount, long totalBytesCount, boolean done) {
                super.onUIFinish(currentBytesCount, totalBytesCount, done);
            }
        };

        BaseSubscribe<BaseResponse<Object>> uploadSubscriber =
                new BaseSubscribe<BaseResponse<Object>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        // The progress dialog is dismissed on both the error and the success path
                        // before the view is told.
                        CommonUtil.dismissProgressDialog();
                        if (!TextUtils.isEmpty(message) && mView != null) {
                            mView.showError(message);
                            MobclickAgent.onEvent(AppContext.getContext(), "shangchuandingdan_dianji_shibaiwangluo");
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<Object> baseResponse) {
                        CommonUtil.dismissProgressDialog();
                        // Only code 200 counts as success: timing is reported, then
                        // ZipUtils.bakZip backs up the cached files under taskId. If that throws,
                        // the path in taskId is deleted with FileUtils.deleteFile; when the call
                        // came from orderSubmit, that is the zip path.
                        if (baseResponse.getCode() == Constant.SUCCESS_200) {
                            mobclickDuration(start);
                            LocalCache localCache = mView.getCache();
                            //上传任务成功，对文件bak
                            try {
                                ZipUtils.bakZip(localCache, taskId);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                FileUtils.deleteFile(taskId);
                            }
                        }
                        // Called for every response, success or not, with pos passed back so the
                        // view knows which submission it was.
                        mView.showResult(baseResponse, pos);

                        //发送日志
                        ExecutorServiceUtil.getExecutorService().submit(() -> {
                            try {
                                LocalCache localCache = mView.getCache();
                                String vin = "";
                                if (localCache != null) {
                                    vin = localCache.getVin();
                                }
                                ErrorLogUtils.getInstance().saveErrorLog(vin + "---" + AppContext.curRequestInterface + "--submitOrder--", AppContext.requestAndResponse);
                                LogDataUpUtil.upLog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                    }
                };

        // A draft of the old photo steps comes with its task type as pos: it goes to the upload of that task type,
        // whose answer (status 100 on success) is handed on as a response of code 200.
        Observable<BaseResponse<Object>> upload = pos == 0
                ? dataManager.upLoadTaskData(loadTaskParams, taskId, submitType, uiProgressListener)
                : dataManager.upLoadTaskData(loadTaskParams, taskId, pos, uiProgressListener).map(data -> {
                    BaseResponse<Object> response = new BaseResponse<>();
                    response.setCode(data.getStatus() == Constant.SUCCESS ? Constant.SUCCESS_200 : data.getStatus());
                    response.setMsg(data.getMsg());
                    // Any status other than Constant.SUCCESS is copied into the code unchanged, so
                    // showOnNext skips the backup and the view sees that status; the estimated
                    // time travels in data.
                    response.data = data.getEstimatedTime();
                    return response;
                });
        // Only the upload subscription is stored. The zip step started by orderSubmit is not kept,
        // so detachView cannot cancel it.
        mSubscription = upload
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(uploadSubscriber);
    }

    //检验图片
    public String fiterZH(String zipPath, List<PhotoItem> photoItems) {
        // Stops at the first item whose local file is missing, clears that item's path and returns
        // its name in the message.
        for (PhotoItem photoItem : photoItems) {
            String path = photoItem.getLocalPath();
            if (!FileUtils.isFileExists(path)) {
                photoItem.setLocalPath("");
                return photoItem.getName() + "图片出错，请重新拍摄!";
            }
        }

        // Ids come in the same order as photoItems, so an index into this list is also an index
        // into photoItems.
        List<String> stringList_id = getPicIds(photoItems);

        File file = new File(zipPath);
        List<String> stringAllList = new ArrayList<>();
        boolean isHasVideo = false;
        // zipPath is read as a folder; when it does not exist, the file checks are skipped and the
        // method returns "0".
        if (file.exists()) {
            File[] ff = file.listFiles();
            for (File file1 : ff) {
                String fname = file1.getName();
                // Names longer than 12 characters are deleted and ignored, so they count toward
                // neither an error nor the video check.
                if (fname.length() > 12) {
                    file1.delete();
                } else if (file1.length() < 1) {
                    file1.delete();

                    if (fname.endsWith("jpg")) {
                        String trueFilename = fname.substring(0, fname.length() - 4);

                        if (stringList_id.contains(trueFilename)) {
                            int ind = stringList_id.indexOf(trueFilename);
                            if (ind >= 0 && ind < photoItems.size()) {
                                return photoItems.get(ind).getName() + "图片出错，请重新拍摄!";
                            }
                        }
                    } else {
                        if (fname.endsWith("mp4") && isShowVideo) {
                            return "视频校验出错，请重新拍摄!";
                        }
                    }
                    return "未知原因导致图片或视频缺失,请返回上一步重新编辑后提交";
                } else {
                    // Non-empty files are collected. With isShowVideo set only an mp4 sets
                    // isHasVideo; without it any such file does.
                    if (isShowVideo) {
                        if (fname.endsWith("mp4")) {
                            isHasVideo = true;
                        }
                        stringAllList.add(fname);
                    } else {
                        isHasVideo = true;
                        stringAllList.add(fname);
                    }
                }
            }

            // Example: with isShowVideo set and a folder holding only 1.jpg and 2.jpg, both
            // non-empty, no mp4 is seen and the missing-video message is returned. An existing but
            // empty folder also ends here.
            if (!isHasVideo) {
                return "该车辆没有拍摄绕车视频!";
            }
        }

        // "0" marks that every check passed.
        return "0";
    }

    private List<String> getPicIds(List<PhotoItem> photoItems) {
        List<String> strings = new ArrayList<>();
        for (PhotoItem photoItem : photoItems) {
            strings.add(String.valueOf(photoItem.getId()));
        }
        return strings;
    }

    public void orderSubmit(String vin, String zipFilePath, int currentPos,
                            SubmitType submitType,
                            List<PhotoItem> photoItemList) {

        // Emits one UploadFileData for currentPos. It emits at once when the list is null or
        // empty, so no zip is made; otherwise it emits only after ZipUtils.zipFiles reports
        // success. A false result or an exception becomes an error.
        Observable.create(new Observable.OnSubscribe<UploadFileData>() {
            @Override
            public void call(Subscriber<? super UploadFileData> subscriber) {
                try {
                    if (photoItemList == null || photoItemList.size() <= 0) {
                        subscriber.onNext(new UploadFileData(currentPos));

                    } else {
                        boolean isSuccess = ZipUtils.zipFiles(zipFilePath, photoItemList);
                        if (isSuccess) {
                            subscriber.onNext(new UploadFileData(currentPos));
                        } else {
                            subscriber.onError(new Throwable("压缩文件失败,请稍后重试"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        })
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe(mContext, "", false) {
                    @Override
                    protected void showOnError(String message, Throwable throwable) {
                        // The error message goes to the view as given, with no empty check.
                        mView.showError(message);
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        // The emitted item is ignored. zipFilePath is passed as taskId, so the
                        // later backup or delete acts on that path.
                        upLoadTaskData(zipFilePath, currentPos, submitType);
                    }
                });
    }
}
