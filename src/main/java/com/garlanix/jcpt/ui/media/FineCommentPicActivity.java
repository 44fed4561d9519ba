/*
 * Image-review submission screen built on TakePhotoBaseActivity. initData creates a
 * ToUpLoadTaskPresenter and attaches this activity as its view, and submit hands the selected
 * photos to that presenter's orderSubmit under SubmitType.JP. The presenter-facing methods supply
 * the upload parameters and the cache, show upload progress, and handle the server response. On
 * success the screen posts an update event, returns RESULT_OK and closes.
 */
package com.garlanix.jcpt.ui.media;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class FineCommentPicActivity extends TakePhotoBaseActivity implements ToUpLoadTaskInterface {

    /**
     * Set in initData, and submit dereferences it, so initData must have run before any submit.
     */
    ToUpLoadTaskPresenter presenter;

    @Override
    protected void initData() {
        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), activityInstance);
        presenter.attachView(this);
        this.titleContent.setText("图片精评");
    }

    @Override
    protected void submit() {
        List<PhotoItem> selectedList = getSubmitPhotoList();
        //判断视频是否是必拍项
        presenter.setShowVideo(isHaveVideo && isVideoNecessary);
        presenter.orderSubmit(uploadDir, ZIP_PATH, 0, SubmitType.JP, selectedList);
    }

    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        // The plain string map holds the task id plus the shared public parameters, and it is
        // published to the static AppContext.requestParamsMap as a side effect.
        Map<String, String> params = new HashMap<>();
        params.put("id", taskId);
        Map<String, String> requestParamMap = EncryptNewUtils.generatePublicParams();
        params.putAll(requestParamMap);

        Map<String, RequestBody> bodyParams = new HashMap<>();
        // The id part goes in first, so any same-named key returned by generateBodyPublicParams
        // replaces it when putAll runs.
        bodyParams.put("id", RequestBody.create(MediaType.parse("text/plain"), taskId));
        AppContext.requestParamsMap = params;
        Map<String, RequestBody> requestBodyMap = EncryptNewUtils.generateBodyPublicParams(params);
        bodyParams.putAll(requestBodyMap);
        return bodyParams;
    }

    @Override
    public void showResult(BaseResponse<Object> response, int requestType) {
        // Only a code equal to SUCCESS_200 counts as success; any other code just shows the server
        // message and the screen stays open.
        if (response.getCode() == Constant.SUCCESS_200) {
            MyToast.showLong("提交成功");
            UpdateFyBean update = new UpdateFyBean();
            // A sticky post lets subscribers that register later still receive the latest
            // UpdateFyBean.
            EventBus.getDefault().postSticky(update);
            setResult(RESULT_OK);
            finish();
        } else {
            MyToast.showLong(response.getMessage());
        }
    }

    @Override
    public void showProgress(int progress) {
        // Called once per progress value, so the text reads for example "上传... 45%" for 45.
        CommonUtil.showProgressDialog(this, "上传... " + progress + "%");
    }

    @Override
    public LocalCache getCache() {
        return cache;
    }

    @Override
    protected void loadPhotoAfter() {

    }
}
