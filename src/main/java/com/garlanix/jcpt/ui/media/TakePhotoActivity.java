/*
 * Photo-capture screen whose submit path checks the draft for VIN duplicates, confirms with the
 * user, checks the network state and then hands the draft to SubmitProgressActivity. submit leads
 * to submitorder, which asks DBManager for drafts sharing the VIN and shows either a
 * delete-duplicates dialog or a plain confirm; both continue to prepareUpload, which decides by
 * AppContext.isWifi whether to upload at once, warn, or ask again. packZip records an analytics
 * event and starts the progress screen, passing nothing but the draft id.
 */
package com.garlanix.jcpt.ui.media;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PhoneUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakePhotoActivity extends TakePhotoBaseActivity {

    @Override
    protected void initData() {
        // The right-hand title button appears only when HomeNewActivity.orderNoticeData holds at
        // least one notice; this reads shared static state at setup time and is not updated later.
        titleContent.setText("拍摄图像");
        if (HomeNewActivity.orderNoticeData.size() > 0) {
            titleRight.setVisibility(View.VISIBLE);
        } else {
            titleRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void submit() {

        submitorder();
    }

    private void submitorder() {
        // A result of more than one id counts as a duplicate; the confirm loop deletes every id
        // except the current cache's, e.g. ids [4, 9] with cache id 9 deletes draft 4 only.
        // Cancelling either dialog submits nothing.
        List<Integer> idList = DBManager.getInstance().checkSameVinCache(-1, cache.getVin());
        if (idList.size() > 1) {
            new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿")
                    .setConfirmText("确认，提交")
                    .setCancelText("取消")
                    .setConfirmClickListener(sDialog -> {
                        for (Integer id : idList) {
                            if (id.intValue() != cache.getId()) {
                                DBManager.getInstance().delete(id);
                            }
                        }
                        // Duplicates are deleted before the network check, so they are gone even
                        // if prepareUpload then stops on a failed network or a declined
                        // mobile-data prompt.
                        sDialog.dismissWithAnimation();
                        prepareUpload();
                    }).show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("确认要提交上传吗？")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        prepareUpload();
                    })
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
        }
    }

    private void checkVin() {
        Map<String, String> vinParams = new HashMap<>(2);
        vinParams.put("vin", cache.getVin());
        vinParams.put("taskID", "0");
        Map<String, String> maps = EncryptNewUtils.encryptParams(vinParams);
        DataManager.getInstance().checkVinIsRepeat(maps).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(activityInstance, true, true, true) {
                    @Override
                    protected void showOnError(String errMsg, Throwable e) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            MyToast.showShort(errMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject object) {
                        if (object != null) {
                            if (object.getStatus() == Constant.SUCCESS) {
                                prepareUpload();
                            } else {
                                MyToast.showShort(object.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void loadPhotoAfter() {

    }

    private void prepareUpload() {
        // isWifi 0 packs and uploads straight away, 1 only shows a retry toast, and every other
        // value first asks whether to upload over mobile data.
        if (AppContext.isWifi == 0) {
            packZip();
        } else if (AppContext.isWifi == 1) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("当前为移动网络,是否要上传这条数据")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        packZip();
                    }).show();
        }
    }

    private void packZip() {
        // The analytics event id is whatever string PhoneUtils.getNetResult returns for the
        // current network.
        MobclickAgent.onEvent(this, PhoneUtils.getNetResult(this));
        Intent intent = new Intent(this, SubmitProgressActivity.class);
        intent.putExtra("cache_id", cache.getId());
        startActivity(intent);
    }
}
