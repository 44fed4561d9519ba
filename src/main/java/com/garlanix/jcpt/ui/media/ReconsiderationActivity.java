/*
 * Reconsideration request form built on TakePhotoBaseActivity. It fills the price and description
 * fields from the local cache, and when isFix is set it reloads an earlier submission's photos,
 * video and text from the server. ReconsiderationPresenter fetches that detail for the task id
 * with its "99" suffix removed. ToUpLoadTaskPresenter submits the photos together with the
 * multipart fields from getLoadTaskParams. After a successful submit, showResult deletes the
 * upload directory and zip, posts a sticky UpdateFyBean, opens DetailActivity and closes this
 * screen. The showPrice extra decides which price rows appear.
 */
package com.garlanix.jcpt.ui.media;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.data.vo.ReconsiderationDetail;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.data.vo.UploadSuccessData;
import com.garlanix.jcpt.presenter.ReconsiderationPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.viewinterface.ReconsiderationInterface;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class ReconsiderationActivity extends TakePhotoBaseActivity implements
        ReconsiderationInterface, ToUpLoadTaskInterface {

    ToUpLoadTaskPresenter presenter;
    ReconsiderationPresenter reconsiderationPresenter;


    /**
     * status and type are read from the intent in initData and passed on unchanged to
     * DetailActivity by goOrderStatus.
     */
    public int status;
    private String showPrice;
    /**
     * Trailing marker removed from taskId in getDetailParams; for example "123499" is sent as
     * "1234".
     */
    private String suffix = "99";

    public String type;

    @Override
    protected void initData() {
        titleContent.setText("复议申请");
        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), activityInstance);
        presenter.attachView(this);

        reconsiderationPresenter = new ReconsiderationPresenter(DataManager.getInstance(), this);
        reconsiderationPresenter.attachView(this);

        status = getIntent().getIntExtra("status", 0);

        showPrice = getIntent().getStringExtra("showPrice");
        type = getIntent().getStringExtra("taskType");

        // A missing showPrice defaults to "13". That value, like any value other than "0", "11" or
        // "12", matches no branch below, so every price row keeps its layout visibility.
        if (TextUtils.isEmpty(showPrice)) {
            showPrice = "13";
        }
        // "0" hides both price rows and the divider, "11" keeps only the selling price, and "12"
        // keeps only the closing price.
        if (showPrice.equals("0")) {
            rlSellingPrice.setVisibility(View.GONE);
            rlClosingPrice.setVisibility(View.GONE);
            vwLine.setVisibility(View.GONE);
        } else if (showPrice.equals("11")) {
            rlSellingPrice.setVisibility(View.VISIBLE);
            rlClosingPrice.setVisibility(View.GONE);
            vwLine.setVisibility(View.GONE);
        } else if (showPrice.equals("12")) {
            rlSellingPrice.setVisibility(View.GONE);
            rlClosingPrice.setVisibility(View.VISIBLE);
            vwLine.setVisibility(View.GONE);
        }

        etReconsideration.setText(cache.getDes());
        etClosingPrice.setText(cache.getAssessmentPrice());
        etSellingPrice.setText(cache.getSalePrice());

        CommonUtil.priceTextWatcher(etClosingPrice, 3, 2);
        CommonUtil.priceTextWatcher(etSellingPrice, 3, 2);
    }

    @Override
    protected void loadPhotoAfter() {
        // The earlier submission is fetched only when isFix is set; the reply arrives in
        // reconsiderationDetail.
        if (isFix) {
            reconsiderationPresenter.getReconsiderationDetail(getDetailParams());
        }
    }

    @Override
    protected void submit() {
        List<PhotoItem> submitPhotoList = super.getSubmitPhotoList();
        // The presenter's video flag is set only when isHaveVideo and isVideoNecessary both hold.
        presenter.setShowVideo(isHaveVideo && isVideoNecessary);
        presenter.orderSubmit(uploadDir, ZIP_PATH, 0, SubmitType.FY,submitPhotoList);
    }

    /**
     * Builds the encrypted GetDetail request. The id loses the suffix only when taskId ends with
     * it; otherwise taskId is sent as is.
     */
    public Map<String, String> getDetailParams() {
        Map<String, String> params = new HashMap<>();
        String taskId = this.taskId;
        // strip the reconsideration suffix from the task id
        if (this.taskId.endsWith(suffix)) {
            taskId = this.taskId.substring(0, this.taskId.length() - suffix.length());
        }
        params.put("op", "GetDetail");
        params.put("id", taskId);

        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        Map<String, String> params = new HashMap<>();

        String sellingPrice = etSellingPrice.getText().toString();
        String closingPrice = etClosingPrice.getText().toString();
        String des = etReconsideration.getText().toString().trim();

        params.put("id", taskId);
        params.put("b2c", sellingPrice);
        params.put("c2b", closingPrice);
        params.put("des", des);

        params.putAll(EncryptNewUtils.generatePublicParams());

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        String paramsStr = "text/plain";
        RequestBody taskIDBody = RequestBody.create(MediaType.parse(paramsStr), taskId);
        RequestBody sellingBody = RequestBody.create(MediaType.parse(paramsStr), sellingPrice);
        RequestBody closingBody = RequestBody.create(MediaType.parse(paramsStr), closingPrice);
        RequestBody desBody = RequestBody.create(MediaType.parse(paramsStr), des);

        requestBodyMap.put("id", taskIDBody);
        requestBodyMap.put("b2c", sellingBody);
        requestBodyMap.put("c2b", closingBody);
        requestBodyMap.put("des", desBody);

        AppContext.requestParamsMap = params;

        Map<String, RequestBody> bodyPublicParams = EncryptNewUtils.generateBodyPublicParams(params);
        requestBodyMap.putAll(bodyPublicParams);

        return requestBodyMap;
    }

    @Override
    public Map<String, RequestBody> getVideoParams() {
        // This screen sends no separate video part, so it returns null.
        return null;
    }

    @Override
    public void showPicProgress(int progress) {

    }

    @Override
    public void showVideoProgress(int progress) {

    }

    @Override
    public void showResult(BaseResponse<Object> result, int num) {
        // The temporary upload directory and zip are removed only after a successful response. The
        // event is posted sticky, so a subscriber that registers later still receives it.
        FileUtils.deleteDir(uploadDir);
        FileUtils.deleteFile(ZIP_PATH);
        MyToast.showLong("提交成功");
        EventBus.getDefault().postSticky(new UpdateFyBean());
        goOrderStatus();
        finish();
    }

    public void goOrderStatus() {
            // Opens DetailActivity on order tab 1 with a fixed activity_guzhi of 1, using
            // FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(ReconsiderationActivity.this, DetailActivity.class);
            intent.putExtra("selected.order.tab", 1);
            intent.putExtra("activity_taskid", taskId);
            intent.putExtra("activity_type", type);
            intent.putExtra("activity_guzhi",1);
            intent.putExtra("activity_status", status);  //任务状态
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
    }

    @Override
    public void showResult(UploadSuccessData result) {

    }

    @Override
    public void uploadSuccessVideo() {

    }

    @Override
    public void showProgress(int progress) {
        // Each progress callback reshows the dialog with the current percentage, for example
        // "上传... 40%".
        CommonUtil.showProgressDialog(this, "上传... " + progress + "%");
    }

    @Override
    public LocalCache getCache() {
        return cache;
    }

    @Override
    public void reconsiderationDetail(ReconsiderationDetail detail) {
        ReconsiderationDetail.Obj data = detail.getData();
        // A reply with no data or no list changes nothing on screen.
        if (data == null) {
            return;
        }

        List<ReconsiderationDetail.ListBean> list = data.getList();
        if (list == null) {
            return;
        }

        // moreCleared makes the existing extra photo list be emptied once, on the first extra
        // photo in the reply, so reloading does not duplicate entries. A missing list is created
        // instead.
        boolean moreCleared = false;
        for (int i = 0; i < list.size(); i++) {
            ReconsiderationDetail.ListBean listBean = list.get(i);
            String url = listBean.getUrl();
            int types = listBean.getTypes();
            int timelenth = listBean.getTimelenth();
            // Entries with types 1 become photos and entries with types 2 set the cached video
            // path and length; any other types value is ignored.
            if (types == 1) {
                int itemId = listBean.getItemId();
                if (itemId >= Constant.MORE_PIC_MIN_INDEX) {
                    if (cache.getMorePhoto() == null) {
                        ArrayList<PhotoItem> morePhotoList = new ArrayList<>();
                        cache.setMorePhoto(morePhotoList);
                    } else if (!moreCleared) {
                        cache.getMorePhoto().clear();
                    }
                    moreCleared = true;
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setCompressRate(80);
                    photoItem.setId(itemId);
                    photoItem.setLocalPath(url);
                    //名字占位
                    photoItem.setName("附加" + ((itemId % Constant.MORE_PIC_MIN_INDEX) + 1));
                    cache.getMorePhoto().add(photoItem);
                } else {

                    // A lower id is matched against every configured picture id. Each match gets
                    // the URL, and an id with no match is dropped.
                    for (int j = 0; j < allPicList.size(); j++) {
                        ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean picItem = allPicList.get(j);

                        if (picItem.getPictureId() == itemId) {
                            picItem.setLocalPath(url);
                        }
                    }
                }
            } else if (types == 2) {
                cache.setVideoPath(url);
                cache.setVideoTime("" + timelenth);
            }
        }
        etReconsideration.setText(data.getTxt());
        etClosingPrice.setText(data.getAssessmentPrice());
        etSellingPrice.setText(data.getSalePrice());
        configPhotoAdpter.notifyDataSetChanged();

        // Extra photos are sorted by ascending id, and then an empty PhotoItem is appended as the
        // final entry of the list the more-photo adapter shows.
        Collections.sort(cache.getMorePhoto(), new IDComparator());
        PhotoItem item = new PhotoItem();
        cache.getMorePhoto().add(item);
        configPhotoItemMoreAdpter.notifyDataSetChanged();

        // The video thumbnail is loaded from the cached video path, and the delete icon is shown
        // whether or not a video came back.
        FrescoImageLoader.getSingleton().displayImage(sdvVideo, cache.getVideoPath());
        ivDel.setVisibility(View.VISIBLE);

    }

    class IDComparator implements Comparator<PhotoItem> {

        @Override
        public int compare(PhotoItem o1, PhotoItem o2) {
            // Orders by id ascending; Integer.compare avoids the overflow a subtraction of ids
            // could cause.
            return Integer.compare(o1.getId(), o2.getId());
        }
    }
}
