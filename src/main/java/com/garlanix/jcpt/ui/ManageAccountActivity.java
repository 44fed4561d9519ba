/*
 * Shows the logged-in user's account data as a list and lets the user drill down into a
 * subordinate's data and step back up. Each load sends the ChangePwdUserId parameter through the
 * presenter, and each successful result is pushed onto a stack. A back press or the title's back
 * arrow pops that stack and redraws the previous level from memory, without a network request.
 * Once a single level is left, the activity finishes. The presenter is created after a short
 * delay, and the reload button and item taps rely on it being there.
 */
package com.garlanix.jcpt.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.adpter.ManageAccountAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.ManageAccountBean;
import com.garlanix.jcpt.presenter.ManageAccountPresenter;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.ManageAccountInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManageAccountActivity extends BaseActivity implements ManageAccountAdapter.OnItemClickListener, ManageAccountInterface, View.OnClickListener {
    private MyErrorLayout llError;
    private RecyclerView recyclerView;
    /**
     * The result currently on screen. It stays null until the first successful load, and
     * onItemClick then falls back to the logged-in user's id.
     */
    private ManageAccountBean data;
    private ManageAccountPresenter manageAccountPresenter;
    /**
     * Request parameters. ChangePwdUserId holds the id of the account to load next, and
     * getMyParams hands the map out encrypted.
     */
    private HashMap<String, String> params;
    /**
     * Holds one bean per successful load, oldest first. The top entry is the level on screen, and
     * back navigation pops it.
     */
    private Stack<ManageAccountBean> stack;
    private ManageAccountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        stack = new Stack<>();

        initParams();
        initViews();
        // The presenter is created, attached and asked for the first load 100 ms after onCreate,
        // on the main thread. Until then manageAccountPresenter is null.
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        manageAccountPresenter = new ManageAccountPresenter(DataManager.getInstance(), appContext);
                        manageAccountPresenter.attachView(ManageAccountActivity.this);
                        manageAccountPresenter.loadAccountData(ManageAccountActivity.this);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title_content);
        ImageView back = (ImageView) findViewById(R.id.title_return);
        ImageView search = (ImageView) findViewById(R.id.search);

        title.setText("账号资料");

        back.setOnClickListener(ManageAccountActivity.this);
        search.setVisibility(View.INVISIBLE);

        recyclerView = (RecyclerView) findViewById(R.id.manage_account_swipeRefresh);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ManageAccountAdapter(this);

        mAdapter.setmOnItemClickLitener(this);

        llError = (MyErrorLayout) findViewById(R.id.ll_error);
        llError.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                manageAccountPresenter.loadAccountData(ManageAccountActivity.this);
            }
        });
    }

    @Override
    public void onItemClick(View view, final int postion) {
        CommonUtil.showDialog(this);
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Adapter row n maps to subordinate n-1. For example, a tap on row 3 loads
                        // the subordinate at index 2. The answer comes back through getDatasuccess
                        // and is pushed onto the stack.
                        params.remove("ChangePwdUserId");
                        if (data != null) {
                            params.put("ChangePwdUserId", data.getData().getSubordinates().get(postion - 1).getSelectedUserId() + "");
                        } else {
                            // Without a loaded bean there is no subordinate list to index, so the
                            // logged-in user's own id is requested again.
                            params.put("ChangePwdUserId", AppContext.getContext().getUser_2().getUserId() + "");
                        }
                        manageAccountPresenter.loadAccountData(ManageAccountActivity.this);
                    }
                });
    }

    @Override
    public void onItemLongClick(View view, int postion) {
    }

    @Override
    public void getDatasuccess(ManageAccountBean str) {
        llError.setVisibility(View.GONE);
        this.data = str;
        mAdapter.setData(str);
        // Pushing every result lets dealBack return level by level. After the root and one
        // drill-down, the stack holds two beans.
        stack.add(str);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getDatafailed(String data) {
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public Map<String, String> getMyParams() {
        // Returns the current params run through EncryptNewUtils.encryptParams. The plain map is
        // not touched here.
        return EncryptNewUtils.encryptParams(params);
    }

    private void initParams() {
        params = new HashMap<>();
        params.put("ChangePwdUserId", AppContext.getContext().getUser_2().getUserId() + "");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manageAccountPresenter != null)
            manageAccountPresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                dealBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so dealBack alone decides between stepping up a level
        // and closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            dealBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealBack() {
        // Example: a stack of [root, child] pops back to root. With a single bean, or none after a
        // failed first load, the activity finishes.
        if (stack != null && stack.size() > 1) {
            initParentData();
        } else {
            finish();
        }
    }

    private void initParentData() {
        CommonUtil.showDialog(this);
        // After 500 ms the dialog is dismissed, the top bean is dropped and the new top is redrawn
        // from memory. params keeps the id of the level just left until the next item tap replaces
        // it.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        CommonUtil.dismissDialog();
                        stack.pop();
                        data = stack.lastElement();
                        if (data != null) {
                            mAdapter.setData(data);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
