/*
 * Drives the network work of a reconsideration screen: it fetches reconsideration details, uploads
 * video files one after another with retries, and zips pictures before uploading the task data.
 * Each request delivers its result on the Android main thread to the attached
 * ReconsiderationInterface. The view's getter methods supply the multipart parameters. Video
 * uploads form a chain: upVideo resets the shared cursor, retry counter and result list, and each
 * success or final failure in a callback starts the next file until the list ends. mSubscription
 * holds only the most recent request, and detachView cancels it.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.ZipUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.ReconItem;
import com.garlanix.jcpt.data.vo.ReconsiderationCache;
import com.garlanix.jcpt.data.vo.ReconsiderationDetail;
import com.garlanix.jcpt.data.vo.UploadSuccessData;
import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;
import com.garlanix.jcpt.viewinterface.ReconsiderationInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReconsiderationPresenter extends BasePresenter<ReconsiderationInterface> {

    /**
     * View reference set in attachView. detachView does not clear it, and some callbacks use it
     * without a null check.
     */
    private ReconsiderationInterface mView;
    private DataManager dataManager;
    private Context mContext;
    /**
     * Every method overwrites this, so it holds only the latest request. The zip step in
     * submitData is never stored here.
     */
    private Subscription mSubscription;
    /**
     * Failed attempts for the video at curPos. It is reset to 0 whenever the chain moves on to the
     * next video.
     */
    private int errorTimes;
    /**
     * Index into videoList of the video now uploading. It only moves forward during a run.
     */
    int curPos;
    /**
     * Retries allowed after the first failure, so each video gets at most 1 + 3 = 4 attempts
     * before it is skipped.
     */
    private int maxReupLoad = 3;
    private ReconsiderationCache reconsiderationCache;
    /**
     * Collects one "message@timeLength" entry per successfully uploaded video. It is the list the
     * cache returns, and each upVideo run clears it first.
     */
    private List<String> listDiveoSubmit;
    private List<ReconItem> videoList;

    public ReconsiderationPresenter(DataManager dataManager, Context mContext) {
        this.dataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(ReconsiderationInterface view) {
        super.attachView(view);
        this.mView = view;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }

    /**
     * Uploads the view's task parameters together with the file at filePath. Percent progress goes
     * to showPicProgress and a successful server result goes to showResult.
     */
    public void upLoadTaskData(String key, String filePath, final int type) {
        // Without a network no request is sent, and the same message goes both to a toast and to
        // the view.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }
        Map<String, RequestBody> datas = mView.getLoadTaskParams();
        // A null map ends the call silently, with no request and no error shown.
        if (datas == null) {
            return;
        }
        long startTime = System.nanoTime();
        UIProgressListener uiProgressListener = new UIProgressListener() {

            @Override
            public void onUIProgress(long numBytes, long totalBytes, boolean isDone) {
                if (mView == null)
                    return;
                // The product is computed in long before the int cast, so large byte counts do not
                // overflow. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) (numBytes * 100 / totalBytes);
                mView.showPicProgress(progress);
            }

            @Override
            public void onUIStart(long numBytes, long totalBytes, boolean isDone) {
                super.onUIStart(numBytes, totalBytes, isDone);
            }

            @Override
            public void onUIFinish(long numBytes, long totalBytes, boolean isDone) {
                super.onUIFinish(numBytes, totalBytes, isDone);
            }

        };

        mSubscription = dataManager.upLoadTaskData(datas, filePath, type,uiProgressListener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<UploadSuccessData>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable e) {
                        // The progress dialog is dismissed on every failure. The view and
                        // analytics only hear about it when the code is non-empty and a view is
                        // attached.
                        CommonUtil.dismissProgressDialog();
                        if (!TextUtils.isEmpty(code) && mView != null) {
                            mView.showError(code);
                            MobclickAgent.onEvent(AppContext.getContext(), "shangchuandingdan_dianji_shibaiwangluo");
                        }
                    }

                    @Override
                    protected void showOnNext(UploadSuccessData baseResponse) {
                        CommonUtil.dismissProgressDialog();
                        try {
                            // A non-success status shows its message as a long toast instead of
                            // reaching the view. Exceptions from the view callback are printed and
                            // swallowed.
                            if (baseResponse.getStatus() == Constant.SUCCESS) {
                                mView.showResult(baseResponse);
                            } else {
                                MyToast.showLong(baseResponse.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Uploads every item in videoList in order, starting at index 0 with type -100. The list must
     * hold at least one item, because get(0) is called directly. After the last item the chain
     * calls uploadSuccessVideo, whether or not each upload succeeded.
     */
    public void upVideo(List<ReconItem> videoList, ReconsiderationCache reconsiderationCache) {
        this.reconsiderationCache = reconsiderationCache;
        this.videoList = videoList;
        curPos = 0;
        errorTimes = 0;
        listDiveoSubmit = reconsiderationCache.getListDiveoSubmit();
        // Clearing drops entries from an earlier run, so only this run's uploads are collected.
        listDiveoSubmit.clear();
        upLoadVideoData(videoList.get(curPos).getPath(), -100);
    }


    /**
     * Uploads one video of the chain. The callbacks below decide whether to retry the same curPos,
     * advance, or finish, and they pass the same type along each time.
     */
    public void upLoadVideoData(final String key, final int type) {
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        Map<String, RequestBody> datas = mView.getVideoParams();
        if (datas == null) {
            return;
        }
        long startTime = System.nanoTime();
        UIProgressListener uiProgressListener = new UIProgressListener() {

            @Override
            public void onUIProgress(long numBytes, long totalBytes, boolean isDone) {
                if (mView == null)
                    return;
                int progress = (int) (numBytes * 100 / totalBytes);
                mView.showVideoProgress(progress);
                LogUtil.e("UPDATAProgress", "Progress " + progress);
            }

            @Override
            public void onUIStart(long numBytes, long totalBytes, boolean isDone) {
                super.onUIStart(numBytes, totalBytes, isDone);
            }

            @Override
            public void onUIFinish(long numBytes, long totalBytes, boolean isDone) {
                super.onUIFinish(numBytes, totalBytes, isDone);
            }

        };

        mSubscription = dataManager.upLoadTaskData(datas, key, type,uiProgressListener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<UploadSuccessData>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable e) {
                        // Trace with maxReupLoad 3: failures at errorTimes 0, 1 and 2 retry the
                        // same video. The fourth failure, at errorTimes 3, resets the counter and
                        // skips to the next video without adding an entry.
                        if (errorTimes < maxReupLoad) { //继续上传

                            errorTimes++;
                            upLoadVideoData(videoList.get(curPos).getPath(), type);
                        } else {  //继续上传下一个
                            errorTimes=0;
                            curPos++;
                            // When the skipped video was the last one, the chain still ends with
                            // uploadSuccessVideo.
                            if (curPos<videoList.size()){
                                upLoadVideoData(videoList.get(curPos).getPath(), type);
                            }else {
                                mView.uploadSuccessVideo();
                            }

                        }

                    }

                    @Override
                    protected void showOnNext(UploadSuccessData baseResponse) {

                            // Any other status is handled like a failed attempt for this video.
                            if (baseResponse.getStatus()==Constant.SUCCESS){
                               // The entry joins the server message with the item's time length.
                               // For example, message M and length 12 give "M@12".
                               String video=baseResponse.getMsg()+"@"+videoList.get(curPos).getTimeLength();
                                    listDiveoSubmit.add(video);

                                // Resetting before advancing gives the next video its full retry
                                // budget.
                                errorTimes=0;
                                curPos++;
                                if (curPos<videoList.size()){
                                    upLoadVideoData(videoList.get(curPos).getPath(),type);
                                }else {
                                    mView.uploadSuccessVideo();
                                }

                            } else {
                                showOnError(null, null);
                            }

                    }

                });
    }

    /**
     * With a non-empty picList, it zips the pictures via ZipUtils.reconZipFiles using item, then
     * uploads with item as the file path. With an empty list it uploads straight away, passing
     * null for key and file path.
     */
    public void submitData(String key, String item, int id, int type, List<String> picList) {
        if (picList.size() > 0) {
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    try {
                        // A false result is turned into an error with a user-facing message, so it
                        // reaches onError the same way an exception does.
                        boolean b = ZipUtils.reconZipFiles(item, picList);
                        if (b) {
                            subscriber.onNext(id);
                        } else {
                            subscriber.onError(new Throwable("压缩文件失败,请稍后重试"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                }
            }).compose(RxThreadUtil.normalSchedulers())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            MobclickAgent.onEvent(AppContext.getContext(), "shangchuandingdan_dianji_shibaifeiwangluo");
                            // For type 300 the failure is still logged to analytics but is not
                            // shown in the view.
                            if (type != 300)
                                mView.showError(e.getMessage());
                        }

                        @Override
                        public void onNext(Integer s) {
                            upLoadTaskData(key, item, type);
                        }
                    });
        } else {
            upLoadTaskData(null, null, type);
        }

    }


    /**
     * Fetches the reconsideration detail for paramsMap. A success status delivers it to
     * reconsiderationDetail, and any other status shows its message as a long toast.
     */
    public void getReconsiderationDetail(Map<String, String> paramsMap) {
        mSubscription = dataManager.getReconsiderationDetail(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<ReconsiderationDetail>(mContext, false, true, true) {

                    @Override
                    protected void showOnError(String code, Throwable e) {
                        // The stack trace is always printed. The view and analytics see the error
                        // only with a non-empty code and an attached view.
                        e.printStackTrace();
                        if (!TextUtils.isEmpty(code) && mView != null) {
                            mView.showError(code);
                            MobclickAgent.onEvent(AppContext.getContext(), "shangchuandingdan_dianji_shibaiwangluo");
                        }
                    }

                    @Override
                    protected void showOnNext(ReconsiderationDetail baseResponse) {
                        if (baseResponse.Status==Constant.SUCCESS)
                        mView.reconsiderationDetail(baseResponse);
                        else MyToast.showLong(baseResponse.getMsg());
                    }

                });
    }


}
