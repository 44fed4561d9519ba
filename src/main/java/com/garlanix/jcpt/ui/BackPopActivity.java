/*
 * Shows the returned orders as a card stack that cannot be swiped, in a window 98% of the screen
 * wide, and lets the user ignore them all, postpone one or start changing one. Cards come from the
 * "data" intent extra and are replaced whenever a BackPopData event arrives. Both per-card buttons
 * remove that task's ID from appContext.getPopIds(). Changing a card asks for the order's latest
 * status, either through BusinessHelper or through BackPopPresenter; the presenter builds its
 * request from getStatusParameters() and reports to onLoadStatusSuccess(). The back key is
 * ignored, so the activity closes only by finishing itself.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CardsDataAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.BackPopData;
import com.garlanix.jcpt.data.vo.LatestOrderStatus;
import com.garlanix.jcpt.data.vo.PushReceiverData;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.presenter.BackPopPresenter;
import com.garlanix.jcpt.viewinterface.BackPopInterface;
import com.wenchao.cardstack.CardStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackPopActivity extends BaseActivity implements BackPopInterface{
    @BindView(R.id.container)
    CardStack mCardStack;
    /**
     * Backing list for the cards; it is handed to CardsDataAdapter and is rewritten by initView(),
     * OnEvent() and discarded(), each followed by a stack reset.
     */
    private List<BackPopData.TaskinfmodelBean> backPopDatas;
    private CardsDataAdapter mCardAdapter;
    private BackPopData backPopData;
    private BackPopPresenter backPopPresenter;
    public int mPosition; //记录点击的位置
    /**
     * ID of the card last tapped for an immediate change; it stays empty until then and is sent as
     * "taskID" by getStatusParameters().
     */
    private String taskId = "";
    private String tappedTaskType = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backpop);
        ButterKnife.bind(this);
        // Registered before initView() and unregistered in onDestroy(), so OnEvent can replace the
        // cards for the whole life of the activity.
        EventBus.getDefault().register(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        Point point = new Point();
        d.getSize(point);
        int width = point.x;       // 获取屏幕的宽度
        // For example, a screen 1080 pixels wide gives 1058.4, which the int cast truncates to
        // 1058.
        int dialogWidth = (int) (width * 0.98);  //宽度为屏幕宽度的98%
        params.width = dialogWidth;
        getWindow().setAttributes(params);
        backPopDatas = new ArrayList<>();
        backPopPresenter = new BackPopPresenter(this);
        backPopPresenter.attachView(this);
        // May be null, in which case initView() starts with an empty list until an event fills it.
        backPopData = getIntent().getParcelableExtra("data");
        initView();
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)//优先级设置为10 即告诉EventBus，我就是最先的，其他的都在我后面
    public void OnEvent(BackPopData cards) {
        // An event with an empty task list is ignored, so it never clears the cards on screen; the
        // toast is the same one onResume() shows.
        if (cards != null && cards.getTaskinfmodel().size() > 0) {
            backPopDatas.clear();
            backPopDatas.addAll(cards.getTaskinfmodel());
            mCardStack.reset(true);
            if (AppContext.isShowToast){
                MyToast.showShort("请您优先处理退回订单 ");
            }
        }
    }


    private void initView() {
        if(backPopData!=null){
            backPopDatas.clear();
            backPopDatas.addAll(backPopData.getTaskinfmodel());
        }

        mCardStack.setContentResource(R.layout.card_content);
        mCardAdapter = new CardsDataAdapter(this, R.layout.card_content, backPopDatas, mCardStack);
        mCardStack.setAdapter(mCardAdapter);
        mCardStack.setStackGravity(Gravity.BOTTOM);
        mCardStack.setStackMargin(15); //设置card间距

        mCardStack.reset(true);
        // With swiping off, cards leave only through discardTop(0), called by the later button and
        // by onLoadStatusSuccess().
        mCardStack.setCanSwipe(false);
        mCardStack.setListener(new CardStack.CardEventListener() {

            @Override
            public boolean swipeEnd(int section, float distance) {
                return false;
            }

            @Override
            public boolean swipeStart(int section, float distance) {
                return false;
            }

            @Override
            public boolean swipeContinue(int section, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void discarded(int mIndex, int direction) {
                LogUtil.e("adapter", "mIndex==" + mIndex + "---direction" + direction);
                if (isNull(backPopDatas))
                    return;
                // Each discard removes the card at mIndex and rebuilds the stack; the activity
                // closes when mIndex equals the new size. With one card, index 0 leaves size 0 and
                // finishes; with three cards, index 0 leaves size 2 and the activity stays.
                backPopDatas.remove(mIndex);
                mCardStack.reset(true);
                if (backPopDatas != null && mIndex == backPopDatas.size()) {
                    finish();
                }
            }

            @Override
            public void topCardTapped() {
            }
        });
        mCardAdapter.setOnPopItemClicklistener(new CardsDataAdapter.OnPopItemClicklistener() {
            @Override
            public void ignoreAll(View view, int position) {
                // Clears every pending popup ID, not only this card's, then closes without
                // changing the card list.
                if(backPopDatas!=null){
                    appContext.getPopIds().clear();
                }
                finish();
            }

            @Override
            public void laterChange(View view, int position) {
                // The lookup runs before discardTop(), which can fire discarded() and remove an
                // item from the list.
                if(backPopDatas != null && backPopDatas.size()>position){
                    appContext.getPopIds().remove(backPopDatas.get(position).getID());
                }
                mCardStack.discardTop(0);

            }
            @Override
            public void immediateChange(View view, int position) {
               // The tapped card's task type is saved below for onLoadStatusSuccess. taskId feeds
               // getStatusParameters.
               mPosition = position;
               if(backPopDatas != null && backPopDatas.size()>position){
                    taskId = backPopDatas.get(position).getID();
                    tappedTaskType = backPopDatas.get(position).getTaskType();
                    appContext.getPopIds().remove(taskId);
                    String status = backPopDatas.get(position).getStatus();
                    // On a YX account, an order with status "9" is looked up through
                    // BusinessHelper.loadLatestOrderStatus; every other case goes through the
                    // presenter.
                    if(AppContext.getContext().isYxAccount() && status.equals("9")){

                        String orderId = backPopDatas.get(position).getID();
                        String productType = backPopDatas.get(position).getTaskType();
                        BusinessHelper.loadLatestOrderStatus(BackPopActivity.this, orderId, productType, 0, false);
                    }else{
                        backPopPresenter.loadStatusData();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, including the first; the toast appears only while
        // AppContext.isShowToast is set.
        EventBus.getDefault().post(new PushReceiverData());
        if (AppContext.isShowToast){
            MyToast.showShort("请您优先处理退回订单 ");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public Map<String, String> getStatusParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("taskID", taskId);
        return  EncryptNewUtils.encryptParams(map);
    }

    @Override
    public void onLoadStatusSuccess(LatestOrderStatus status) {
        dismissDialog();
        //订单100:正常状态，需判断订单状态
        if(status.getStatus() == Constant.SUCCESS){
            // Needs a product type and a logged-in user; otherwise only a toast is shown and the
            // cards stay as they are.
            if(appContext == null || appContext.getProductType() == null || appContext.getUser_2() == null){
                MyToast.showShort("请先登录");
                return;
            }
            //判断订单状态，仅4、9允许进入
            int statusCode = status.getData().getStatusID();
            // Any other status code, like a failed response below, drops the top card with a toast
            // instead of opening the order.
            if (4 == statusCode || 9 == statusCode) {
                //判断当前订单是不是该用户的订单，否则提示
                if(appContext.getUser_2().getUserId() != status.getData().getOrderUserId()){
                    mCardStack.discardTop(0);
                    MyToast.showShort("此订单不属于此用户");
                    return;
                }

                String version = status.getData().getTaskVersion();
                // Uses the task type saved when the card was tapped.
                String productType = tappedTaskType;
                // Opens the modification screen with the fetched status, the saved task type, the
                // fetched task ID as a string and the task version, then finishes this activity.
                Intent intent = new Intent(this, OrderModificationActivity.class);
                intent.putExtra("activity_status", status.getData().getStatusID());
                intent.putExtra("activity_type", productType);
                intent.putExtra("activity_taskid", "" + status.getData().getTaskID());
                intent.putExtra("activity_guzhi", 2);
                intent.putExtra("order.version", version);
                intent.putExtra("order.parent", "back_yixinhomeactivity");
                startActivity(intent);
                finish();

            }else{
                mCardStack.discardTop(0);
                MyToast.showShort("您的订单状态已变更");
                return;
            }
        }else{
            mCardStack.discardTop(0);
            MyToast.showShort(status.getMsg());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
