/*
 * Shows the activity_logout layout with a fixed title text and the chat icon turned off.
 */
package com.garlanix.jcpt.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;

public class LogOutActivity extends BaseActivity {

    @BindView(R.id.title_content)
    TextView title_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title_content.setText("账号注销");
    }
}
