/*
 * Runs the app's home screen: the signed-in user's card, order-type entry buttons, order tiles
 * with live counts, banners, an order-notice strip and a message badge, and reloads them when the
 * signed-in user changes or the app returns to the foreground. onCreate measures the layout,
 * builds the presenters, binds listeners and fills the user card, then starts the loads. Results
 * return through success, through onSuccess and onError keyed by numeric tags (1001 product
 * config, 1005 order notice, 1006 home config), and through the push-message callbacks. Product
 * config must load before the main-page counts are requested: updateOrderListStatus picks one call
 * or the other from isloadProductSuccess, and the 1001 handler chains straight into the count
 * request. The flags isFirstLogin, isloadProductSuccess and netFlag are shared by these paths;
 * onStop clears netFlag so that a main-page result arriving while the screen is stopped is
 * ignored.
 */
package com.garlanix.jcpt.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.utils.ThreadPoolUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogDataUpUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.SignUtls;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.home.AccountValidUtil;
import com.garlanix.jcpt.Utils.home.OrderUtil;
import com.garlanix.jcpt.animation.OrderNoticeAnimator;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.DiffOrderItem;
import com.garlanix.jcpt.data.vo.HomeViewConfigBean;
import com.garlanix.jcpt.data.vo.IndexData;
import com.garlanix.jcpt.data.vo.MainPage;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.data.vo.ShowRedData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.notice.OrderNoticeBean;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.UpdateUserInfoEvent;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.helper.HomeOrderHelper;
import com.garlanix.jcpt.helper.MessageHelper;
import com.garlanix.jcpt.listener.HomeXRefreshViewListener;
import com.garlanix.jcpt.presenter.HomePresenter;
import com.garlanix.jcpt.presenter.ProductPresenter;
import com.garlanix.jcpt.presenter.PushMessagePresenter;
import com.garlanix.jcpt.presenter.notice.OrderNoticePresenter;
import com.garlanix.jcpt.service.DeleteUnUseDataRunnable;
import com.garlanix.jcpt.service.MyPushMessageService;
import com.garlanix.jcpt.ui.Camera.camera2.Camera2Activity;
import com.garlanix.jcpt.ui.order.RejectedOrderAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.updateapp.UpdateManager;
import com.garlanix.jcpt.view.HomeBottomCustomView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.OrderItemView;
import com.garlanix.jcpt.view.OrderListView;
import com.garlanix.jcpt.view.OrderTypeView;
import com.garlanix.jcpt.view.XRefreshHeadView;
import com.garlanix.jcpt.viewinterface.HomeActivityInterface;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.PushMessageInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements several callback interfaces so that the presenters, the bottom banner view and the
 * message helper all report back to this one activity.
 */
public class HomeNewActivity extends BaseActivity implements HomeActivityInterface, HomeBottomCustomView.HCVonListener, PushMessageInterface, MessageHelper.IUpdateMessageable, ICommonInterface<Object> {
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.home_bottom_customview)
    HomeBottomCustomView homeBottomCustomView;
    @BindView(R.id.lin_order)
    LinearLayout linOrder;
    @BindView(R.id.rel_userinfo)
    RelativeLayout relUserInfo;
    @BindView(R.id.user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_channelid)
    TextView userChannelid;
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    @BindView(R.id.order_type_view)
    OrderTypeView orderTypeView;
    @BindView(R.id.error_layout)
    MyErrorLayout myErrorLayout;
    @BindView(R.id.order_list_view)
    OrderListView orderListView;
    @BindView(R.id.txt_red)
    TextView txtRed;
    /**
     * Entries behind the order tiles; initHomeOrderView rebuilds it from HomeOrderHelper, and
     * onUpdateOrderCount may append optional entries before the tiles are redrawn.
     */
    private List<IndexData> mData = new LinkedList<>();
    public static final String MESSAGE_RECEIVED_ACTION = "com.garlanix.jcpt.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static so it can be read without an instance; true from onResume or the foreground event
     * until onPause.
     */
    public static boolean isForeground = false;
    /**
     * Makes showOrderDialog act only on its first call; nothing in this class sets it back to
     * false.
     */
    public boolean dialogShown = false;

    private User user;
    private int userTypeOp;
    /**
     * Set by the foreground event, which already reloads everything, so that the onResume that
     * follows skips its own reload; onResume clears it at the end.
     */
    private boolean isFrontDeskRefresh;
    /**
     * Tile views handed to orderListView.initHomeData; onUpdateOrderCount walks this list right
     * after that call to put a count on each tile.
     */
    private List<OrderItemView> orderLists = new LinkedList<>();
    /**
     * Static list of order notices, replaced on each tag 1005 success and emptied on a 1005 error.
     */
    public static List<OrderNoticeBean> orderNoticeData = new ArrayList<>();
    private Subscription subscribe;
    /**
     * Picture URLs last given to the bottom banner view; success compares its first entry with the
     * new data to decide whether to push the banners again.
     */
    List<String> bannerList = new ArrayList<>();
    List<MainPage.DataBean.BannerBean> banners = null;
    /**
     * Newly returned and newly rejected order counts from OrderUtil.compareLocalIds;
     * showOrderDialog shows a dialog for each one above zero.
     */
    int OnLineRefundedCount = 0;
    int RejectCount = 0;
    /**
     * Selects the next request in updateOrderListStatus: false fetches product config, true only
     * refreshes the counts.
     */
    private boolean isloadProductSuccess = false;
    /**
     * Cleared in onStop and set again on resume or the foreground event; success ignores results
     * while it is false.
     */
    private boolean netFlag = true;
    /**
     * Encrypted parameters for the push-message load, first built in init and rebuilt from an
     * empty map whenever the user changes.
     */
    Map<String, String> messageParams = new HashMap<>();

    /**
     * Filled only by a successful success call; onUpdateOrderCount reads it without a null check,
     * so it must run after that assignment.
     */
    MainPage.DataBean.TaskCountBean taskCount = null;

    private void testHttpRequest() {
    }

    AccountValidUtil accountValidUtil;//检查有效期

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean getStatusFlag() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs, so the base class already sees false during its own
        // onCreate.
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        ButterKnife.bind(this);

        // The order below matters: calculateDp needs the views ButterKnife just bound, and init
        // creates the presenters that later steps call.
        MobclickAgent.onEvent(activityInstance, "shouye_fangwen_show");
        //1、计算尺寸
        calculateDp();
        //2、初始化
        init();
        //3、事件绑定
        initEvent();
        //4、初始化View
        initView();

        // Needs the presenters from init and the user set by initView; loadHomeConfigData reads
        // the user's button list, so running it earlier would give an empty set of entry buttons.
        loadBasicData();
        // Schedules a log upload ten seconds from now.
        loadUpLoadLog();
        // Update checks only run when AppContext reports a network connection.
        if (AppContext.isNetWork) {
            UpdateManager.getUpdateManager().checkAppUpdate(this);
        }

        deleteLocalGBData();
        initCameraConfig(this);
        checkTags();

        // The two event code lists differ only by 105, which is added when the user has a
        // telephone number.
        if (user != null) {
            if (StringUtil.isNotEmpty(user.getTelephone())) {
                addHGEvents("101,102,105,401");
            } else {
                addHGEvents("101,102,401");
            }
        }

    }

    /**
     * Resumes push delivery if it was stopped, then clears tags three seconds later on the Handler
     * of the thread that created it, here the UI thread.
     */
    private void checkTags() {
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        new Handler().postDelayed(() -> JPushInterface.cleanTags(appContext, MyPushMessageService.TAG_CLEAR), 3000);

    }

    private boolean lambdaTestClick(View v) {
        goCamear2Activity();
        return false;
    }

    private void goCamear2Activity() {
        startActivity(new Intent(this, Camera2Activity.class));
    }

    private boolean isUserConfigChange() {
        return false;
    }

    private static void lambdaTestHttpRequest(Long aLong) {
    }

    private void testClick() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls see it instead of the one that first
        // started the activity.
        setIntent(intent);
    }

    private void initCameraConfig(Context context) {
        CameraUtil.initCameraConfig(context);
    }

    /**
     * Empties mData and replaces it with the helper's list for the current userTypeOp, so initView
     * must have run first to set that type.
     */
    private void initHomeOrderView() {
        mData.clear();
        mData = HomeOrderHelper.getDatas(appContext, mData, userTypeOp, 0);
        orderListView.initHomeData(orderLists, mData, itemHeight);
    }

    private void loadBasicData() {
        loadHomeConfigData();
        loadOrderInfo();
    }

    /**
     * One-shot ten-second timer delivered on the main thread; the Subscription is kept so
     * onDestroy can cancel it before it fires.
     */
    private void loadUpLoadLog() {
        subscribe = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogDataUpUtil.upLog();
                    }
                });
    }

    /**
     * Builds the entry-button config from the user's own button list instead of a request, then
     * feeds it through onSuccess with tag 1006 like any other result; with no user or no list it
     * passes an empty item list.
     */
    private void loadHomeConfigData() {
        HomeViewConfigBean viewConfigBean = new HomeViewConfigBean();
        List<DiffOrderItem> items = new ArrayList<>();
        if (user != null && user.getButtonlist() != null) {
            for (User.OrderType orderType : user.getButtonlist()) {
                DiffOrderItem orderItem = new DiffOrderItem();
                orderItem.setOrderEnum(orderType.getId());
                orderItem.setOrderText(orderType.getName());
                items.add(orderItem);
            }
        }
        viewConfigBean.setDiffOrder(items);
        onSuccess(1006, viewConfigBean);
    }

    /**
     * Passes false to the order-notice request; its result returns as tag 1005 in onSuccess or
     * onError.
     */
    private void loadOrderInfo() {
        orderNoticePresenter.getSourceOrderInfo(false);
    }

    /**
     * Uses the encrypted messageParams; results come back in onLoadPushMessageSuccess.
     */
    public void loadReturnOrder() {
        pushMessagePresenter.loadData(messageParams);
    }

    public void loadProductConfig() {
        productPresenter.getProductTypeConfig();
    }

    public void loadHomeDataCount() {
        homePresenter.getMainPageInfo();
    }


    /**
     * Two users match only when both are non-null and their user id and telephone both agree; a
     * null telephone counts as empty, so id 7 with null and id 7 with "" match, while a null user
     * on either side always reports a change.
     */
    private boolean isSameUser(User oldUser, User newUser) {
        if (oldUser == null || newUser == null) {
            return false;
        }

        int oldid = oldUser.getUserId();
        int newId = newUser.getUserId();
        String oldPhone = oldUser.getTelephone() == null ? "" : oldUser.getTelephone();
        String newPhone = newUser.getTelephone() == null ? "" : newUser.getTelephone();

        if (oldid != newId) {
            return false;
        } else if (!oldPhone.equals(newPhone)) {
            return false;
        }
        return true;
    }

    private void testKey() {
        Map<String, String> params = new HashMap<>();
        params.put("s1", "abc");
        params.put("s2", "def");
        String sign = EncryptNewUtils.getMD5Sign(params);
        LogUtil.e(TAG, "加密值:" + sign);
    }

    private void testSign() {
        String key = SignUtls.getSingInfo("com.garlanix.jcpt", this);
        LogUtil.e(TAG, "签名：" + key);
    }

    /**
     * Forces the next updateOrderListStatus to fetch product config again and the next count
     * request to send isFirstLogin as 1.
     */
    private void reSetLoadStatus() {
        isloadProductSuccess = false;
        isFirstLogin = true;
    }

    /**
     * Skipped right after the foreground event, which has already reloaded; otherwise a user
     * switch resets the load state and reloads everything before the order status is refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!isFrontDeskRefresh) {
            LogUtil.e(TAG, "onResume");
            isForeground = true;

            netFlag = true;

            // appContext holds the currently signed-in user and user is the copy taken by the last
            // initView, so a difference means the signed-in account changed while this screen was
            // away.
            if (!isSameUser(appContext.getUser_2(), user)) {

                reSetLoadStatus();
                appContext.setProductEmpty();

                initView();//更新被用户切换的信息
                messageParams.clear();
                // Cleared first so the encrypted map is built from scratch rather than on top of
                // the previous user's values.
                messageParams = EncryptNewUtils.encryptParams(messageParams);
                loadBasicData();
            }
            updateOrderListStatus();
            // With 15 or fewer days of account validity left, push messages are loaded instead
            // from the validity dialog's callback in success.
            if (userValidDays > VALID_DAYS) {
                loadReturnOrder();
            }
        }
        isFrontDeskRefresh = false;
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    /**
     * Only homePresenter is guarded against reuse; the other presenters and helpers are created
     * anew on each call, and init is called from onCreate alone.
     */
    private void init() {
        if (homePresenter == null) {
            homePresenter = new HomePresenter(DataManager.getInstance(), activityInstance);
            homePresenter.attachView(this);
        }
        messageHelper = new MessageHelper(this);
        messageHelper.setIUpdateable(this);

        pushMessagePresenter = new PushMessagePresenter(DataManager.getInstance(), activityInstance);
        pushMessagePresenter.attachView(this);

        // Encrypted once here; the user-switch and foreground paths rebuild it.
        messageParams = EncryptNewUtils.encryptParams(messageParams);

        orderNoticePresenter = new OrderNoticePresenter(DataManager.getInstance(), activityInstance);
        orderNoticePresenter.attachView(this);
        productPresenter = new ProductPresenter(DataManager.getInstance(), activityInstance);
        productPresenter.attachView(this);

        accountValidUtil = new AccountValidUtil(this);
    }

    MessageHelper messageHelper;
    HomePresenter homePresenter;
    PushMessagePresenter pushMessagePresenter;
    OrderNoticePresenter orderNoticePresenter;
    ProductPresenter productPresenter;
    int itemHeight;
    int topHeight;

    /**
     * Pull-down is used only to refresh the order counts, so loading more is turned off; the
     * EventBus registration here is paired with the unregister in onDestroy.
     */
    private void initEvent() {
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setCustomHeaderView(new XRefreshHeadView(this));
        xRefreshView.setXRefreshViewListener(new HomeXRefreshViewListener() {
            @Override
            public void onRefresh() {
                updateOrderListStatus();
            }
        });
        homeBottomCustomView.setHcVonListener(this);
        EventBus.getDefault().register(this);

        // The reload button restores the normal layout first, then retries the same request chain
        // as a pull-to-refresh.
        myErrorLayout.setOnReloadClickLintener(() -> {
            reLoadHomeDataShow();
            updateOrderListStatus();
        });
    }

    /**
     * Shown when main-page data fails: the error layout replaces the order area and the banner
     * view.
     */
    public void onHomeDataFaildShow() {
        myErrorLayout.setVisibility(View.VISIBLE);
        linOrder.setVisibility(View.GONE);
        homeBottomCustomView.setVisibility(View.GONE);
    }

    public void reLoadHomeDataShow() {
        myErrorLayout.setVisibility(View.GONE);
        linOrder.setVisibility(View.VISIBLE);
        homeBottomCustomView.setVisibility(View.VISIBLE);
    }

    public int userValidDays;

    /**
     * The validity check runs first because success reads userValidDays to choose between the
     * validity dialog and the order dialog; user must already be assigned. The first call after a
     * reset fetches product config, whose 1001 success then requests the counts itself; later
     * calls request only the counts.
     */
    private void updateOrderListStatus() {
        //账号有效期检测，检测前需要先给user赋值
        userValidDays = accountValidUtil.isShowVaildDialog(user, VALID_DAYS);

        if (!isloadProductSuccess) {
            loadProductConfig();//进入界面调一次
        } else {
            loadHomeDataCount();//点击刷新时调此API
        }
    }

    int msgCount;

    /**
     * 根据任务编号字段匹配出显示的名称
     */
    public static String getFiledKey(String key) {
        return HomeOrderHelper.getFiledKey(key);
    }

    /**
     * Maps each tile's field key to its count from taskCount plus the local draft count, adds
     * optional tiles, redraws, then sets each tile's number. An optional tile is added only when
     * its count is non-empty and not "0": getAllPic "3" adds the YG entry, while "0" or null
     * leaves it out. A tile whose field name is not in the map gets null.
     */
    public synchronized void onUpdateOrderCount() {
        String NAME_ValuationIng = taskCount.getEvaluatingCount();//评估中
        String NAME_ValuationResult = taskCount.getSignInCount();
        String NAME_Return = taskCount.getBackCount();
        String NAME_Rejected = taskCount.getRejectCount();
        String NAME_Closed = taskCount.getCloseCount();      //已关闭订单
        String NAME_PreValuation = taskCount.getAllPic();    //云预估
        String NAME_CarHistory = taskCount.getCscount();   //查车况
        String NAME_ValuationSimpe = taskCount.getJycount();    //简单评估
        String NAME_Draft = "" + updateDraftNum(); //草稿箱


        Map<String, String> map = new HashMap<>();
        map.put(getFiledKey(HomeOrderHelper.NAME_VALUATIONING), NAME_ValuationIng);
        map.put(getFiledKey(HomeOrderHelper.NAME_VALUATIONRESULT), NAME_ValuationResult);
        map.put(getFiledKey(HomeOrderHelper.NAME_RETURN), NAME_Return);
        map.put(getFiledKey(HomeOrderHelper.NAME_REJECTED), NAME_Rejected);

        map.put(getFiledKey(HomeOrderHelper.NAME_CLOSED), NAME_Closed);
        map.put(getFiledKey(HomeOrderHelper.NAME_PRE_VALUATION), NAME_PreValuation);
        map.put(getFiledKey(HomeOrderHelper.NAME_CARHISTORY), NAME_CarHistory);
        map.put(getFiledKey(HomeOrderHelper.NAME_VALUATION_SIMPLE), NAME_ValuationSimpe);
        map.put(getFiledKey(HomeOrderHelper.NAME_DRAFT), NAME_Draft);

        if (!TextUtils.isEmpty(NAME_PreValuation) && !NAME_PreValuation.equals("0")) {
            HomeOrderHelper.addYG(mData);
        }
        if (!StringUtil.isEmpty(NAME_CarHistory) && !"0".equals(NAME_CarHistory)) {
            HomeOrderHelper.addCS(mData);
        }
        if (!StringUtil.isEmpty(NAME_ValuationSimpe) && !"0".equals(NAME_ValuationSimpe)) {
            HomeOrderHelper.addSimpleValuation(mData);
        }
        orderListView.initHomeData(orderLists, mData, itemHeight);
        for (int i = 0; i < orderLists.size(); i++) {
            OrderItemView orderItemView = orderLists.get(i);
            String str = map.get(orderItemView.getFieldName());
            orderItemView.setNum(str);
        }

    }


    /**
     * 草稿箱
     */
    private int updateDraftNum() {
        int count = DBManager.getInstance().getCount();

        if (count > 0) {

        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Copies the current user from appContext and fills the user card; when no user is signed in
     * the card keeps whatever it showed before. Accounts where isYxAccount is true also show
     * account and channel rows and get a one-line name; others get a two-line name with those rows
     * hidden.
     */
    private void initView() {
        user = appContext.getUser_2();
        if (user != null) {
            userTypeOp = user.getUserTypeOp();
            String userPic = user.getUserPic();
            Uri uri = userPic != null ? Uri.parse(userPic) : null;
            userIcon.setImageURI(uri);
            if (AppContext.getContext().isYxAccount()) {
                userId.setText("账号：" + user.getUserName());
                userChannelid.setText("渠道编码：" + user.getUserMd5());
                userId.setVisibility(View.VISIBLE);
                userChannelid.setVisibility(View.VISIBLE);
                userName.setLines(1);
                userName.setMaxEms(20);
            } else {
                userName.setLines(2);
                userName.setMaxEms(30);
                userId.setVisibility(View.GONE);
                userChannelid.setVisibility(View.GONE);
            }
            userName.setText(user.getNickName());
        }
    }


    /**
     * Prepares app files, then queues one cleanup task on a single-thread pool and shuts the pool
     * down right after queuing it.
     */
    private void deleteLocalGBData() {
        //删除本地的垃圾数据
        appContext.initFile();
        ThreadPoolUtils threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.SingleThread, 1);
        threadPoolUtils.execute(new DeleteUnUseDataRunnable());
        threadPoolUtils.shutDown();
    }


    /**
     * Each branch first asks ClickControlTool whether the tap comes too soon after the last one,
     * and drops it if so.
     */
    @OnClick({R.id.img_kf, R.id.img_message, R.id.lin_search, R.id.rel_userinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_kf:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }

                if (chatServiceUtilsNew != null) {
                    chatServiceUtilsNew.goKf(activityInstance);
                }
                break;
            case R.id.img_message:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                HomeHelper.goMessage(activityInstance);
                break;
            case R.id.lin_search:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                goToSearch(view);
                break;
            case R.id.rel_userinfo:
                if (ClickControlTool.isCanNotToClick()) {
                    return;
                }
                HomeHelper.goSystemSet(activityInstance);
                break;
        }
    }


    @Override
    public void filter_date(int year, int month) {
        super.filter_date(year, month);
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    /**
     * Opens search with status "-2" passed under the extra key the search screen reads.
     */
    @Override
    public void goToSearch(View v) {
        Intent intent = new Intent(activityInstance, SearchActivity.class);
        intent.putExtra("seacheractivity_status", "-2");
        startActivity(intent);
    }

    /**
     * Subscribes to Object on the main thread with priority 10, so every posted event arrives
     * here; only user-info updates and the string "回到前台" lead to any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void OnEvent(Object event) {


        if (event == null) {
            return;
        }

        if (event instanceof PushReceiverData) {
        } else if (event instanceof JPushMessage) {
            ((JPushMessage) event).getErrorCode();

        } else if (event instanceof ShowRedData) {

        } else if (event instanceof UpdateUserInfoEvent) {
            // A null icon URL leaves the current avatar in place.
            String str = ((UpdateUserInfoEvent) event).getUserIconUrl();
            if (str != null) {
                Uri uri = Uri.parse(str);
                userIcon.setImageURI(uri);
            }
        } else if (event instanceof String && ((String) event).equals("回到前台")) {
            LogUtil.e(TAG, "回到前台");
            isFrontDeskRefresh = true;
            isForeground = true;
            netFlag = true;
            isloadProductSuccess = false;
            isFirstLogin = true;
            AppContext.getContext().setProductEmpty();
            initView();//更新被用户切换的信息
            messageParams.clear();
            messageParams = EncryptNewUtils.encryptParams(messageParams);
            loadBasicData();

            updateOrderListStatus();
            if (userValidDays > VALID_DAYS) {
                loadReturnOrder();
            }

        }
    }


    /**
     * Builds encrypted logout parameters, adding the push registration ID only when one exists.
     */
    public Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "logout");
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))) {
            map.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        return EncryptNewUtils.encryptParams(map);
    }

    /**
     * Looks up tiles by their display name.
     */
    private void showEnvaluResult(boolean isShow) {
        for (OrderItemView itemView : orderLists) {
            if (itemView.getName().equals("云评估结果")) {
                itemView.setRedCircleShow(true);
            }
        }
    }

    /**
     * Falls back to an empty config so orderTypeView is still given types when tag 1006 fails.
     */
    private void initCreateEntry() {
        if (homeViewConfigBean == null) {
            homeViewConfigBean = new HomeViewConfigBean();
        }
        orderTypeView.setTypes(homeViewConfigBean.getDiffOrder());
    }

    HomeViewConfigBean homeViewConfigBean;

    /**
     * Sends isFirstLogin as "1" or "0": "1" right after creation or a reset, "0" once any
     * main-page result has arrived.
     */
    @Override
    public Map<String, String> getTotalCountParams() {
        Map<String, String> params = new HashMap<>();
        params.put("isFirstLogin", "" + (isFirstLogin ? 1 : 0));
        return EncryptNewUtils.encryptParams(params);
    }

    boolean isFirstLogin = true;

    @Override
    public Map<String, String> getLoadStatusParams() {
        Map<String, String> params = new HashMap<>();
        return EncryptNewUtils.encryptParams(params);
    }

    /**
     * Looks xRefreshView up again if the bound field is null so that the refresh spinner can
     * always be stopped before the toast.
     */
    @Override
    public void showError(String msg) {
        dismissDialog();
        if (xRefreshView == null) {
            xRefreshView = (XRefreshView) activityInstance.findViewById(R.id.xRefreshView);
        }
        xRefreshView.stopRefresh();
        MyToast.showShort(msg);


    }

    /**
     * Back sends the whole task to the background instead of finishing the home screen; other keys
     * return false without reaching the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键时退到后台而不关闭
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return false;
    }

    /**
     * isFirstLogin is cleared even when the result is ignored because netFlag is false. On a
     * success status with data, counts, banners and the new-order counts are updated, then one of
     * the two dialogs is shown.
     */
    @Override
    public void success(MainPage mainPage) {
        isFirstLogin = false;
        if (netFlag) {
            xRefreshView.stopRefresh();
            dismissDialog();
            MainPage.DataBean dataBean = mainPage.getData();
            if (mainPage.getStatus() == Constant.SUCCESS && dataBean != null) {
                isloadProductSuccess = true;
                taskCount = dataBean.getTaskCount();
                onUpdateOrderCount();

                banners = dataBean.getBanner();
                if (banners != null && banners.size() > 0) {

                    // Only the first URL is compared: cached [a, c] and new [a, b] keep the cached
                    // list, while a different first URL rebuilds the list and pushes it to the
                    // view.
                    if (bannerList.size() > 0 && bannerList.get(0).equals(banners.get(0).getPicUrl())) {

                    } else {
                        bannerList.clear();
                        for (MainPage.DataBean.BannerBean banner : banners) {
                            bannerList.add(banner.getPicUrl());
                        }
                        homeBottomCustomView.setData(bannerList);
                    }

                } else {
                    // With no banners from the server and none cached, the local banner drawable's
                    // resource id, as text, becomes the only entry.
                    if (bannerList.size() <= 0) {
                        bannerList.add(String.valueOf(R.drawable.banner));
                        homeBottomCustomView.setData(bannerList);
                    }

                }


                // Index 0 holds the new returned-order count and index 1 the new rejected-order
                // count.
                int[] newCounts = new OrderUtil(this).compareLocalIds(dataBean.getTaskCount());
                OnLineRefundedCount = newCounts[0];
                RejectCount = newCounts[1];

                // Within 15 days of expiry the validity dialog comes first and its callback shows
                // the order dialog and loads push messages, matching onResume, which skips that
                // load in this case.
                if (userValidDays <= VALID_DAYS) {
                    accountValidUtil.showValidDialog(userValidDays, user.getAdminPhone(), () -> {
                        showOrderDialog();
                        loadReturnOrder();
                    });
                } else {
                    showOrderDialog();
                }

            }


        }
    }

    @Override
    public void onHomeDataError() {
        onHomeDataFaildShow();
    }

    /**
     * Either dialog, or both one after the other, may open on the first call; later calls do
     * nothing. For isYxAccount users the rejected-order button reads "立即查看" rather than "立即修改".
     */
    public void showOrderDialog() {

        if (!dialogShown) {
            dialogShown = true;
            if (OnLineRefundedCount > 0) {

                String content = "您有" + OnLineRefundedCount + "条新新增被退回订单待处理";
                String leftText = "立即修改";
                DialogHelper.showBackModifyDialog(activityInstance, content, leftText, "我知道了", ReturnedOrderAct.class);

            }

            if (RejectCount > 0) {
                String content = "您有" + RejectCount + "条新增被拒评订单待处理";
                String leftText = "立即修改";
                if (AppContext.getContext().isYxAccount()) {
                    leftText = "立即查看";
                }

                DialogHelper.showBackModifyDialog(activityInstance, content, leftText, "我知道了", RejectedOrderAct.class);
            }

        }


    }

    /**
     * Days-left threshold shared by the validity dialog, onResume and the foreground event.
     */
    private static final int VALID_DAYS = 15;

    /**
     * Badge cap: a total of 1200 shows as "999".
     */
    private static final int MAX_MESSAGE_VALUE = 999;

    /**
     * Starts from the dimension resource, then overrides the item and header heights and margins
     * with the measurements kept in AppContext. Any exception is printed and the remaining
     * adjustments are skipped, so itemHeight keeps whichever value was last assigned.
     */
    public void calculateDp() {
        LogUtil.e("TAG", "Screen density1" + getApplicationContext().getResources().getDisplayMetrics().density / 2);
        LogUtil.e("TAG", "Screen height" + ScreenUtils.getScreenHeight(this));
        itemHeight = getResources().getDimensionPixelSize(R.dimen.qb_px_195);
        try {
            topHeight = (int) AppContext.heads_H;
            itemHeight = (int) AppContext.middle_item_H;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linOrder.getLayoutParams();
            // The negative top margin pulls the order area up over the header by middle_martop_H
            // pixels.
            params.topMargin = -(int) AppContext.middle_martop_H;
            int padding_top = (int) AppContext.middle_button_martop_H;
            linOrder.setPadding(0, padding_top, 0, 0);
            linOrder.setLayoutParams(params);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) orderListView.getLayoutParams();
            params2.topMargin = (int) AppContext.middle_item_martop_H;
            orderListView.setLayoutParams(params2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // From here on success ignores main-page results until resume or the foreground event sets
        // the flag again.
        netFlag = false;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending log timer, detaches every presenter and unregisters from EventBus so
        // that no callback reaches this destroyed activity.
        super.onDestroy();
        if (subscribe != null) subscribe.unsubscribe();
        if (homePresenter != null) homePresenter.detachView();
        if (orderNoticePresenter != null) orderNoticePresenter.detachView();
        if (productPresenter != null) productPresenter.detachView();
        if (pushMessagePresenter != null) pushMessagePresenter.detachView();

        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onLoadPushMessageSuccess(List<PushMessageBean> entities) {
        // Null or empty results show nothing.
        if (entities != null && entities.size() > 0) {
            messageHelper.showPushMessageDialog(entities);
        }
    }

    /**
     * Above 999 the badge shows "999", from 1 to 999 the exact count, and at zero or below it is
     * hidden.
     */
    private void updateMsgNum(TextView msgTV) {
        if (msgCount > MAX_MESSAGE_VALUE) {
            msgTV.setVisibility(View.VISIBLE);
            msgTV.setText(String.valueOf(MAX_MESSAGE_VALUE));
        } else {
            if (msgCount > 0) {
                msgTV.setVisibility(View.VISIBLE);
                msgTV.setText("" + msgCount);
            } else {
                msgTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the message helper once per message handled; a count of 1 drops to 0 and hides the
     * badge.
     */
    @Override
    public void update() {
        msgCount--;
        updateMsgNum(txtRed);
    }

    @Override
    public void onMsgCountSuccess(MessageTotal entity) {
        msgCount = entity.getMsgTotal();
        updateMsgNum(txtRed);
    }

    @Override
    public void onMsgFailed() {
        txtRed.setVisibility(View.GONE);
    }

    /**
     * Null results are dropped before the tag switch. 1001 stores the product config, rebuilds the
     * tiles and requests counts; 1005 replaces the notices and shows the animated notice entry
     * only when any exist; 1006 applies the entry-button config.
     */
    @Override
    public void onSuccess(int tag, Object object) {
        if (object == null) {
            return;
        }
        switch (tag) {
            case 1001://产品配置
                isloadProductSuccess = true;
                appContext.setProductTypeData((ProductTypeData) object);
                initHomeOrderView();//更新主页数据

                loadHomeDataCount();
                break;
            case 1005://订单须知
                orderNoticeData.clear();
                if (object != null) {
                    orderNoticeData.addAll((List<OrderNoticeBean>) object);
                }
                if (orderNoticeData.size() > 0) {
                    homeBottomCustomView.setOrderKnowVisible(true);
                    OrderNoticeAnimator orderNoticeAnimator = new OrderNoticeAnimator();
                    orderNoticeAnimator.alwayWave(homeBottomCustomView.tvKnow);
                } else {
                    homeBottomCustomView.setOrderKnowVisible(false);
                }
                break;
            case 1006://首页配置
                if (object != null) {
                    homeViewConfigBean = (HomeViewConfigBean) object;
                    initCreateEntry();
                }
                break;
        }

    }

    /**
     * A failed product-config load (1001) asks the user to sign in again; a failed notice load
     * (1005) empties the notices; a failed home config (1006) still sets the entry buttons from
     * the fallback.
     */
    @Override
    public void onError(int tag, String msg) {
        switch (tag) {
            case 1006:
                initCreateEntry();
                break;
            case 1005:
                orderNoticeData.clear();
                break;
            case 1001:
                DialogHelper.showReLoginDialog(activityInstance);
                break;
        }
    }

    /**
     * Ignores positions outside the current banner list and banners missing either a link value or
     * a name; otherwise opens the link in the web view with the banner name as title.
     */
    @Override
    public void bannerClick(int position) {
        if (banners == null) {
            return;
        } else if (position >= banners.size()) {
            return;
        }
        MainPage.DataBean.BannerBean banner = banners.get(position);
        if (!TextUtils.isEmpty(banner.getBannerValue()) && !TextUtils.isEmpty(banner.getName())) {
            Intent intent = new Intent(appContext, WebViewActivity.class);
            intent.putExtra("title", banner.getName());
            intent.putExtra("path", banner.getBannerValue());
            intent.putExtra("webview_title", 2);
            appContext.startActivity(intent);
        }
    }

    @Override
    public void clickExample() {
        HomeHelper.toCameraRule(this);
    }

    /**
     * Does nothing when no user is loaded, since the task source id comes from the user.
     */
    @Override
    public void clickRule() {
        if (user != null) {
            HomeHelper.toRefuse(this, user.getTaskSourceID());
        }
    }

    @Override
    public void clickTime() {
        HomeHelper.goWorkTime(this);
    }

    @Override
    public void clickFast() {
        HomeHelper.fastEalua(this);
    }

    @Override
    public void clickKnow() {
        HomeHelper.goCreateOrderKnow(this, false);
    }


}
