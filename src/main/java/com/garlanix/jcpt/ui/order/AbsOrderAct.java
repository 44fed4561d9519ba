/*
 * Builds a shared order-list screen. onCreate loads a common layout with a title bar and a frame,
 * inflates an optional subclass layout into that frame, then calls the subclass hooks
 * onCreateAfter and initChildView before wiring the right-hand text to search. Subclasses supply
 * the title, the status code and the analytics event name. setTitleCount adds a count to the
 * title, and the search action opens SearchActivity with the subclass status as an extra.
 */
package com.garlanix.jcpt.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class AbsOrderAct extends BaseActivity {
    public String status = "-3";
    ImageView titleReturn;
    TextView titleContent;
    FrameLayout llFragmentFrameLayout;
    TextView tvRight;

    public abstract void onCreateAfter();

    public abstract String getOrderTitle();

    public abstract int getChildLayoutId();

    public abstract String getOrderStatus();

    public abstract void initChildView();

    public abstract String getUmengSearchType();

    public abstract void setFastOnlineData(OrderCountBean fastOnlineData);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abs_order_layout);

        // The id is read before initView, but inflation waits until the frame has been found. A
        // value of zero or less means no child layout is added, as when a subclass puts a fragment
        // in the frame instead.
        int layoutId = getChildLayoutId();
        initView();

        if (layoutId > 0) {
            View childView = LayoutInflater.from(this).inflate(layoutId, null);
            llFragmentFrameLayout.addView(childView);
        }

        // The hooks run after the views are found, so subclasses can use the frame. The title is
        // set last, so it overwrites any text a hook puts in titleContent.
        onCreateAfter();
        initChildView();
        initEvent();
        tvRight.setText("搜索");
        titleContent.setText(getOrderTitle());
    }

    private void initView() {
        titleContent = findViewById(R.id.title_content);
        titleReturn = findViewById(R.id.title_return);
        tvRight = findViewById(R.id.tv_right);
        llFragmentFrameLayout = findViewById(R.id.llFragmentFrameLayout);
    }

    private void initEvent() {
        tvRight.setOnClickListener(view -> goSearchActivity());
    }

    /**
     * For example, 0 or -1 shows the bare title, 5 shows title(5), and 1000 shows title(999+).
     */
    public void setTitleCount(int count) {
        if (count <= 0) {
            titleContent.setText(getOrderTitle());
        } else if (count > 999) {
            titleContent.setText(getOrderTitle() + "(999+)");
        } else {
            titleContent.setText(getOrderTitle() + "(" + count + ")");
        }
    }

    /**
     * 表格搜索
     */
    private void goSearchActivity() {

        // The analytics event name comes from the subclass and is sent before the search screen
        // starts.
        MobclickAgent.onEvent(this, getUmengSearchType());

        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("seacheractivity_status", getOrderStatus());//表明某个表格中点击搜索
        startActivity(intent);

    }
}
