/*
 * Full-screen chooser without a title bar that offers online and offline order creation through
 * DetectionConfigSelectHelper. The screen closes on ivFinish or on a tap outside its window, and
 * every close plays R.anim.activity_close.
 */
package com.garlanix.jcpt.ui.create;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.base.BaseActivity;

public class CreateOrderSelectActivity extends BaseActivity {

    @BindView(R.id.ivFinish)
    ImageView ivFinish;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.tvOffline)
    TextView tvOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 选择弹框 去掉 标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_select);
        unbinder = ButterKnife.bind(this);
        // A touch outside the window finishes the activity, and that goes through the overridden
        // finish below.
        setFinishOnTouchOutside(true);
    }

    @OnClick({R.id.ivFinish, R.id.tvOnline, R.id.tvOffline})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFinish:
                finish();
                break;
            case R.id.tvOnline:
                // This class does not finish itself after either choice.
                DetectionConfigSelectHelper.initOnlineView(this, true);
                break;
            case R.id.tvOffline:
                DetectionConfigSelectHelper.initOfflineView(this, true);
                break;
        }
    }


    @Override
    public void finish() {
        // overridePendingTransition has to follow finish() to apply; 0 means the screen underneath
        // gets no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }
}
