/*
 * Shows a list of order notices copied from HomeNewActivity.orderNoticeData. When the launching
 * intent sets isShowBottom, it also shows a warning banner and an acknowledge button that only
 * works after a countdown. RunTimer starts a java.util.Timer whose background task posts message 1
 * each second to MyHandler on the main thread. MyHandler updates the button label and counts time
 * down to 0, then cancels the timer; from then on a click on the button starts online order
 * creation and closes this screen. onSuccess can later replace the list contents in place, and
 * onDestroy calls timerCancel to stop the ticks.
 */
package com.garlanix.jcpt.ui.create;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.adpter.CreateOrderKnowAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.notice.OrderNoticeBean;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.presenter.notice.OrderNoticePresenter;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.view.WarnView;
import com.garlanix.jcpt.view.itemdecoration.DashlineDecoration;
import com.garlanix.jcpt.viewinterface.ICommonInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CreateOrderKnowActivity extends BaseActivity implements ICommonInterface<List<OrderNoticeBean>> {
    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.title_return)
    ImageView imgBack;
    @BindView(R.id.warn_view)
    WarnView warnView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_know)
    TextView txtKnow;

    OrderNoticePresenter presenter;
    CreateOrderKnowAdapter adapter;
    /**
     * The adapter holds this same list instance, and it is only ever cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new items.
     */
    List<OrderNoticeBean> data = new ArrayList<>();


    /**
     * Read once from the intent extra "isShowBottom", false when absent; decides whether the
     * banner, the button and the countdown exist at all.
     */
    boolean isShowBottom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_know);
        unbinder = ButterKnife.bind(this);
        isShowBottom = getIntent().getBooleanExtra("isShowBottom", false);
        init();
    }

    @Override
    protected void onDestroy() {
        // Stops the tick source so the timer thread posts nothing once the screen is gone;
        // timerCancel also copes with a timer that is already null.
        timerCancel();
        super.onDestroy();
    }

    private void init() {
        tvTitle.setText("下单须知");
        if (isShowBottom) {
            txtKnow.setVisibility(View.VISIBLE);
            warnView.setVisibility(View.VISIBLE);
            // The countdown only runs when the button is visible, so with isShowBottom false time
            // stays at 5 for the whole life of the screen.
            RunTimer();
        } else {
            warnView.setVisibility(View.GONE);
            txtKnow.setVisibility(View.GONE);
        }

        warnView.setWarContent("为减少退回率，提高审核效率，请仔细阅读以下内容!");


        // Copies the static notices into this screen's own list, so the clear and addAll calls in
        // onSuccess leave HomeNewActivity.orderNoticeData untouched.
        data.clear();
        data.addAll(HomeNewActivity.orderNoticeData);
        adapter = new CreateOrderKnowAdapter(this, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DashlineDecoration(this, 6));
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        presenter.getSourceOrderInfo(true);
    }

    @OnClick({
            R.id.title_return, R.id.txt_know
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.txt_know:
                // Clicks are ignored until the countdown has reached 0. Example: ticks at 100,
                // 1100, 2100, 3100 and 4100 ms take time from 5 to 0, so the button unlocks at
                // about 4.1 s, one tick before its label changes.
                if (time == 0) {
                    HomeHelper.createOnlineOrder(CreateOrderKnowActivity.this);
                    finish();
                }
                break;
        }
    }

    public Timer timer;

    /**
     * The handler is built while the activity is constructed on the main thread, so it uses the
     * main looper and handleMessage may touch views.
     */
    MyHandler handler = new MyHandler(CreateOrderKnowActivity.this);
    int time = 5;

    public void RunTimer() {
        // Runs on the Timer's own thread, so it only posts message 1 and leaves all view changes
        // to the handler.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        newTimer();
        // The first tick comes after 100 ms, then one every 1000 ms until timerCancel.
        timer.schedule(task, 100, 1000);
    }

    /**
     * Static and holding only a weak reference, so queued ticks do not keep a finished activity
     * alive; a tick that arrives after the activity is collected does nothing.
     */
    public static class MyHandler extends Handler {
        private WeakReference<Context> reference;

        public MyHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Context context = reference.get();

            if (context == null) {
                return;
            }
            final CreateOrderKnowActivity activity = (CreateOrderKnowActivity) context;
            if (msg.what == 1) {
                if (activity.time > 0) {
                    // txtKnow is null once the bindings are cleared, so every label update checks
                    // it first.
                    if (activity.txtKnow != null) {
                        activity.txtKnow.setText(String.format("我知道了(%ds)", activity.time));
                    }
                    activity.time--;
                } else {
                    if (activity.txtKnow != null) {
                        activity.txtKnow.setText("我知道了");
                        activity.txtKnow.setBackgroundResource(R.color.blue);
                    }
                    activity.timerCancel();
                }
            }

        }
    }

    /**
     * Timer 初始化
     */
    public synchronized void newTimer() {
        // Cancels any running timer first, so a second RunTimer call still leaves only one tick
        // source.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
    }

    /**
     * Synchronized with newTimer, so replacing the timer and cancelling it cannot interleave.
     */
    public synchronized void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


    @Override
    public void onSuccess(int code, List<OrderNoticeBean> data) {
        // A null result keeps the notices already shown.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int code, String message) {

    }
}
