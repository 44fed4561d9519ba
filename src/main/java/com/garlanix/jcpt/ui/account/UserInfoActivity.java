/*
 * Shows the signed-in user's profile screen and lets the user replace the avatar, edit the
 * nickname, switch the backend network or open the account-removal page. Profile data is read from
 * appContext on creation. Edits go through UserInfoPresenter, whose results come back through
 * updateImg, updateNickName or showError, and the success callbacks write the changed User back to
 * ACache under the "User" key. An avatar change runs as a chain of activity results: a gallery
 * pick or camera capture fills savePath, TouXiangActivity is started with that path, and its
 * result triggers the upload of savePath. savePath is the state shared across these steps and is
 * set before TouXiangActivity is launched.
 */
package com.garlanix.jcpt.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.TouXiangInfo;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.UpdateUserInfoEvent;
import com.garlanix.jcpt.presenter.UserInfoPresenter;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.viewinterface.UserInfoInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the ActionSheet's selection listener and a dialog cancel listener,
 * so two onClick overloads coexist: onClick(View) for bound views and onClick(int) for sheet
 * items.
 */
public class UserInfoActivity extends BaseActivity implements UserInfoInterface, ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener{

    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.nicheng)
    TextView nicheng;
    @BindView(R.id.diqu)
    TextView diqu;
    @BindView(R.id.changepd)
    TextView changepd;
    @BindView(R.id.changePhone)
    TextView changPhone;
    @BindView(R.id.changePwdLayout)
    RelativeLayout changePwdLayout;
    @BindView(R.id.changePhoneLayout)
    RelativeLayout changePhoneLayout;
    @BindView(R.id.rg_toggle)
    RadioGroup rgToggle;
    @BindView(R.id.rel_logout)
    RelativeLayout rel_logout;

    private User user;
    private UserInfoPresenter presenter;
    /**
     * Path of the gallery pick or the camera output file; it is read again when TouXiangActivity
     * returns, so it has to hold its value between the two results.
     */
    public String savePath;


    /**
     * 用于标记已经点击件数
     */
    private int clickedCount = 0;


    private static final int MAX_CLICKED_COUNT = 9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        unbinder = ButterKnife.bind(this);
        title_content.setText("基本资料");
        // Dereferenced below without a null check, so a signed-in user must be present when this
        // screen opens; this same object is later changed and re-serialized by the presenter
        // callbacks.
        user = appContext.getUser_2();
        presenter = new UserInfoPresenter(DataManager.getInstance(), activityInstance);
        // The presenter delivers its results to this activity through the UserInfoInterface
        // methods further down.
        presenter.attachView(this);

        // Empty picture values are not guarded here. A null picture value or a null result from
        // Uri.parse skips loading the image.
        String userPic = user.getUserPic();
        Uri uri = userPic != null ? Uri.parse(userPic) : null;
        if (uri != null) {
            img.setImageURI(uri);
        }
        nicheng.setText(user.getNickName());
        // When province and city are equal only one is shown: province "北京" with city "北京" shows
        // "北京", while "广东" with "深圳" shows "广东-深圳".
        if(user.getProvinceName().equals(user.getCityName())){
            diqu.setText(user.getProvinceName());
        }else{
            diqu.setText(user.getProvinceName() + "-" + user.getCityName());
        }
        // The password row is hidden on every open; only the phone row depends on user data.
        changePwdLayout.setVisibility(View.GONE);
        initView();

        initRadioGroupListener();


    }

    /**
     * Re-reads the user and shows the phone-change row only when getCanChangeTel is exactly "1";
     * any other value, including null, hides it.
     */
    private void initView(){

        User user = appContext.getUser_2();
        if (user!=null){
            if ("1".equals(user.getCanChangeTel())){
                changePhoneLayout.setVisibility(View.VISIBLE);
            }else {
                changePhoneLayout.setVisibility(View.GONE);
            }

        }


    }

    private void initRadioGroupListener() {
        // Fires on every checked change; the network is switched only when the dialog is
        // confirmed, and cancelling runs no code here.
        rgToggle.setOnCheckedChangeListener((group, checkedId) -> {
        new SweetAlertDialog(this)
                .setTitleText("提示")
                .setContentText("切换网络要重新登录")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    // Maps the chosen button to a code from "0" to "3" in ACache; an id not listed
                    // leaves the stored value unchanged.
                    switch (checkedId) {
                        case R.id.rb_online:
                            ACache.get(AppContext.getContext()).put("network", "0");
                            break;
                        case R.id.rb_sandbox:
                            ACache.get(AppContext.getContext()).put("network", "1");
                            break;
                        case R.id.rb_ceshi0:
                            ACache.get(AppContext.getContext()).put("network", "2");
                            break;
                        case R.id.rb_ceshi1:
                            ACache.get(AppContext.getContext()).put("network", "3");
                            break;
                    }
                    // Nulling httpService before initHttp makes the client be rebuilt while the
                    // chosen code is still cached; the key is emptied right after, and logout then
                    // forces a fresh sign-in.
                    AppContext.httpService = null;
                    AppContext.getContext().initHttp();
                    ACache.get(AppContext.getContext()).put("network", "");
                    logout();
                }).show();
    });

    }

    /**
     * Push delivery, the pop ids and the cached User are all cleared before LoginActivity starts,
     * and this screen finishes only after starting it.
     */
    public void logout(){
        JPushInterface.stopPush(appContext);
        appContext.getPopIds().clear();
        ACache.get(appContext).remove("User");
        // 完全退出应用之前先退出工程首页
        AppManager.getAppManager().finishActivity(HomeNewActivity.class);
        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
        intent.putExtra("edit",false);
        startActivity(intent);
        finish();
    }


    @OnClick({R.id.changepd, R.id.changePhone, R.id.img_layout, R.id.nicheng_layout, R.id.rel_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changepd://更改密码
                ActivityHelp.startActivity(this, ChangePdActivity.class);
                break;
            case R.id.changePhone:
                ActivityHelp.startActivity(this, ChangePhoneActivity.class);
                break;
            case R.id.img_layout:
                // Sheet items carry R.id.photo and R.id.take as their ids; the choice comes back
                // through onClick(int).
                ActionSheet.showSheet(this, this, this,
                        "从相册选取", "拍照",
                        "取消", R.id.photo,
                        R.id.take, true);
                break;
            case R.id.rel_logout:
                // Account removal is a web page shown in WebViewActivity, which receives it
                // through the "path" and "title" extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("path", "https://h5.appvendor.example/protocal/ypg/logoff/logoff.html");
                intent.putExtra("title","账号注销");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.REQ_CODE_GALLERY:
                if (data != null) {
                    // SelectPhotoActivity returns its picks under "localPhotos"; only the first
                    // path is used, and a missing or empty list ends here.
                    ArrayList<String> images = data.getStringArrayListExtra("localPhotos");
                    if(images == null || images.size() == 0) return;
                    String photoPath = images.get(0);
                    if (photoPath != null && !"".equals(photoPath)) {
                        Intent intent = new Intent(this, TouXiangActivity.class);
                        // Stored before launching TouXiangActivity because the TOUXIANG branch
                        // uploads savePath, not anything carried in that result.
                        savePath = photoPath;
                        intent.putExtra("path", savePath);
                        startActivityForResult(intent, Constant.TOUXIANG);
                    }
                }
                break;
            case Constant.REQ_CODE_CAMERA://拍照返回
                // Any result other than RESULT_CANCELED goes on. The camera wrote the photo to
                // savePath through EXTRA_OUTPUT, so no data is read.
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = new Intent(this, TouXiangActivity.class);
                    intent.putExtra("path", savePath);
                    startActivityForResult(intent, Constant.TOUXIANG);
                }
                break;
            case Constant.TOUXIANG:
                if (data != null) {//更新头像
                    CommonUtil.showDialog(activityInstance);
                    // TouXiangActivity's result data only gates the upload; the progress dialog
                    // shown above is dismissed by updateImg or showError.
                    presenter.updateImage(savePath);
                }
                break;
            case Constant.NICHENG:
                if (data != null) {//更新昵称
                   String nickName = data.getStringExtra("activity_input");
                   // Nicknames of two or more characters are sent: "a" is rejected, "ab" goes on.
                   // The text is put into nicheng first because getNickNameParams reads it from
                   // that view.
                   if(nickName.length() > 1){
                       CommonUtil.showDialog(activityInstance);
                       nicheng.setText(nickName);
                       presenter.updateNickName();
                   }else{
                       MyToast.showShort("昵称长度必须大于2");
                   }

                }
                break;

        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(int position) {
        switch (position) {
            case R.id.photo: //相册

                checkStoragePermission(1001, 0,granted-> {
                    if(granted){
                        Intent intent = new Intent(UserInfoActivity.this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", "头像");
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                });

                break;
            case R.id.take:   //相机
                requestCameraPermission(0, granted->{
                    if(granted){
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Every capture targets the same temp.jpg, so a new photo replaces the
                        // previous one.
                        savePath = AppContext.FILE_PATH + "/temp.jpg";
                        Uri uri;
                        // From Android N on, file URIs cannot be handed to another app, so a
                        // FileProvider content URI is used; older versions take a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(this, "com.voiceofnet.test", new File(savePath));
                        } else {
                            uri = Uri.fromFile(new File(savePath));
                        }
                        if (uri != null) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
                        }
                    }
                });

                break;
        }
    }
    @Override
    public void updateNickName(BaseObject baseObject) {
        dismissDialog();
        user.setNickName(nicheng.getText().toString());
        ACache.get(appContext).put("User", JSON.toJSONString(user));
        MyToast.showShort(baseObject.getMsg());
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        dismissDialog();
    }

    @Override
    public void updateImg(TouXiangInfo touXiangInfo) {
        dismissDialog();
        Uri uri = Uri.parse(touXiangInfo.getPicPath());
        if (uri != null) {
          img.setImageURI(uri);

        }
        user.setUserPic(touXiangInfo.getPicPath());
        ACache.get(appContext).put("User", JSON.toJSONString(user));

        UpdateUserInfoEvent event = new UpdateUserInfoEvent();
        event.setUserIconUrl(touXiangInfo.getPicPath());
        EventBus.getDefault().postSticky(event);
    }

    @Override
    public Map<String, String> getNickNameParams() {
        Map<String ,String> requestMap = new HashMap<>();
        requestMap.put("nickName",nicheng.getText().toString());
        requestMap.put("op","changeNickName");
        return EncryptNewUtils.encryptParams(requestMap);
    }

    @Override
    public Map<String, String> getImgParams() {
        Map<String ,String> requestMap = new HashMap<>();
        requestMap.put("op","editHeadPic");
        return EncryptNewUtils.encryptParams(requestMap);
    }

    @Override
    public Map<String, String> getLoadStatusParams() {
        return null;
    }
}
