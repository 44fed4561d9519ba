/*
 * Lets the user photograph or pick a driving-license image, uploads it for VIN recognition, fills
 * the form from the result, and lets the user correct VIN, plate, brand, engine number, usage,
 * registration date and price. The form is backed by a LocalCache row loaded from the "id" extra;
 * autoSave copies the views back into that row and writes it through DBManager on save, back,
 * delete and after each recognition result. vinOCRStatus records the last recognition outcome, and
 * vinStatus() turns it into the visibility of the camera prompt, preview, retry button and result
 * text. Next step validates the fields, then confirms the VIN directly when CarVINCheck passes or
 * after a whitelist query succeeds, before opening NewAddTaskStep2Activity with the same id.
 */
package com.garlanix.jcpt.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PriceInputFilter;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.SelectRegionAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.data.vo.UpLoadVinImageData;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.listener.MyNumberKeyListener;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.presenter.WhiteListPresenter;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.view.ShowDrivingLicenseView;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;
import com.garlanix.jcpt.viewinterface.WhiteListInterface;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the view for the upload presenter and the whitelist presenter. It also receives
 * action-sheet choices, province grid clicks and focus changes, and it is the InputFilter
 * installed on the brand and engine-number fields.
 */
public class DrivingLicenseIdentifyActivity extends BaseActivity implements ToUpLoadVinImageTaskInterface, DialogInterface.OnCancelListener,
        ActionSheet.OnActionSheetSelected, AdapterView.OnItemClickListener, View.OnFocusChangeListener, InputFilter, WhiteListInterface {

    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.title_content) TextView tvTitle;
    @BindView(R.id.etCarPlate) EditText etCarPlate;
    @BindView(R.id.etVin) EditText etVin;
    @BindView(R.id.etBrand) EditText etBrand;
    @BindView(R.id.etEngineNo) EditText etEngineNo;
    @BindView(R.id.etPrice) EditText etPrice;
    @BindView(R.id.sdlvShowDrivingLicense) ShowDrivingLicenseView sdlvShowDrivingLicense;
    @BindView(R.id.tvRegionShort) TextView tvRegionShort;
    @BindView(R.id.tvNextStep) TextView tvNextStep;
    /**
     * Province abbreviations shown in the region grid. A stored or recognised plate is split on
     * its first character only when that character is one of these entries.
     */
    @BindArray(R.array.province_abbreviations) String[] SELECT_AREAS;
    @BindView(R.id.gvSelectRegion) GridView gvSelectRegion;
    @BindView(R.id.llSelectRegion) View llSelectRegion;
    @BindView(R.id.rlSelectRegion) View rlSelectRegion;
    @BindView(R.id.tvUsage) TextView tvUsage;
    @BindView(R.id.rlChoosedate) LinearLayout rlChoosedate;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.ivDeleteDrivingLicence) ImageView ivDeleteDrivingLicence;
    @BindView(R.id.llBeingIdentified) View llBeingIdentified;
    @BindView(R.id.llCamera) View llCamera;
    @BindView(R.id.llVerificationFailed) View llVerificationFailed;
    @BindView(R.id.tvReValidate) TextView tvReValidate;
    @BindView(R.id.hintText) TextView hintText;
    @BindView(R.id.licenseLayout) LinearLayout licenseLayout;
    @BindView(R.id.licenseTipsLayout) RelativeLayout licenseTipsLayout;
    @BindView(R.id.tvDrivingLicenseIdentifyResults) TextView tvDrivingLicenseIdentifyResults;
    @BindView(R.id.scrollview) ScrollView scrollview;
    @BindView(R.id.hintLayout) RelativeLayout hintLayout;

    /**
     * Row id of the cached task, taken from the launching intent. A value of zero or less makes
     * onCreate finish before any view is initialised.
     */
    int id = -1;
    /**
     * Only ever reset to false here. When true, autoSave would store the province prefix even with
     * an empty plate field; otherwise an empty field stores "".
     */
    private boolean isSaveCarPlate;
    /**
     * Local path of the image currently shown. After a gallery pick it is replaced by the
     * compressed copy in the task folder, and it becomes null when the photo is deleted.
     */
    private String finalImgPath;
    private LocalCache cache;
    /**
     * In-memory copies of the form values. carPlate includes the province prefix, for example
     * "京A12345", and checkCurrentPageInfo reads these copies, not the views.
     */
    private String vin, carPlate, usage, brand, engineNum, regDate, price;
    private ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    /**
     * Image URLs returned by the recognition service. autoSave stores the success URL when there
     * is one and falls back to the failed one.
     */
    private String lastSuccessUrl;
    private String lastFailedUrl;
    private TranslateAnimation animationOpenSelectRegion;
    private TranslateAnimation animationCloseSelectRegion;
    /**
     * 0 means no recognition has been attempted; 1 to 4 are the outcomes below, and each value
     * selects one branch of vinStatus().
     */
    private int vinOCRStatus = 0;

    /**
     * Task type read from the cache. The usage picker offers a different list for the three SYC
     * task types.
     */
    private int taskType;

    /**
     * vin码识别状态
     */
    private final int VIN_OCR_STATUS_SUCCESS = 1;// 请求成功
    private final int VIN_OCR_STATUS_FAILURE = 2;// 识别结果不正确或请求失败
    private final int VIN_OCR_STATUS_VIN_FAILURE = 3;// 请求成功但后台无结果
    private final int VIN_OCR_STATUS_FAILURE_404 = 4;// 网络不可用或超时

    private WhiteListPresenter mWhiteListPresenter;

    /**
     * One observer is shared by all seven debounced text streams. Only the plate field updates
     * state here, rebuilding carPlate with the current prefix. Every event, including an empty
     * text, re-evaluates the next-step button colour.
     */
    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
            if (!TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                switch (textViewTextChangeEvent.view().getId()) {
                    case R.id.etCarPlate:
                        carPlate = tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim();
                        break;
                }
            }
            checkButtonStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivinglicense_identify);
        // Binding must run before anything below touches a bound view or SELECT_AREAS.
        unbinder = ButterKnife.bind(this);

        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this, DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);

        tvRight.setText("保存");
        tvTitle.setText("识别行驶证");
        // Input is limited by the key listener. A TransformationMethod changes only the displayed
        // text, not getText(), so code that reads the VIN upper-cases it itself.
        etVin.setKeyListener(new MyNumberKeyListener());
        etVin.setTransformationMethod(new InputLowerToUpper());
        id = getIntent().getIntExtra("id", -1);
        // The init order matters. initView runs while the in-memory fields are still null, so it
        // lays out the empty form. initCache then fills the fields and re-shows the form if
        // anything was stored. Listeners are attached last.
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
            taskType = cache.getType();
            initSelectRegion();
            initView();
            initCache();
            initListener();
        } else {
            finish();
        }

        // Tapping the title opens the detailed license screen for the same cached row. onResume
        // reloads the row when the user returns.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, DrivingLicenseActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    private void initSelectRegion() {
        // The region panel starts hidden and is shown only through setSelectRegionLayoutStates.
        setGone(rlSelectRegion);
        SelectRegionAdapter adapter = new SelectRegionAdapter(this, SELECT_AREAS);
        gvSelectRegion.setAdapter(adapter);

        // Slides the panel up from one full own-height below its place to its final position over
        // 200 ms. It is made visible as soon as the animation starts.
        animationOpenSelectRegion = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animationOpenSelectRegion.setDuration(200);
        animationOpenSelectRegion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisible(rlSelectRegion);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Slides the panel down by its own height. Visibility is set to GONE only when the
        // animation ends, so during those 200 ms the panel still counts as open.
        animationCloseSelectRegion = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animationCloseSelectRegion.setDuration(200);
        animationCloseSelectRegion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setGone(rlSelectRegion);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        gvSelectRegion.setOnItemClickListener(this);
        // While the panel is open, a touch on the scroll view only closes it and consumes the
        // event, so a control under the finger is not triggered.
        scrollview.setOnTouchListener((view, motionEvent) -> {
            if (rlSelectRegion.getVisibility() == View.VISIBLE) {
                setSelectRegionLayoutStates(false);
                //不把事件传递下去，防止存在其他按钮
                scrollview.requestDisallowInterceptTouchEvent(true);
                return true;
            } else {
                return false;
            }
        });
    }

    //选择省份简称后的点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes SELECT_AREAS directly, because the adapter was built from that same
        // array. The plate is rebuilt at once, for example "粤" plus "B12345", and the keyboard is
        // brought back to the plate field.
        setSelectRegionLayoutStates(false);
        tvRegionShort.setText(SELECT_AREAS[i]);
        carPlate = SELECT_AREAS[i] + etCarPlate.getText().toString().trim();
        etCarPlate.requestFocus(etCarPlate.getText().length());
        CommonUtil.toOpenKeyBoard(this);
        etCarPlate.setFocusable(true);
        etCarPlate.setFocusableInTouchMode(true);
        etCarPlate.requestFocus();
    }

    private void initView(){
        // The default prefix comes from the user's province. "京" is used when no abbreviation maps
        // to it, and the same fallback is repeated when the photo is deleted.
        String shortName = Constant.getProvinceAbbreviationByCityName(appContext.getUser_2().getProvinceName());
        if (isNull(shortName))
            shortName = "京";
        tvRegionShort.setText(shortName);
        etEngineNo.setTransformationMethod(new InputLowerToUpper());
        etBrand.setTransformationMethod(new InputLowerToUpper());
        etCarPlate.setTransformationMethod(new InputLowerToUpper());
        // Brand and engine number share this class's filter: 30 characters at most and no emoji.
        etBrand.setFilters(new InputFilter[]{this});
        etEngineNo.setFilters(new InputFilter[]{this});
        PriceInputFilter.price2TextWatcher(etPrice);
        // At this point the cached values are not loaded yet, so this normally passes false and
        // shows the hint instead of the form.
        triggerLicensePageInfo(checkCurrentPageInfo());
        setGone(llBeingIdentified);
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        String sourceString = charSequence.toString().toUpperCase();
        String destString = spanned.toString().toUpperCase();
        if (destString.length() >= 30){
            return "";
        }
        if(EmojiUtils.isEmojiCharacter(charSequence))
            return "";
        String sumString = sourceString + destString;
        if(sumString.length() > 30){
            sourceString = sourceString.substring(0,30 - spanned.length());
            return sourceString;
        }
        return charSequence;
    }

    @Override protected void onResume() {
        super.onResume();

        // The row is re-read on each resume, so later saves work on the latest stored values. The
        // form views are not refreshed from it.
        if(id>0){
            cache = DBManager.getInstance().queryCacheById(id);
        }
    }

    @OnClick({R.id.hintText, R.id.ivDeleteDrivingLicence, R.id.llCamera, R.id.llSelectRegion, R.id.rlShowDrivingLicense,
            R.id.rlUsage, R.id.title_return, R.id.tvNextStep, R.id.tvReValidate, R.id.tv_right}) public void onClick(View view){
        // While the region panel is open, any tracked click only closes the panel and does nothing
        // else.
        if(rlSelectRegion.getVisibility() == View.VISIBLE){
            setSelectRegionLayoutStates(false);
            return;
        }
        switch (view.getId()){
            case R.id.ivDeleteDrivingLicence:
                // On confirmation, the preview, image path, recognition views, province prefix and
                // all fields are reset. The emptied state is then saved, so the stored license
                // path is cleared too.
                SweetAlertDialog sweetDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                sweetDialog.setContentText("您确定要删除该照片吗？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            setGone(ivDeleteDrivingLicence);
                            setGone(sdlvShowDrivingLicense);
                            sdlvShowDrivingLicense.resetZoom();
                            sdlvShowDrivingLicense.setImageURI("");
                            setVisible(llCamera);
                            finalImgPath = null;

                            setGone(llVerificationFailed);
                            setVisible(hintLayout);
                            setGone(hintText);
                            setGone(licenseTipsLayout);

                            String shortName = Constant.getProvinceAbbreviationByCityName(appContext.getUser_2().getProvinceName());
                            if (isNull(shortName))
                                shortName = "京";
                            tvRegionShort.setText(shortName);
                            clearData();

                            setGone(licenseLayout);
                            setVisible(hintText);

                            autoSave();

                        })
                        .show();

                break;
            case R.id.llSelectRegion:
                // Clearing focus from every input fires onFocusChange, so VIN validation runs
                // before the panel covers the form.
                CommonUtil.toHindKeyBoard(this);
                setSelectRegionLayoutStates(true);
                etVin.clearFocus();
                etCarPlate.clearFocus();
                etBrand.clearFocus();
                etEngineNo.clearFocus();
                etPrice.clearFocus();
                break;
            case R.id.title_return:
                if(rlSelectRegion.getVisibility() == View.VISIBLE){
                    setSelectRegionLayoutStates(false);
                    return;
                }
                // Saves before finishing, so the draft reflects the fields as left.
                autoSave();
                finish();
                break;
            case R.id.llCamera:
                // The chosen item comes back through onClick(int) as R.id.take or R.id.photo.
                ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                MobclickAgent.onEvent(this,"xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
                break;

            case R.id.tvReValidate:
                // After a network failure the same file is uploaded again. Any other failure asks
                // for a new photo.
                if (vinOCRStatus == VIN_OCR_STATUS_FAILURE_404 ){
                    afterPhotoCompressed();
                }else{
                    ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                }
                break;
            case R.id.rlShowDrivingLicense:
                // Tapping the preview offers a new photo only when there is no image; otherwise
                // only the analytics event is sent.
                if (isNull(finalImgPath)){
                    ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                }
                MobclickAgent.onEvent(this,"xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
                break;
            case R.id.rlUsage:
                // The three SYC task types get their own usage list; the result arrives under
                // REQ_CODE_SHIYONG_XZ.
                if(taskType == DefaultDataFactory.TASK_TYPE_SYC_FZK || taskType == DefaultDataFactory.TASK_TYPE_SYC_ZKWG || taskType == DefaultDataFactory.TASK_TYPE_SYC_ZKYG){
                    chooseParam("选择使用性质", Constant.REQ_CODE_SHIYONG_XZ, Constant.SHIYONGXINGZHI_SYC);
                }else{
                    chooseParam("选择使用性质", Constant.REQ_CODE_SHIYONG_XZ, Constant.SHIYONGXINGZHI);
                }
                break;
            case R.id.tvNextStep:
                submitCheck();
                break;
            case R.id.tv_right:
                autoSave();
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(this,"jigou_xianshangbaocun");
                break;
            case R.id.hintText:
                // Shows the form for manual entry without a photo.
                triggerLicensePageInfo(true);
                MobclickAgent.onEvent(this,"xinjianbianjieguzhi_shibiexingshizheng_zhijiedianxiexinxidianji");
                break;
            default:
                break;
        }
    }

    /**
     * Clears the views and the cache's stored image path. The in-memory vin, carPlate and other
     * copies keep their values until the text watchers or the next save update them.
     */
    private void clearData(){
        isSaveCarPlate = false;
        cache.setDriveLicense("");
        etVin.setText("");
        etCarPlate.setText("");
        etBrand.setText("");
        etEngineNo.setText("");
        etPrice.setText("");
        tvUsage.setText("");
        tvDate.setText("");
    }


    /**
     * Each direction returns early when the panel is already in that state, so the same animation
     * is not restarted. Opening sets the view visible before animating; closing relies on the
     * animation end to hide it.
     */
    private synchronized void setSelectRegionLayoutStates(boolean open){
        if(open){
            if(rlSelectRegion.getVisibility() == View.VISIBLE)
                return;
            setVisible(rlSelectRegion);
            rlSelectRegion.startAnimation(animationOpenSelectRegion);
        }else{
            if(rlSelectRegion.getVisibility() == View.GONE)
                return;
            rlSelectRegion.startAnimation(animationCloseSelectRegion);
        }
    }

    private boolean checkCurrentPageInfo() {
        // True when any in-memory value except the VIN is non-empty.
        return !TextUtils.isEmpty(carPlate) || !TextUtils.isEmpty(usage) || !TextUtils.isEmpty(brand) || !TextUtils.isEmpty(engineNum) || !TextUtils.isEmpty(regDate) || !TextUtils.isEmpty(price);
    }

    @Override protected void initMuliteState() {
        super.initMuliteState();
    }

    private void triggerLicensePageInfo(boolean needShow) {
        // needShow true shows the form and camera prompt and hides the hint. The tips row is
        // toggled only while the failure area is hidden.
        hintLayout.setVisibility(needShow ? View.GONE : View.VISIBLE);
        llCamera.setVisibility(needShow ? View.VISIBLE : View.GONE);
        hintText.setVisibility(needShow ? View.GONE : View.VISIBLE);

        if (llVerificationFailed.getVisibility() == View.GONE){
            licenseTipsLayout.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }

        licenseLayout.setVisibility(needShow ? View.VISIBLE : View.GONE);

        // With nothing filled in, the hint area is shown again even though the form is visible. A
        // fresh task opened through hintText therefore shows form, camera prompt, tips and hint
        // together.
        if(!checkCurrentPageInfo() && needShow){
            setVisible(hintLayout);
        }
    }

    private void chooseParam(String title,int request,String[] arr) {
        // SingleChooseActivity receives the option array and title; onActivityResult reads the
        // choice from the "result" extra.
        Intent mIntent = new Intent(this, SingleChooseActivity.class);
        mIntent.putExtra("arr", arr);
        mIntent.putExtra("title", title);
        startActivityForResult(mIntent,request);
    }

    private void chooseDate(int request) {
        Intent mIntent = new Intent(this, SelectDateActivity.class);
        // Registration dates start at 1990-01; the picked value comes back in the "car_Time_MSG"
        // extra.
        mIntent.putExtra("Minyear", DateTimeUtils.getYear4String("1990-01"));
        mIntent.putExtra("MinMonth", DateTimeUtils.getMonth4String("1990-01"));
        mIntent.putExtra("title", "注册日期");
        startActivityForResult(mIntent,request);
    }

    @Override public void onBackPressed() {
        // The default handling runs first and the draft is saved afterwards, within the same call.
        super.onBackPressed();
        autoSave();
    }

    private void submitCheck(){
        // Saves before validating, so the next screen, which gets only the row id, reads the
        // current values from the database.
        autoSave();
        if(checkAllParams(true)){
            // A locally valid VIN goes straight to confirmation. Otherwise a whitelist check
            // decides, preceded by a prompt when AppContext reports no network.
            if(CarVINCheck.getInstance().isVINValid(vin)){
                showConfirmDialog();
            }else{
                if(!AppContext.isNetWork){
                    showQueryWhiteListDialog();
                }else{
                    queryWhiteList();
                }
            }
        }
    }

    private void queryWhiteList() {
        // The presenter is created on first use. Its result arrives in onCompleted, and the
        // request parameters come from getParams_2.
        if(mWhiteListPresenter == null){
            mWhiteListPresenter = new WhiteListPresenter(getApplicationContext());
            mWhiteListPresenter.attachView(this);
        }
        mWhiteListPresenter.queryWhiteList();
    }

    private void showConfirmDialog(){
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle("请核实您的VIN码:")
                .setMessage(etVin.getText().toString().toUpperCase())
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    // The next screen receives only the id, which depends on the save in
                    // submitCheck.
                    Intent intent = new Intent(this, NewAddTaskStep2Activity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }

    private void showQueryWhiteListDialog(){
        new AlertDialog.Builder(this).setCancelable(true)
                .setMessage("您填写的VIN本地验证未通过，将发起白名单校验，确认校验请继续")
                .setPositiveButton("继续校验", (dialog, which) -> {
                    dialog.dismiss();
                    queryWhiteList();
                }).setNegativeButton("取消校验", (dialog, which) -> dialog.dismiss()).show();
    }

    @Override public void showVinResult(UpLoadVinImageData upLoadVinImageData) {
        // For a SUCCESS status, the VIN decides the outcome. An empty VIN means nothing was
        // recognised: the form is cleared but the other recognised fields are still filled in
        // below. A VIN shorter than 17 characters or containing I, O or Q is a failure, but is
        // still shown for correction. Anything else is a success. Any other status is a failure:
        // the form is cleared and the service message is shown.
        setGone(llBeingIdentified);
        CommonUtil.dismissDialog();
        if (upLoadVinImageData.getStatus() == Constant.SUCCESS) {
            String vinStr = upLoadVinImageData.getInfo().getVin();
            if (TextUtils.isEmpty(vinStr)) {
                vinOCRStatus = VIN_OCR_STATUS_VIN_FAILURE;
                lastFailedUrl = upLoadVinImageData.getInfo().getImgURL();
                clearData();
                autoSave();
            } else if (vinStr.length() < 17 || vinStr.contains("I") || vinStr.contains("O") || vinStr.contains("Q")) {
                vinOCRStatus = VIN_OCR_STATUS_FAILURE;
                lastFailedUrl = upLoadVinImageData.getInfo().getImgURL();
                MyToast.showShort("VIN码识别不正确");
            } else {
                vinOCRStatus = VIN_OCR_STATUS_SUCCESS;
                lastSuccessUrl = upLoadVinImageData.getInfo().getImgURL();
                etVin.setText(vinStr);
            }
            // This runs before setResult2Text changes the fields; the debounced text watchers
            // re-evaluate the button about 500 ms after those changes.
            checkButtonStatus();
            setResult2Text(upLoadVinImageData);
            autoSave();
        } else {
            vinOCRStatus = VIN_OCR_STATUS_FAILURE;
            lastFailedUrl = upLoadVinImageData.getInfo().getImgURL();
            MyToast.showShort(upLoadVinImageData.getMsg());
            clearData();
            autoSave();
        }

        vinStatus();
    }

    @Override
    public void showVinError(String errorMsg) {
        CommonUtil.dismissDialog();
        // 超时、网络情况
        if ("Timeout".equals(errorMsg)) {
            vinOCRStatus = VIN_OCR_STATUS_FAILURE_404;
            clearData();
            autoSave();
            vinStatus();
            MyToast.showShort("网络不给力，请稍后再试");
        }
    }

    /**
     * 将请求结果转换为文本显示
     */
    private void setResult2Text(UpLoadVinImageData upLoadVinImageData) {
        // Fills only the values the service returned, so fields it left empty keep what the user
        // typed.
        triggerLicensePageInfo(true);
        if(!isNull(upLoadVinImageData.getInfo().getVin()))
            etVin.setText(upLoadVinImageData.getInfo().getVin());
        if(!isNull(upLoadVinImageData.getInfo().getPlateno())){
            // A plate such as "粤B12345" whose first character is a known abbreviation is split
            // into prefix "粤" and field "B12345". Otherwise the whole plate goes into the field
            // and the current prefix is kept.
            if(Arrays.asList(SELECT_AREAS).contains(upLoadVinImageData.getInfo().getPlateno().substring(0,1))) {
                tvRegionShort.setText(upLoadVinImageData.getInfo().getPlateno().substring(0, 1));
                etCarPlate.setText(upLoadVinImageData.getInfo().getPlateno().substring(1, upLoadVinImageData.getInfo().getPlateno().length()));
            }else{
                etCarPlate.setText(upLoadVinImageData.getInfo().getPlateno());
            }
        }
        if(!isNull(upLoadVinImageData.getInfo().getModel()))
            etBrand.setText(upLoadVinImageData.getInfo().getModel());
        if(!isNull(upLoadVinImageData.getInfo().getEngineno()))
            etEngineNo.setText(upLoadVinImageData.getInfo().getEngineno());
    }

    private void initCache(){
        if(isNull(cache)){
            setGone(licenseLayout);
            setVisible(hintText);
            return;
        }

        /*只有在识别状态全部成功的情况下，照片地址才会存本地*/
        finalImgPath = cache.getDriveLicense();
        // autoSave stores the image path only after a successful recognition, so a stored path
        // restores the success state.
        if(!TextUtils.isEmpty(finalImgPath)){
            setDrivingLicensePath(finalImgPath);
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
            vinOCRStatus = VIN_OCR_STATUS_SUCCESS;
        }
        vin = cache.getVin();
        carPlate = cache.getCarLicense();
        usage = cache.getUserService();
        brand = cache.getRecordBrand();
        engineNum = cache.getEngineNum();
        regDate = cache.getRecordDate();
        price = cache.getPrice();

        // Any stored value shows the form instead of the hint.
        if(!isNull(finalImgPath) || !isNull(carPlate) || !isNull(usage) || !isNull(brand)
                || !isNull(engineNum) || !isNull(regDate) || !isNull(price)){
            setGone(hintText);
            setVisible(licenseLayout);
        }

        if(!TextUtils.isEmpty(vin)){
            etVin.setText(vin);
        }
        if(!TextUtils.isEmpty(carPlate)){
            // Same split as in setResult2Text: a known first character becomes the prefix and the
            // rest fills the field.
            if(Arrays.asList(SELECT_AREAS).contains(carPlate.substring(0,1))){
                tvRegionShort.setText(carPlate.substring(0,1));
                etCarPlate.setText(carPlate.substring(1, carPlate.length()));
            }else{
                etCarPlate.setText(carPlate);
            }
        }
        if(!TextUtils.isEmpty(usage)){
            tvUsage.setText(usage);
        }
        if(!TextUtils.isEmpty(brand)){
            etBrand.setText(brand);
        }
        if(!TextUtils.isEmpty(engineNum)){
            etEngineNo.setText(engineNum);
        }
        if(!TextUtils.isEmpty(regDate)){
            tvDate.setText(regDate);
        }
        if(!TextUtils.isEmpty(price)){
            etPrice.setText(price);
        }

        vinStatus();

        etVin.setImeOptions(EditorInfo.IME_ACTION_NEXT);

    }

    /**
     * 展示图片
     * @param imgPath
     */
    private void setDrivingLicensePath(String imgPath){
        // The views are switched only when the preview reports that it accepted the path;
        // otherwise the camera prompt stays.
        if(sdlvShowDrivingLicense.setImagePath(imgPath)){
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
        }
    }

    /**
     * 显示状态
     */
    private void vinStatus() {
        // Every call starts from the red result colour with the tips hidden; only the success
        // branch turns the text grey.
        tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#FD6767"));
        setGone(licenseTipsLayout);
        switch (vinOCRStatus) {
            // Recognition failed or gave a malformed VIN: the photo is kept with delete and
            // re-upload controls, and a re-identification message is shown.
            case VIN_OCR_STATUS_FAILURE:
                setVisible(licenseLayout);
                setGone(llCamera);
                setGone(hintLayout);
                setVisible(llVerificationFailed);

                setVisible(sdlvShowDrivingLicense);

                setVisible(ivDeleteDrivingLicence);

                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_upload);

                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_identification);

                break;
            // No network or timeout: the retry button is labelled re-identify, and onClick
            // re-uploads the same file instead of asking for a new photo.
            case VIN_OCR_STATUS_FAILURE_404:
                setVisible(licenseLayout);
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setGone(hintLayout);
                setVisible(sdlvShowDrivingLicense);

                setVisible(ivDeleteDrivingLicence);

                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_identification);

                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_no_net);
                break;
            // Success hides the retry button but keeps the delete control so the user can replace
            // the photo.
            case VIN_OCR_STATUS_SUCCESS:
                setVisible(licenseLayout);

                setGone(llCamera);
                setGone(tvReValidate);
                setGone(hintLayout);
                setVisible(sdlvShowDrivingLicense);
                setVisible(llVerificationFailed);

                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#B7BFC8"));
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_success);

                setVisible(ivDeleteDrivingLicence);
                break;
            case VIN_OCR_STATUS_VIN_FAILURE:
                setVisible(licenseLayout);
                setGone(llCamera);
                setVisible(llVerificationFailed);

                setGone(hintLayout);
                setVisible(sdlvShowDrivingLicense);

                setVisible(ivDeleteDrivingLicence);

                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_upload);

                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_upload);
                break;
            // No attempt yet. The camera prompt replaces the preview. The tips show when the form
            // is visible but no image exists. The result area is shown only when both the tips and
            // the hint text are hidden.
            case 0:
                setVisible(llCamera);
                setGone(sdlvShowDrivingLicense);
                setGone(tvReValidate);
                setGone(llVerificationFailed);
                setGone(ivDeleteDrivingLicence);
                setGone(tvDrivingLicenseIdentifyResults);
                if (licenseLayout.getVisibility() == View.VISIBLE && isNull(finalImgPath)){
                    setVisible(licenseTipsLayout);
                }

                if (licenseTipsLayout.getVisibility() == View.GONE && hintText.getVisibility() != View.VISIBLE){
                    setGone(hintLayout);
                    setVisible(llVerificationFailed);
                    setVisible(tvDrivingLicenseIdentifyResults);
                }else{
                    setGone(llVerificationFailed);
                }
                break;
            default:

                break;
        }
    }

    private void initListener(){
        // Each stream waits for 500 ms without further changes before emitting, so quick typing
        // triggers one check. RxJava's debounce emits on its computation scheduler, so results are
        // moved back to the main thread before touching views.
        RxTextView.textChangeEvents(etVin).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(etCarPlate).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(tvUsage).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(etBrand).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(etEngineNo).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(tvDate).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        RxTextView.textChangeEvents(etPrice).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Taps on the date row are limited to one per second, so a double tap does not open two
        // pickers.
        RxView.clicks(rlChoosedate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                        chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ);
                    }, Throwable::printStackTrace);
        etVin.setOnFocusChangeListener(this);
        etCarPlate.setOnFocusChangeListener(this);
        etPrice.setOnFocusChangeListener(this);
        etBrand.setOnFocusChangeListener(this);
        etEngineNo.setOnFocusChangeListener(this);
    }

    @Override public void onFocusChange(View view, boolean b) {
        // Validation runs when a field loses focus. Gaining focus closes the region panel if it is
        // open.
        if(!b){
            switch (view.getId()){
                case R.id.etVin:
                    checkVin(true);
                    break;
                case R.id.etCarPlate:
                    // With isCheckOnly true, checkLicencePlate skips its checks and returns true,
                    // so leaving the plate field shows no message.
                    checkLicencePlate(true, true);
                    break;
            }
        }else{
            if(rlSelectRegion.getVisibility() == View.VISIBLE){
                setSelectRegionLayoutStates(false);
            }
        }
    }

    private boolean isDataSaving = false;
    /***
     * 自动保存
     */
    private void autoSave() {
        LogUtil.e(TAG, "auto save，time:" + Calendar.getInstance().getTime().toLocaleString());
        // The flag stops a second save from starting while one is running; it is cleared only
        // after the database update at the end.
        if(isDataSaving){
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return ;
        }
        isDataSaving = true;
        // The license image path is persisted only for a successful recognition, which is what
        // initCache relies on.
        if (!TextUtils.isEmpty(finalImgPath) && vinOCRStatus == VIN_OCR_STATUS_SUCCESS)
            cache.setDriveLicense(finalImgPath);
        if (cache == null)
            return;
        cache.setVin(etVin.getText().toString().trim().toUpperCase());
        if (isSaveCarPlate || !isNull(etCarPlate.getText().toString().trim())) {
            // The prefix and field are saved together in upper case, for example "京" and "a12345"
            // become "京A12345".
            cache.setCarLicense((tvRegionShort.getText().toString().trim()+etCarPlate.getText().toString().trim()).toUpperCase());
        } else {
            cache.setCarLicense("");
        }
        cache.setRecordBrand(etBrand.getText().toString().trim());
        cache.setEngineNum(etEngineNo.getText().toString().trim());
        cache.setRecordDate(tvDate.getText().toString().trim());

        try {
            // Empty or non-numeric text throws NumberFormatException and stores "". A number such
            // as 12.5 is stored as formatted by StringUtil.formatPrice.
            double price = Double.valueOf(etPrice.getText().toString().trim());
            cache.setPrice(StringUtil.formatPrice(price));
        } catch (NumberFormatException e) {
            cache.setPrice("");
        }
        cache.setUserService(tvUsage.getText().toString().trim());
        cache.setRecordDate(tvDate.getText().toString().trim());

        if(!TextUtils.isEmpty(lastSuccessUrl)){
            cache.setImageUrl(lastSuccessUrl);
        }else if(!TextUtils.isEmpty(lastFailedUrl)){
            cache.setImageUrl(lastFailedUrl);
        }

        DBManager.getInstance().update(cache);
        isDataSaving = false;
    }

    /**
     * 检测vin是否正确
     * @return
     */
    private boolean checkVin(boolean needHint){
        // Reads the raw text, so an empty field returns false without a message. A length of 17 or
        // more passes the length check. "I", "O" and "Q" are rejected after upper-casing, so a
        // lower-case "o" is caught too.
        vin = etVin.getText().toString();
        if(TextUtils.isEmpty(vin))
            return false;
        vin = vin.toUpperCase();
        if(vin.length() < 17){
            if(needHint)
                MyToast.showShort("请输入正确的VIN码");
            return false;
        }else if(vin.contains("I") || vin.contains("O") || vin.contains("Q")){
            if(needHint)
                MyToast.showShort("VIN码不能包含I、O、Q");
            return false;
        }
        return true;
    }
    /**
     * 检测所有的参数是否合格
     * @return
     */
    private boolean checkAllParams(boolean needHint) {
        // The VIN is required and must pass checkVin, and the plate must pass checkLicencePlate.
        // The date is checked only when present. Usage, brand, engine number and price are
        // optional here.
        vin = etVin.getText().toString().trim();
        // VIN码
        if (isNull(vin)) {
            if(needHint)
                MyToast.showShort("请输入VIN码");
            return false;
        }

        // VIN码格式错误
        if(!checkVin(needHint))
            return false;

        if(!checkLicencePlate(needHint, false)){
            return false;
        }

        // 日期格式错误
        if (!StringUtil.isEmpty(tvDate.getText().toString())) {
            if ((!DateTimeUtils.isDate(tvDate.getText().toString()))) {
                MyToast.showLong("注册日期格式错误");
                return false;
            }
        }
        return true;
    }

    private boolean checkLicencePlate(boolean needHint, boolean isCheckOnly) {
        if (!isCheckOnly && !isNull(etCarPlate.getText().toString().trim())) {
            carPlate = tvRegionShort.getText().toString().trim()+etCarPlate.getText().toString().trim();
            carPlate = carPlate.toUpperCase();

            if (isNull(carPlate)) {
                return false;
            }
            if (EmojiUtils.isEmojiCharacter(carPlate)){
                if(needHint)
                    MyToast.showShort("车牌号码不能含有emoji表情");
                return false;
            }
            // 车牌号码错误
            if (!StringUtil.isLicencePlate(carPlate) || carPlate.contains("I") || carPlate.contains("O")) {
                if(needHint)
                    MyToast.showShort("请正确输入车牌号码");
                return false;
            }
        }
        return true;
    }

    /**
     * 检查必填项是否都填啦
     */
    private void checkButtonStatus() {
        // Only the colour changes; the button stays clickable, and submitCheck validates again
        // with messages.
        if (checkAllParams(false)) {
            tvNextStep.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        } else {
            tvNextStep.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case Constant.REQ_CODE_CAMERA:
                    Intent intent = data;
                    if(isNull(intent)){
                        return;
                    }
                    // The camera returns its file path in "imgPath". That image is shown and
                    // uploaded without compression, and only when the file exists.
                    String tempPath = intent.getStringExtra("imgPath");
                    if(isNull(tempPath)){
                        return;
                    }
                    if (!FileUtils.fileExist(tempPath)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    finalImgPath = tempPath;
                    setDrivingLicensePath(finalImgPath);

                    afterPhotoCompressed();
                    break;
                case Constant.REQ_CODE_GALLERY:
                    if (data != null) {
                        // Only the first returned path is used. It must name a readable, non-empty
                        // file before it is compressed.
                        ArrayList<String> paths = data.getStringArrayListExtra("localPhotos");
                        if (paths == null || paths.size() == 0) {
                            return;
                        }
                        String path = paths.get(0);
                        if (path == null || "".equals(path))
                            return;
                        // The old preview is cleared before the new path is checked, so an
                        // unusable pick leaves no preview.
                        sdlvShowDrivingLicense.setImageURI("");
                        finalImgPath = path;

                        File file = new File(finalImgPath);
                        if (!file.exists() || !file.canRead() || file.length() <= 0) {
                            return;
                        }

                        compressImage();
                    }
                    break;
                case Constant.REQ_CODE_SHIYONG_XZ:
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("result"))) {
                            tvUsage.setText(data.getStringExtra("result"));
                        }
                    }
                    break;
                case Constant.REQ_CODE_ZHUCERIQI_XZ:
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                            tvDate.setText(data.getStringExtra("car_Time_MSG"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void compressImage(){
        // The compressed file gets a timestamp name and is then copied to a fixed per-task
        // location.
        ImageCompressor.get(this)
                .setFilename(String.valueOf(System.currentTimeMillis()))
                .load(new File(finalImgPath))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Any previous license copy for this task is deleted first, so each task
                        // keeps one file, for example NEW_ROOT_PATH/42/DrivingLicense.jpg for id
                        // 42.
                        String mDirUrl = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator + "DrivingLicense.jpg";
                        com.blankj.utilcode.utils.FileUtils.deleteFile(mDirUrl);
                        com.blankj.utilcode.utils.FileUtils.copyFile(file.getAbsolutePath(), mDirUrl);
                        finalImgPath = mDirUrl;

                        setDrivingLicensePath(finalImgPath);
                        afterPhotoCompressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure only the progress dialog is dismissed; the gallery path stays
                        // in finalImgPath.
                        CommonUtil.dismissDialog();
                    }
                }).launch();
    }

    private void afterPhotoCompressed(){
        File file = new File(finalImgPath);
        // A missing file does nothing. Online, the upload starts and its outcome arrives in
        // showVinResult or showVinError. Offline, the status becomes the network-failure state so
        // the retry button re-uploads this file later.
        if(file.exists()){
            if(AppContext.isNetWork){
                setGone(hintLayout);
                setGone(licenseTipsLayout);
                setVisible(llVerificationFailed);
                setGone(llCamera);

                toUpLoadTaskPresenter.upLoadVinTask(file.getAbsolutePath());
            }else{
                setVisible(hintLayout);
                setGone(llVerificationFailed);
                setVisible(llCamera);
                setGone(llBeingIdentified);
                CommonUtil.dismissDialog();
                MyToast.showShort("网络请求失败，请检查您的网络");
                vinOCRStatus = VIN_OCR_STATUS_FAILURE_404;
                vinStatus();
            }
        }
    }

    @Override public void onCancel(DialogInterface dialogInterface) {

    }

    /**
     * 跳转拍照
     */
    public void toCamera() {
        Intent intent = new Intent(this, SingleShotCameraActivity.class);
        // These extras describe a single driving-license shot for this task; the result returns
        // under REQ_CODE_CAMERA with the image path.
        intent.putExtra("isGetDrivingLicense", true);
        intent.putExtra("position", 0);
        intent.putExtra("photoType", 0);
        intent.putExtra("taskType", cache.getType());
        intent.putExtra("id", id);
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * 拍照或从相册选择图片
     */
    @Override public void onClick(int btn) {
        switch (btn) {
            case R.id.take:
                // Below Android M permissions are granted at install, so the camera opens
                // directly. Otherwise it opens only after camera and storage access are both
                // granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    toCamera();
                } else {
                    PermissionHelper.getInstance().requestPermission(
                            isAllGranted -> {
                                if(isAllGranted){
                                        toCamera();
                                }
                            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case R.id.photo:
                // The gallery always goes through the storage permission request and opens only
                // when it is granted.
                PermissionHelper.getInstance().requestPermission(
                        isAllGranted -> {
                            if(isAllGranted){
                                Intent intent = new Intent(DrivingLicenseIdentifyActivity.this, SelectPhotoActivity.class);
                                intent.putExtra("localPhotosTitle", "行驶证");
                                intent.putExtra("isLockPhotoSample", true);
                                intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
                                startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                                overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }


    @Override
    public Map<String, String> getParams_2() {
        // Sends the vin field, which checkAllParams last refreshed from the trimmed input, through
        // MD5Utils.encryptParams.
        Map<String,String> params=new HashMap<>();
        params.put("vin",vin);
        return MD5Utils.encryptParams(params);
    }

    @Override
    public void onCompleted(VinWhiteListEntity resultEntity) {
        // Missing data counts as not whitelisted and shows the error instead of the confirmation
        // dialog.
        if (resultEntity.getData() != null && resultEntity.getData().isIsVinWhite()) {
            showConfirmDialog();
        } else {
            showError("根据VIN校验规则，可能存在填写错误，请仔细核对!");
        }
    }

    @Override
    public void onKGParamSuccess(BaseResponse baseResponse) {

    }
}
