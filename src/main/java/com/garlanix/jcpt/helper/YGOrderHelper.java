/*
 * Submits one locally cached order draft for upload, bound to the activity and draft given at
 * construction. submit looks up drafts with the same VIN and asks for confirmation, deleting the
 * other duplicates if there are any. prepareUpload then uses the network state to go ahead,
 * refuse, or warn about mobile data. packZip starts the upload progress screen with this draft's
 * id. The ids field is filled by submit and read later by the duplicate dialog's listener.
 */
package com.garlanix.jcpt.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PhoneUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单提交帮助类
 */

public class YGOrderHelper {
    /**
     * Draft ids sharing this draft's VIN, set in submit and read when the duplicate dialog is
     * confirmed.
     */
    private List<Integer> ids;
    Activity activity;
    LocalCache cache;

    public YGOrderHelper(Activity activity, LocalCache cache) {
        this.activity = activity;
        this.cache = cache;
    }

    public void submit() {
        // Size is tested against one, not zero, because the list can hold this draft's own id,
        // which the delete loop below skips.
        ids = DBManager.getInstance().checkSameVinCache(-1, cache.getVin());
        if (ids.size() > 1) {
            new SweetAlertDialog(activity, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setContentText("VIN与其他草稿重复，提交此订单后将删除重复的草稿")
                    .setConfirmText("确认，提交")
                    .setCancelText("取消")
                    .setConfirmClickListener(dialog -> {
                        // Deletes every matching draft except this one. For example, ids [4, 7]
                        // with cache id 4 deletes only 7, and the deletes happen before the upload
                        // starts.
                        for (Integer id : ids) {
                            if (id.intValue() != cache.getId())
                                DBManager.getInstance().delete(id);
                        }
                        dialog.dismissWithAnimation();
                        // The upload path is reached only from the confirm button; cancelling
                        // leaves all drafts untouched.
                        prepareUpload();
                    }).show();
        } else
            new AlertDialog.Builder(activity).setTitle("确认要提交上传吗？").setPositiveButton("确定", (di, i) -> {
                di.dismiss();
                prepareUpload();
            }).setNegativeButton("取消", (di, i) -> {
                di.dismiss();
            }).show();
    }


    private void checkVin() {
        Map<String, String> parms = new HashMap<>();
        parms.put("vin", cache.getLocalDrivingVo().getVin());
        parms.put("taskID", "0");
        Map<String, String> encryptedParms = EncryptNewUtils.encryptParams(parms);
        DataManager.getInstance().checkVinIsRepeat(encryptedParms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<BaseObject>(activity, true, true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable e) {
                        if (!TextUtils.isEmpty(msg)) {
                            MyToast.showShort(msg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject response) {
                        if (response != null) {
                            if (response.getStatus() == Constant.SUCCESS) {
                                prepareUpload();
                            } else
                                MyToast.showShort(response.getMsg());
                        }
                    }
                });
    }


    /**
     * Branches on AppContext.isWifi. 0 packs at once, and 1 only shows a toast asking the user to
     * toggle the network. Any other value asks before uploading over mobile data, and only its
     * confirm button continues.
     */
    public void prepareUpload() {
        if (AppContext.isWifi == 0) {
            packZip();
        } else if (AppContext.isWifi == 1) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        } else {
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("当前为移动网络,是否要上传这条数据")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmClickListener(dialog -> {
                        dialog.dismissWithAnimation();
                        packZip();
                    }).show();
        }
    }

    private void packZip() {
        // Logs an analytics event named by the current network result before leaving the screen.
        MobclickAgent.onEvent(activity, PhoneUtils.getNetResult(activity));
        Intent intent = new Intent(activity, SubmitProgressActivity.class);
        // Only the draft id travels in the intent, not the cache object itself.
        intent.putExtra("cache_id", cache.getId());
        // Drafts flagged YXKG carry taskType 300; other drafts send no taskType extra at all.
        if (cache.isYXKG()) {
            intent.putExtra("taskType", 300);
        }
        activity.startActivity(intent);
    }


}
