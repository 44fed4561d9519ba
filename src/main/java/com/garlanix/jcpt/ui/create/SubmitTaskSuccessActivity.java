/*
 * Shows the result screen after a task has been submitted and routes the user onward. onCreate
 * reads the intent extras. It picks which close control to show depending on whether
 * DraftsOrderAct is in the activity stack, shows the estimated completion time, and registers one
 * of two event-code lists based on the offline flag. onClick then uses that same offline flag to
 * choose the list tab, and uses the user's type to decide how a new task begins. ButterKnife fills
 * the view fields during onCreate, so no view may be touched before bind.
 */
package com.garlanix.jcpt.ui.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.umeng.analytics.MobclickAgent;

public class SubmitTaskSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvYG)
    TextView tvYG;
    @BindView(R.id.tvToTaskList)
    TextView tvToTaskList;
    @BindView(R.id.tvToNewTask)
    TextView tvToNewTask;
    @BindView(R.id.title_return)
    ImageView titleReturn;

    /**
     * Intent extra keys: callers pass ESTIMATED_TIME as a String and IS_OFFLINE_TASK as a boolean.
     */
    public static final String ESTIMATED_TIME = "estimated_time";
    public static final String IS_OFFLINE_TASK = "is_offline_task";
    /**
     * Set once in onCreate and read again in onClick when opening the task list.
     */
    private boolean isOfflineTask = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_task_success);
        // Bind must follow setContentView so that the views exist; the returned Unbinder goes into
        // the field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);

        // Exactly one close control is visible at a time; both end up calling finish() in onClick.
        if (AppManager.getAppManager().isInActivityStack(DraftsOrderAct.class)) {
            tvClose.setVisibility(View.VISIBLE);
            titleReturn.setVisibility(View.GONE);
        } else {
            tvClose.setVisibility(View.GONE);
            titleReturn.setVisibility(View.VISIBLE);
        }

        String estimatedTime = getIntent().getStringExtra(ESTIMATED_TIME);
        // A null or empty time hides the line; INVISIBLE keeps its space in the layout, unlike
        // GONE.
        if (estimatedTime!=null&&!estimatedTime.equals("")) {
            tvTime.setVisibility(View.VISIBLE);
            // A missing "isQLOrder" extra counts as true, so tvYG is shown only when the caller
            // explicitly passes false. This code never hides it; it only makes it visible.
            boolean isQLOrder = getIntent().getBooleanExtra("isQLOrder", true);
            tvTime.setText("预计完成时间:" + estimatedTime);
            if (!isQLOrder) {
                tvYG.setVisibility(View.VISIBLE);
            }
        } else {
            tvTime.setVisibility(View.INVISIBLE);
        }

        // A missing extra means the task is treated as online.
        isOfflineTask = getIntent().getBooleanExtra(IS_OFFLINE_TASK, false);
        if (isOfflineTask){
            // The two code lists differ only in the codes added for online tasks; they are passed
            // through exactly as written.
            addHGEvents("103,104,105,301");
        }else {
            addHGEvents("103,104,105,,201,207,209,301");
        }


    }


    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    @OnClick({R.id.title_return, R.id.tvClose, R.id.tvToNewTask, R.id.tvToTaskList})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and the text close button both simply finish the screen.
            case R.id.title_return:
            case R.id.tvClose:
                finish();
                break;

            case R.id.tvToNewTask:
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_xiadanchenggong_zailaiyidandianji");
                // The user type chooses the start point: 1 opens the online view, 2 the offline
                // view, 3 CreateOrderSelectActivity, and any other value (for example 0) falls
                // back to the online view.
                int userType2 = AppContext.getContext().getUser_2().getUserTypeOp();
                if (1 == userType2) {
                    DetectionConfigSelectHelper.initOnlineView(this, false);
                } else if (3 == userType2) {
                    Intent intent = new Intent();
                    intent.setClass(this, CreateOrderSelectActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_open, R.anim.activity_start);
                } else if (2 == userType2) {
                    DetectionConfigSelectHelper.initOfflineView(this, false);
                } else {
                    DetectionConfigSelectHelper.initOnlineView(this, false);
                }
                break;

            case R.id.tvToTaskList:
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_xiadanchenggong_chakandingdanliebiaodianji");
                Intent intent = new Intent(this, EvaluationIngAct.class);
                // An offline task passes currentitem as the string "2"; an online task adds no
                // extra, so EvaluationIngAct uses its own default.
                if (isOfflineTask){
                    intent.putExtra("currentitem","2");
                }
                startActivity(intent);

                // After starting the list screen, this closes DraftsOrderAct if it is open and
                // then finishes this screen as well.
                AppManager.getAppManager().finishActivity(DraftsOrderAct.class);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first creation, so this event can be
        // recorded several times for one visit.
        MobclickAgent.onEvent(this,"guzhijieguo_create_order");

    }
}
