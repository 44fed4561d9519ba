/*
 * Runs the home screen: a banner plus a grid of order-status tiles chosen by the logged-in user's
 * type, with counts filled in from the main page info that HomePresenter returns through the view
 * interfaces. onCreate needs a user, then binds views, creates and attaches both presenters, asks
 * for storage access, loads product types when online, registers push tags and subscribes to
 * EventBus. Each onResume refreshes the draft count and requests main page info and special
 * configuration again. The first successful reply may open a prompt about rejected or returned
 * orders. EventBus events set red tips, close the prompt or retry tag registration.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.ZipUtils;
import com.garlanix.jcpt.adpter.YiXinHomeAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.IndexData;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.data.vo.ShowRedData;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.presenter.HomePresenter;
import com.garlanix.jcpt.presenter.SpecialConfigPresenter;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.service.MyIntentService;
import com.garlanix.jcpt.updateapp.UpdateManager;
import com.garlanix.jcpt.view.NewSwipeRefreshLayout;
import com.garlanix.jcpt.viewinterface.HomeActivityInterface;
import com.garlanix.jcpt.viewinterface.SpecialConfigInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives callbacks from both presenters: main page and product type results through
 * HomeActivityInterface, and special configuration and resources through SpecialConfigInterface.
 */
public class YiXinHomeActivity_bak extends BaseActivity implements HomeActivityInterface, SpecialConfigInterface {

    @BindView(R.id.gridview)
    RecyclerView gridview;

    /**
     * Tile list; adapter position p shows mData index p - 1, because adapter position 0 is the
     * full-width banner.
     */
    private List<IndexData> mData;
    private YiXinHomeAdapter yixinHomeAdapter;
    private User user;

    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo." + "MESSAGE_RECEIVED_ACTION";

    /**
     * Ensures the rejected/returned prompt opens at most once per activity instance: reset in
     * onCreate, set by the first success that carries data.
     */
    public boolean dialogShown = false;
    /**
     * Cleared in onStop and set again in onResume, so main page replies that arrive while the
     * screen is stopped are dropped by success.
     */
    private boolean netFlag = true;
    @BindView(R.id.swiperefresh)
    NewSwipeRefreshLayout swiperefresh;
    /**
     * Both flags are set by initHomeData and handed to the adapter in initData.
     */
    private boolean isShowRefuseRule = true;
    private boolean isShowCameraSample = true;

    private SweetAlertDialog sweetAlertDialog;

    private String DATA_RESOURCES_PATH = "/mnt/sdcard/JZGOrg/DataResources";

    private HomePresenter homePresenter;
    private SpecialConfigPresenter specialConfigPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_xin_home_change);
        unbinder = ButterKnife.bind(this);
        AppContext.DATA_RESOURCES_PATH = DATA_RESOURCES_PATH;
        user = appContext.getUser_2();
        if (user != null) {
            userTypeOp = user.getUserTypeOp();
        } else {
            // The tiles, the push tags and the adapter all need the user: without one, go to login.
            logout();
            return;
        }
        dialogShown = false;
        isCheckoutTags = true;
        // GUZHIJIEGUOPOS is the mData index of the "估值结果" tile: index 2 in the four-tile list for
        // type 2 and index 3 in the six-tile list for other types.
        if (2 == userTypeOp) {
            GUZHIJIEGUOPOS = 2;
        } else {
            GUZHIJIEGUOPOS = 3;
        }
        // initView runs before homePresenter exists, which is fine because the refresh lambda
        // reads the field only when a pull-to-refresh fires.
        initView();
        //homePresneter
        homePresenter = new HomePresenter(DataManager.getInstance(), activityInstance);
        homePresenter.attachView(this);
        specialConfigPresenter = new SpecialConfigPresenter(activityInstance, DataManager.getInstance());
        specialConfigPresenter.attachView(this);
        //申请SD卡读写权限  没有就自动弹会让用户确认是否赋予  调用新权限
        requestPermission();
        ZipUtils.copySpecialFileFromAssert();
        // Builds mData and the adapter; onResume uses yixinHomeAdapter right after this, so it has
        // to run in onCreate.
        initData();
        //获取配置信息
        if (AppContext.isNetWork) {  //如果有网络
            // The progress dialog opened here is closed by loadStatusSuccess or onHomeDataError.
            CommonUtil.showDialog(this);
            homePresenter.loadProductType(this);
        }
        initPush();
        // Registered last and unregistered in onDestroy; the three OnEvent methods run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    /**
     * Tag set last sent to the push service; stays null when the telephone may change but is
     * empty, and then no binding check is made.
     */
    public Set<String> tagSet;

    private void initPush() {
        // The "tuisong" extra marks a launch from a push notification; JumpService is then
        // stopped.
        boolean tuisong = getIntent().getBooleanExtra("tuisong", false);
        if (tuisong) {
            stopService(new Intent(this, JumpService.class));
        }
        if (JPushInterface.isPushStopped(appContext)) {
            JPushInterface.resumePush(appContext);
        }
        // With canChangeTel "0" the tag is the user id alone; otherwise it is the id followed by
        // the telephone, e.g. id 12 and telephone "345" give the tag "12345".
        if ("0".equals(user.getCanChangeTel())){
            tagSet = new HashSet<String>();
            tagSet.add(String.valueOf(user.getUserId()));
            JPushInterface.setTags(getApplicationContext(), 0, tagSet);
        }else {
            if (!TextUtils.isEmpty(user.getTelephone())){
                tagSet = new HashSet<String>();
                tagSet.add(String.valueOf(user.getUserId())+user.getTelephone());
                JPushInterface.setTags(getApplicationContext(), 0, tagSet);
            }
        }
        // The binding check runs only while isCheckoutTags is true; a JPushMessage event with a
        // nonzero error code clears it and reruns this method, so the retry sets the tags again
        // without another check.
        if (tagSet!=null&&tagSet.iterator().hasNext()&&isCheckoutTags) {
            JPushInterface.checkTagBindState(getApplicationContext(), 0, tagSet.iterator().next());
            isCheckoutTags = false;
        }
    }


    /**
     * Gives the grid focus, makes the status bar translucent and wires pull-to-refresh to reload
     * main page info.
     */
    private void initView() {
        gridview.setFocusable(true);
        gridview.setFocusableInTouchMode(true);
        gridview.requestFocus();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        swiperefresh.setColorSchemeResources(android.R.color.holo_blue_light);
        swiperefresh.setOnRefreshListener(() -> homePresenter.getMainPageInfo());
    }

    private static int GUZHIJIEGUOPOS = 3;
    private int userTypeOp;

    /**
     * 申请权限
     */
    private void requestPermission() {
        // An empty result goes straight to the zip update check, skipping initFile and
        // MyIntentService; a non-empty one leads to the branches below.
        String mString[] = PermissionHelper.getInstance().checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE"
                , "android.permission.READ_EXTERNAL_STORAGE");
        if (mString.length == 0) {
            specialConfigPresenter.isUpdataZip();
            return;
        }
        // Below Android 6.0 permissions are granted at install, so the file setup and service
        // start run without asking.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            appContext.initFile();
            startService(new Intent(this, MyIntentService.class));
            specialConfigPresenter.isUpdataZip();
        } else {
            PermissionHelper.getInstance().requestPermission((mSplashGranted) -> {
                if (mSplashGranted) {
                    appContext.initFile();                                          //版本兼容   6.0以上动态申请权限
                    startService(new Intent(this, MyIntentService.class));
                    specialConfigPresenter.isUpdataZip();//检查是否需要更新压缩包
                } else {
                    // On denial only a toast is shown: no file setup, no service and no zip update
                    // check.
                    Toast.makeText(this, "此功能需要开启SD卡读写授权，请在设置-权限管理中开启示例机构端的权限!", Toast.LENGTH_SHORT).show();
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        netFlag = false;
    }


    @Override
    public void success(MainPage mainPage) {
        // Replies that arrive after onStop are ignored entirely, including stopping the refresh
        // spinner.
        if (netFlag) {
            // The view is looked up again if the bound field is null, so stopping the spinner does
            // not fail.
            if (swiperefresh == null) {
                swiperefresh = findViewById(R.id.swiperefresh);
            }
            swiperefresh.setRefreshing(false);
            dismissDialog();
            MainPage.DataBean data = mainPage.getData();
            if (mainPage.getStatus() == Constant.SUCCESS) {
                if (data != null) {
                    MainPage.DataBean.TaskCountBean taskCount = data.getTaskCount();
                    //赋值
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getString().equals("正在估值")) {
                            mData.get(i).setNumber(taskCount.getEvaluatingCount());
                        } else if (mData.get(i).getString().equals("被退回")) {
                            mData.get(i).setNumber(taskCount.getBackCount());
                        } else if (mData.get(i).getString().equals("被拒评")) {
                            mData.get(i).setNumber(taskCount.getRejectCount());
                        }
                    }
                }
            }
            // The adapter is rebound with the reply even when the status is not SUCCESS or data is
            // null; the banner is stopped before the new info is set.
            yixinHomeAdapter.stopBanner();
            yixinHomeAdapter.setInfo(mainPage);
            yixinHomeAdapter.setContentData(mData);
            yixinHomeAdapter.notifyDataSetChanged();
            // Everything below reads the task counts, so a reply without data ends here after the
            // adapter update.
            if (data == null) return;
            String onLineRefundedCount = data.getTaskCount().getOnLineRefundedCount();
            String rejectCount = data.getTaskCount().getRejectCount();
            // With rejectCount "2" and onLineRefundedCount "1", the rejected dialog opens first
            // and its cancel button chains to the returned dialog; with rejectCount "0" or empty
            // the returned dialog opens directly; a count of "0" or empty never opens its dialog.
            if (!dialogShown) {
                dialogShown = true;
                if (!TextUtils.isEmpty(rejectCount)&&!TextUtils.equals(rejectCount,"0")) {
                    String confirmText = "立即修改";
                    // Only the confirm button label depends on isYxAccount; both labels open
                    // RejectedListActivity.
                    if (AppContext.getContext().isYxAccount()) {
                        confirmText = "立即查看";
                    }
                    sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("您有" + rejectCount + "条被拒评订单待处理")
                            .setConfirmText(confirmText)
                            .setCancelText("我知道了")
                            .setConfirmClickListener(dialog -> {
                                sweetAlertDialog.dismiss();
                                Intent intent = new Intent(YiXinHomeActivity_bak.this, RejectedListActivity.class);
                                startActivity(intent);
                                dialog.dismissWithAnimation();
                            })
                            .setCancelClickListener(dialog -> {
                                dialog.dismissWithAnimation();
                                if (!(TextUtils.isEmpty(onLineRefundedCount) || TextUtils.equals(onLineRefundedCount,"0"))) {
                                    showDialogs("您有" + onLineRefundedCount + "条线上退回订单待处理", "被退回", ReturnedListActivity.class);
                                }
                            });
                    // Not cancelable, so the back key cannot close the prompt; the user must press
                    // one of its two buttons.
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.show();
                }else if (!TextUtils.isEmpty(onLineRefundedCount)&& !TextUtils.equals(onLineRefundedCount,"0")) {
                     showDialogs("您有" + onLineRefundedCount + "条线上退回订单待处理", "被退回", ReturnedListActivity.class);
                }
            }
        }
    }

    /**
     * 显示会话框
     *
     * @param message 内容
     */
    private void showDialogs(String message, String title, Class intentClass) {
        // Opens intentClass with the given title as the "title" extra; the lambda parameter is the
        // clicked dialog, not the field it shares a name with.
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(message)
                .setConfirmText("立即修改")
                .setCancelText("我知道了")
                .setConfirmClickListener(sweetAlertDialog -> {
                    Intent intent = new Intent(YiXinHomeActivity_bak.this, intentClass);
                    intent.putExtra("title", title);
                    startActivity(intent);
                    sweetAlertDialog.dismissWithAnimation();
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    public void closeSweetDialog() {
        // Closes only the dialog last stored in the field; the error dialog in onHomeDataError is
        // a local and is not reached here.
        if (sweetAlertDialog != null) {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }
    }

    @Override
    public void filter_date(int model, int dimension) {
        super.filter_date(model, dimension);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    @Override
    public void goToSearch(View view) {
        super.goToSearch(view);
    }

    @Override
    protected void onResume() {
        // netFlag is set again before the requests below so their replies are handled.
        netFlag = true;
        initGuZhiJieguoPos();
        super.onResume();
        // The draft count from the database is clamped to at least 0 before it is shown.
        int count = DBManager.getInstance().getCount();
        //获取草稿箱数量
        if (count <= 0) {
            count = 0;
        }
        if (2 != appContext.getUser_2().getUserTypeOp()) {
            if (mData != null && mData.size() > 0) {
                // Searches from the end for the "草稿箱" tile, which only the non-type-2 list
                // contains.
                for (int i = mData.size() - 1; i > -1; i--) {
                    if ("草稿箱".equals(mData.get(i).getString())) {
                        mData.get(i).setNumber("" + count);
                        break;
                    }
                }
            }
        }
        if (2 != userTypeOp) {
            // Position 6 is the adapter slot for mData index 5, the "草稿箱" tile in the six-tile
            // list (index 5 plus one for the banner).
            yixinHomeAdapter.notifyItemChanged(6);
        }
        // Both loads run on every resume; their replies arrive in success/showError and
        // onLoadSpecialConfigSuccess.
        homePresenter.getMainPageInfo();
        loadSpecialConfiguration();
        // Constant.MSGRED is set by the ShowRedData event, so the message tip stays on across
        // resumes.
        if (Constant.MSGRED) {
            yixinHomeAdapter.showMsgTip();
        } else {
            yixinHomeAdapter.hideMstTip();
        }
        // Offline, the banner is started here because no main page reply is expected.
        if (!AppContext.isNetWork) {
            yixinHomeAdapter.turningBanner();
        }
        if (AppContext.isNetWork) {
            UpdateManager.getUpdateManager().checkAppUpdate(YiXinHomeActivity_bak.this);
        }
        MobclickAgent.onEvent(this, "shouye_fangwen_show");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null-checked because onCreate can return through logout before initData builds the
        // adapter.
        if (yixinHomeAdapter != null) {
            yixinHomeAdapter.stopBanner();
        }
    }

    /**
     * Sets the message tip and MSGRED at once; then, if the payload parses to taskStatus 6, marks
     * the tile at GUZHIJIEGUOPOS red. A null or malformed payload throws inside the try, so only
     * the red tile step is skipped.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(ShowRedData data) {
        if (yixinHomeAdapter != null) {
            yixinHomeAdapter.showMsgTip();
        }
        Constant.MSGRED = true;
        Gson gson = new Gson();
        String result = data.getResutl();
        // GUZHIJIEGUOPOS is static and shared, so it is recomputed from the current user before it
        // is used as an index.
        initGuZhiJieguoPos();
        try {
            PushReceiverData mShowRedData = gson.fromJson(result, PushReceiverData.class);
            int taskStatus = mShowRedData.getTaskStatus();
            if (6 == taskStatus) {
                mData.get(GUZHIJIEGUOPOS).setShowRedTip(true);
                yixinHomeAdapter.setGUZHIJIEGUOPOS(GUZHIJIEGUOPOS);
                yixinHomeAdapter.notifyItemChanged(GUZHIJIEGUOPOS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(PushReceiverData data) {
        // Any PushReceiverData event closes the prompt stored in the field, if it is showing.
        if (sweetAlertDialog != null) {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismissWithAnimation();
            }
        }
    }


    /**
     * True only between onCreate and the first binding check in initPush.
     */
    private boolean isCheckoutTags = false;

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(JPushMessage data) {
        // A zero error code means success and needs no action.
        if (data.getErrorCode() != 0) {
            isCheckoutTags = false;
            initPush();
        }
    }


    /**
     * Same rule as in onCreate, but reads the user from appContext each time.
     */
    private void initGuZhiJieguoPos() {
        if (2 == appContext.getUser_2().getUserTypeOp()) {
            GUZHIJIEGUOPOS = 2;
        } else {
            GUZHIJIEGUOPOS = 3;
        }
    }

    private void initData() {
        mData = new ArrayList<>();
        // Three columns: position 0 (the banner) spans all three and every tile takes one.
        GridLayoutManager layoutManagers = new GridLayoutManager(YiXinHomeActivity_bak.this, 3);
        //由于第0个位置显示广告条,所以占3个位置
        layoutManagers.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        gridview.setLayoutManager(layoutManagers);
        initHomeData();
        yixinHomeAdapter = new YiXinHomeAdapter(YiXinHomeActivity_bak.this, user);
        yixinHomeAdapter.setOnItemClickLitener((view, position) -> {
            // Example for a non-type-2 user: a click on position 4 gives mData index 3, the "估值结果"
            // tile, so its red tip is cleared before the screen opens.
            IndexData indexData = mData.get(position - 1);
            // Tiles without a target class do nothing on click.
            if (indexData.getaClass() != null) {
                if ((position - 1) == GUZHIJIEGUOPOS) {
                    indexData.setShowRedTip(false);
                }
                Intent i = new Intent(YiXinHomeActivity_bak.this, indexData.getaClass());
                i.putExtra("title", indexData.getString());
                // Only WebViewActivity targets get the tile's URL as the "path" extra.
                if (TextUtils.equals(indexData.getaClass()
                        .getName(), WebViewActivity.class.getName())) {
                    i.putExtra("path", indexData.getUrl());
                }
                setClickEvent(indexData.getString());
                startActivity(i);
            }
        });
        // Must come after initHomeData, which sets both flags passed to the adapter next.
        initGuZhiJieguoPos();
        yixinHomeAdapter.setShowCameraSample(isShowCameraSample);
        yixinHomeAdapter.setShowRefuseRule(isShowRefuseRule);
        yixinHomeAdapter.setGUZHIJIEGUOPOS(GUZHIJIEGUOPOS);
        gridview.setAdapter(yixinHomeAdapter);
    }

    /**
     * The order of the adds fixes each tile's index, and GUZHIJIEGUOPOS and the
     * notifyItemChanged(6) in onResume depend on it.
     */
    private void initHomeData() {
        if (userTypeOp == 2) {
            mData.add(new IndexData("正在估值", R.drawable.img_valuation, EvaluationListActivity.class));
            mData.add(new IndexData("被退回", R.drawable.img_return, ReturnedListActivity.class));
            mData.add(new IndexData("估值结果", R.drawable.img_valuationed, ValuationResultActivity.class));
            mData.add(new IndexData("已关闭", R.drawable.img_closed, ClosedOrderAct.class));
            isShowCameraSample = false;
        } else {
            mData.add(new IndexData("正在估值", R.drawable.img_valuation, EvaluationListActivity.class));
            mData.add(new IndexData("被退回", R.drawable.img_return, ReturnedListActivity.class));
            mData.add(new IndexData("被拒评", R.drawable.img_rejected, RejectedListActivity.class));
            mData.add(new IndexData("估值结果", R.drawable.img_valuationed, ValuationResultActivity.class));
            mData.add(new IndexData("已关闭", R.drawable.img_closed, ClosedOrderAct.class));
            mData.add(new IndexData("草稿箱", R.drawable.img_draft, DraftsOrderAct.class));
            isShowCameraSample = true;
        }

        // Appended last, so the indices of the tiles above stay the same.
        if (user.getTaskSourceID() == 481) {
            IndexData indexData = new IndexData("快速估值", R.drawable.img_quick_valuation, WebViewActivity.class);
            indexData.setUrl("http://m.valuation.example/?from=singlemessage");
            mData.add(indexData);
        }
        // Only "0", in any case, hides the refusal rule; a null or any other value shows it.
        isShowRefuseRule = !"0".equalsIgnoreCase(user.getIsDisplayRefuseRule());
    }

    /**
     * 添加点击事件
     *
     * @param string
     */
    private void setClickEvent(String string) {
        // Matched with contains in this order; "快速估值" matches none of these, so clicking it logs
        // no event.
        if (string.contains("正在估值")) {
            MobclickAgent.onEvent(this, "shouye_dianji_zhengzaiguzhi");
        } else if (string.contains("被退回")) {
            MobclickAgent.onEvent(this, "shouye_dianji_beituihui");
        } else if (string.contains("估值结果")) {
            MobclickAgent.onEvent(this, "shouye_dianji_guzhijieguo");
        } else if (string.contains("已关闭")) {
            MobclickAgent.onEvent(this, "shouye_dianji_yiguanbi");
        } else if (string.contains("草稿箱")) {
            MobclickAgent.onEvent(this, "shouye_dianji_caogaoxiang");
        } else if (string.contains("被拒评")) {
            MobclickAgent.onEvent(this, "shouye_dianji_beijuping");
        }
    }

    @Override
    public Map<String, String> getTotalCountParams() {
        // Both methods start from an empty map and return whatever MD5Utils.encryptParams builds
        // from it.
        Map<String, String> params = new HashMap<>();
        return MD5Utils.encryptParams(params);
    }

    @Override
    public Map<String, String> getLoadStatusParams() {
        Map<String, String> params = new HashMap<>();
        return MD5Utils.encryptParams(params);
    }

    @Override
    public void loadStatusSuccess(ProductTypeData response) {
        // Closes the dialog opened in onCreate; a null response leaves the cached "product_type"
        // JSON as it was.
        CommonUtil.dismissDialog();
        if (null == response) return;
        ACache.get(appContext).put("product_type", JSON.toJSONString(response));
    }

    @Override
    public void onHomeDataError() {
        // Without product types the session cannot continue, so the only button logs out.
        CommonUtil.dismissDialog();
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("由于您的网络问题,导致配置信息拉取失败,请重新登录")
                .setConfirmText("确定");
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(sweetAlertDialog12 -> {
            sweetAlertDialog12.dismissWithAnimation();
            logout();
        }).show();
    }

    // 退出登录
    public void logout() {
        //清除极光推送的标签
        Set<String> tagList = new HashSet<>();
        // Clears push tags by setting an empty set, drops the cached "User", opens MainActivity
        // with "edit" false and finishes this screen.
        JPushInterface.setTags(appContext, tagList, null);

        ACache.get(appContext).remove("User");
        Intent i = new Intent(YiXinHomeActivity_bak.this, MainActivity.class);
        i.putExtra("edit", false);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaching stops presenter callbacks from reaching a destroyed view; each presenter may
        // be null when onCreate ended early through logout.
        super.onDestroy();
        if (homePresenter != null) {
            homePresenter.detachView();
        }
        if (specialConfigPresenter != null) {
            specialConfigPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean getStatusFlag() {
        return false;
    }

    @Override
    public void showError(String msg) {
        // Stops the refresh spinner the same way success does, then shows the message as a toast.
        dismissDialog();
        if (swiperefresh == null) {
            swiperefresh = findViewById(R.id.swiperefresh);
        }
        swiperefresh.setRefreshing(false);
        LogUtil.e("nettag","showError");
        MyToast.showShort(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the home screen; any
        // other key returns false without passing through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return false;
    }

    /**
     * 获取特殊配置
     */

    private void loadSpecialConfiguration() {
        // Called on every resume; the result is stored by onLoadSpecialConfigSuccess through
        // DetectionConfigSelectHelper.
        specialConfigPresenter.loadSpecialConfiguration();
    }

    @Override
    public void onLoadSpecialConfigSuccess(SpecialConfiguration specialConfiguration) {
        DetectionConfigSelectHelper.saveSpecialConfiguration(specialConfiguration);
    }

    @Override
    public Map<String, String> getSpecialConfigParams() {
        Map<String, String> map = new HashMap<>();
        return MD5Utils.encryptParams(map);
    }

    /**
     * 下载数据资源文件
     */
    @Override
    public Map<String, String> getSpecialResourcesParams() {
        // Sends the cached "SpePicResource" version, or "1" when none is cached or it is empty, as
        // PicResourceVersion.
        Map<String, String> map = new HashMap<>();
        String filePicVersion = ACache.get(this).getAsString("SpePicResource");
        map.put("PicResourceVersion", TextUtils.isEmpty(filePicVersion) ? "1" : filePicVersion);
        return MD5Utils.encryptParams(map);
    }

    @Override
    public void onLoadSpecialResourcesSuccess() {
        dismissDialog();
    }

    @Override
    public void onLoadSpecialResourcesError() {
        dismissDialog();

    }

    private void test() {
    }
}
