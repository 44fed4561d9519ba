/*
 * Shows the pre-valuation result screen: fills the title bar, hosts one
 * PreEvaluationAndResultFragment, and opens SearchActivity from the right-hand title button.
 * onCreate runs initView before setting any text, because the title fields are null until then.
 * The fragment is attached last. setFastOnlineData replaces the title with one that carries a
 * picture count. onActivityResult refreshes the fragment after a successful return for the
 * VALUATIONRESULTUPPIC request.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.ui.fragment.order.PreEvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

public class PreValuationResultActivity extends BaseActivity implements View.OnClickListener {
    PreEvaluationAndResultFragment fragment;
    TextView titleContent;
    ImageView titleReturn;
    TextView tvRight;
    /**
     * Status handed to SearchActivity on search. Defaults to "102", the same value the fragment
     * receives, and can be changed through setStatus.
     */
    private String status = "102";
    private boolean initDoneFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_valuation_result);
        initView();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        titleContent.setText("预估结果");
        tvRight.setText(getString(R.string.text_search));
        initFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new PreEvaluationAndResultFragment();
        Bundle bundle = new Bundle();
        // The fragment's arguments are fixed here: status "102" and isShowTab false. They are not
        // read from the status field, so setStatus does not affect them.
        bundle.putString("status", "102");
        bundle.putBoolean("isShowTab",false);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.llFragmentFrameLayout, fragment);
        // commitAllowingStateLoss lets the replace go through even after state was saved, though
        // the transaction can then be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "guzhijieguo_fangwen_show");
    }

    /**
     * Returns true only when the app context reports a Yx account and getUser_2 is non-null with a
     * userTypeOp other than 2. A null user gives false.
     */
    public boolean isShowFyTab() {
        boolean isYx = appContext.isYxAccount();
        boolean isDirection = appContext.getUser_2() == null ? false : appContext.getUser_2().getUserTypeOp() != 2;
        return isYx && isDirection;
    }

    private void initView() {
        titleContent = (TextView) findViewById(R.id.title_content);
        titleReturn = (ImageView) findViewById(R.id.title_return);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
    }

    /**
     * The count comes from getAllPic. A null task list or an empty string both become "0", and "0"
     * keeps the plain title. For example, "5" gives the title followed by "(5)". Null data leaves
     * the title unchanged.
     */
    public void setFastOnlineData(EvaluationData fastOnlineData) {
        if (fastOnlineData != null) {

            String num = "0";

            if (fastOnlineData.getTaskInfoList() != null) {
                num = fastOnlineData.getTaskInfoList().getAllPic();
            }

            if(TextUtils.isEmpty(num)) {
                num = "0";
            }

            if (num.equals("0")) {
                titleContent.setText("预估结果");
            } else {
                titleContent.setText("预估结果" + "(" + num + ")");
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "guzhijieguo_dianji_search");
                Intent intent = new Intent(this, SearchActivity.class);
                // Passes the current status so the search screen opens with it.
                intent.putExtra("seacheractivity_status", status);
                startActivity(intent);
                break;
        }
    }

    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            try {
                getWindow().getDecorView().getWidth();
                getWindow().getDecorView().getHeight();
            } catch (Exception e) {

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // fragment is assigned in onCreate, so it is set by the time a result arrives. The refresh
        // runs only for this request code with RESULT_OK.
        if (requestCode == Constant.VALUATIONRESULTUPPIC && resultCode == RESULT_OK) {
            fragment.onRefresh();
        }
    }
}
