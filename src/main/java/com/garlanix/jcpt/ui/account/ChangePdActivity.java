/*
 * Changes the signed-in user's password from an old password, a new password and a confirmation.
 * After local checks it passes the old and new values to ChangePdPresenter, which answers through
 * showResult or showError. On success it opens the login screen and finishes every activity
 * tracked by AppManager, so the user must sign in again.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.presenter.ChangePdPresenter;
import com.garlanix.jcpt.viewinterface.ChangePdInterface;

public class ChangePdActivity extends BaseActivity implements View.OnClickListener ,ChangePdInterface{

    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.old_pass_edit)
    EditText oldPassEdit;
    @BindView(R.id.new_pass_edit)
    EditText newPassEdit;
    @BindView(R.id.verify_pass_edit)
    EditText verifyPassEdit;
    @BindView(R.id.bt_ok)
    Button btOk;
    private ChangePdPresenter changePdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound ids below must exist in this layout, or binding fails at startup.
        setContentView(R.layout.activity_feed_back);
        unbinder=ButterKnife.bind(this);
        title_content.setText("修改密码");

        // The presenter is given activityInstance and attached before any click can reach
        // submitPassword.
        changePdPresenter=new ChangePdPresenter(DataManager.getInstance(),activityInstance);
        changePdPresenter.attachView(this);

    }

    @OnClick(R.id.bt_ok)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_ok) {
            submitPassword();
        }
    }

    /**
     * Checks run in order on trimmed text: old empty, new empty, new and confirmation differ, then
     * any value under 6 characters; the first failure shows a toast and stops.
     */
    private void submitPassword() {
        String oldPass = oldPassEdit.getText().toString().trim();
        String newPass = newPassEdit.getText().toString().trim();
        String vefifyPass = verifyPassEdit.getText().toString().trim();
        if (oldPass.equals("")) {
            MyToast.showShort("请输入旧密码");
            return;
        }
        if (newPass.equals("")) {
            MyToast.showShort("请输入新密码");
            return;
        }
        if (!newPass.equals(vefifyPass)) {
            MyToast.showShort("两次密码不一致，请确认新密码");
            return;
        }
        // For example, old "abcdef" with new and confirmation "12345" fails here, while all three
        // at 6 or more characters pass.
        if(oldPass.length()<6||newPass.length()<6||vefifyPass.length()<6){
            MyToast.showShort("密码长度应为6~16位");
            return;
        }
        changePdPresenter.changePd(oldPass,newPass);
    }

    @Override
    public void showResult(BaseObject baseObject) {
        // The progress dialog is closed before either toast is shown.
        dismissDialog();
        if(baseObject.getStatus()==Constant.SUCCESS){
            MyToast.showShort("修改成功，请重新登录");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("edit", false);
            this.startActivity(intent);
            // Clears the tracked activity stack after starting login, so screens from the old
            // session do not remain.
            AppManager.getAppManager().finishAllActivity();
        }else {
            MyToast.showShort(baseObject.getMsg());
        }

    }

    @Override
    public void showError(String errorMsg) {
        dismissDialog();
        // A fixed network message is shown and the errorMsg argument is not displayed.
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }
}
