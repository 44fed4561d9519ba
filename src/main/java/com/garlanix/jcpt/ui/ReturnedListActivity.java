/*
 * Shows orders that were sent back: hosts one BackOrderListFragment with status "4" and opens
 * SearchActivity from the right title button. initViews finds the views by hand. The
 * ButterKnife.bind call after it attaches the tv_right click, which goes through onClick to
 * goToSearch. setFastOnlineData writes the task count into the title.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.ui.fragment.BackOrderListFragment;
import com.umeng.analytics.MobclickAgent;

public class ReturnedListActivity extends BaseActivity {
    TextView titleContent;
    ImageView titleReturn;
    TextView tvRight;
    FrameLayout llFragmentFrameLayout;
    /**
     * Exposed through getStatus and setStatus. The search launched in goToSearch always passes
     * "4", not this field.
     */
    private String status = "4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        initViews();
        // Keeps the Unbinder returned by bind in the field inherited from BaseActivity.
        unbinder = ButterKnife.bind(this);

        titleContent.setText("被退回");
        tvRight.setText(getString(R.string.text_search));

        initFragments();
    }

    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BackOrderListFragment fragment = new BackOrderListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives status "4" as its argument.
        bundle.putString("status", "4");
        fragment.setArguments(bundle);
        transaction.replace(R.id.llFragmentFrameLayout, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void initViews() {
        titleContent = (TextView) findViewById(R.id.title_content);
        titleReturn = (ImageView) findViewById(R.id.title_return);
        tvRight = (TextView) findViewById(R.id.tv_right);
        llFragmentFrameLayout = (FrameLayout) findViewById(R.id.llFragmentFrameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "beituihuifangwen_show");
    }

    @Override
    public void goToSearch(View v) {
        super.goToSearch(v);
        MobclickAgent.onEvent(this, "beibohui_dianjie_search");
        Intent intent = new Intent(ReturnedListActivity.this, SearchActivity.class);
        intent.putExtra("seacheractivity_status", "4");
        startActivity(intent);
    }

    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                goToSearch(view);
                break;
        }
    }

    public void setFastOnlineData(EvaluationData evaluationData) {
        if (evaluationData != null) {
            // getTaskInfoList and getTaskCount must both be non-null here. "0" keeps the plain
            // title, and for example "3" gives the title followed by "(3)".
            if (evaluationData.getTaskInfoList().getTaskCount().equals("0")) {
                titleContent.setText("被退回");
            } else {
                titleContent.setText("被退回" + "(" + evaluationData.getTaskInfoList().getTaskCount() + ")");
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
