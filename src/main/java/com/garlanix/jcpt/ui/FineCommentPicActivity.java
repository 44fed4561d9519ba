/*
 * Submits the photos chosen on a TakePhotoBaseActivity screen as a review with the JP submit type.
 * initData creates the upload presenter and attaches this activity as its view. submit hands the
 * selected photo list to that presenter, so initData has to run first. The presenter then calls
 * back into this class for request parameters, upload progress, the final result and the local
 * cache.
 */
package com.garlanix.jcpt.ui;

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
   ToUpLoadTaskPresenter presenter;

    @Override
    protected void loadPhotoAfter() {

    }

    @Override
    protected void initData() {
        presenter=new ToUpLoadTaskPresenter(DataManager.getInstance(),activityInstance);
        presenter.attachView(this);
        titleContent.setText("图片精评");
    }

    @Override
    protected void submit() {
        List<PhotoItem> list = getSubmitPhotoList();
        // Video is reported only when the task has a video and video is required; both flags come
        // from the base activity.
        presenter.setShowVideo(isHaveVideo && isVideoNecessary);
        presenter.orderSubmit(uploadDir,ZIP_PATH,0, SubmitType.JP,list);
    }

    /**
     * Builds the multipart fields for the upload. The plain map, holding the id plus the public
     * params, is stored in AppContext.requestParamsMap and also passed to
     * generateBodyPublicParams. The returned body map carries the id as text/plain.
     */
    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        Map<String, String> map=new HashMap<>();
        map.put("id",taskId);
        map.putAll(EncryptNewUtils.generatePublicParams());

        Map<String, RequestBody> bodyMap=new HashMap<>();
        bodyMap.put("id",RequestBody.create(MediaType.parse("text/plain"), taskId));
        AppContext.requestParamsMap = map;
        bodyMap.putAll(EncryptNewUtils.generateBodyPublicParams(map));
        return  bodyMap;
    }

    @Override
    public void showResult(BaseResponse<Object> result, int earn) {
        // On a 200 code a sticky UpdateFyBean is posted, so subscribers that register later still
        // receive it, and RESULT_OK goes to the caller before the screen closes. Any other code
        // only shows the server message and keeps the screen open.
        if (result.getCode()==Constant.SUCCESS_200){
            MyToast.showLong("提交成功");
            EventBus.getDefault().postSticky(new UpdateFyBean());
            setResult(RESULT_OK);
            finish();
        }else {
            MyToast.showLong(result.getMessage());
        }

    }

    @Override
    public void showProgress(int total) {
        // total is shown as a percentage after the upload label, e.g. 42 becomes "42%".
        CommonUtil.showProgressDialog(this,"上传... "+total+"%");
    }

    @Override
    public LocalCache getCache() {
        return cache;
    }
}
