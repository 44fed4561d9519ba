/*
 * Shows an account and its subordinate accounts in a list, and lets the user step down into a
 * subordinate and back up again. The presenter is created 100 ms after onCreate on the main
 * thread. Each load reads the request parameters through getMyParams, and their ChangePwdUserId
 * entry picks the account to show. Each successful load is pushed onto a stack of pages. The back
 * key and the title's back arrow pop one level at a time, and they finish the activity only when
 * one page or none is left.
 */
package com.garlanix.jcpt.ui.account;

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

    /**
     * Pages shown so far, oldest at the bottom. After a load or a back step, the top matches what
     * the adapter displays.
     */
    private Stack<ManageAccountBean> stack = null;

    private RecyclerView recyclerView;
    private ManageAccountPresenter manageAccountPresenter;
    private ManageAccountAdapter mAdapter;
    /**
     * Plain request parameters; they are passed through EncryptNewUtils only when the presenter
     * asks for them.
     */
    private HashMap<String, String> params;

    private MyErrorLayout llError;
    /**
     * The page currently shown. It is null until the first load succeeds, and until then
     * onItemClick falls back to the logged-in user.
     */
    private ManageAccountBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        stack = new Stack<>();
        initParams();
        initViews();
        Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The presenter exists only once this timer fires, so it is null for the first 100
                // ms; onDestroy checks for that.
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
        TextView title = findViewById(R.id.title_content);
        ImageView back = findViewById(R.id.title_return);
        ImageView right = findViewById(R.id.search);
        title.setText("账号资料");
        back.setOnClickListener(this);
        right.setVisibility(View.INVISIBLE);
        // Despite the id, this is a RecyclerView. The adapter is attached only by the first
        // successful load.
        recyclerView = findViewById(R.id.manage_account_swipeRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ManageAccountAdapter(this);
        mAdapter.setmOnItemClickLitener(this);
        llError = (MyErrorLayout) findViewById(R.id.ll_error);
        llError.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                // Retries with the current params, which still hold the account from the last
                // attempted load.
                manageAccountPresenter.loadAccountData(ManageAccountActivity.this);
            }
        });
    }

    @Override
    public void onItemClick(final View view, final int postion) {
        CommonUtil.showDialog(this);
        // After 300 ms, requests the clicked row's account. The row index is offset by one from
        // the subordinate list, so row 1 maps to subordinate 0.
        Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                params.remove("ChangePwdUserId");
                if (data != null) {
                    params.put("ChangePwdUserId", data.getData().getSubordinates().get(postion-1).getSelectedUserId() + "");
                } else {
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
    public void getDatasuccess(ManageAccountBean data1) {
        llError.setVisibility(View.GONE);
        data = data1;
        mAdapter.setData(data1);
        // Every success pushes a page, a retry of the same account included, and back has to pop
        // each one.
        stack.add(data1);
        // Setting the adapter again makes the list rebuild from the new data.
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void getDatafailed(String data) {
        llError.setVisibility(View.VISIBLE);
    }

    @Override
    public Map<String, String> getMyParams() {
        // Encoding happens per request, so the latest ChangePwdUserId is always the one sent.
        return EncryptNewUtils.encryptParams(params);
    }

    private void initParams() {
        params = new HashMap<>();
        // The first load shows the logged-in user's own account.
        params.put("ChangePwdUserId", AppContext.getContext().getUser_2().getUserId() + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manageAccountPresenter != null) {
            manageAccountPresenter.detachView();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_return) {
            dealBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBack();
            // super is skipped for back, so the system's default back handling never runs;
            // dealBack alone decides.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealBack() {
        // With two pages, for example the user's own account and then one subordinate, back
        // returns to the first page; with one page it finishes.
        if (stack != null && stack.size() > 1) {
            initParentData();
        } else {
            finish();
        }
    }

    private void initParentData() {
        CommonUtil.showDialog(ManageAccountActivity.this);
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                CommonUtil.dismissDialog();
                // Drops the current page, then shows the new top. An earlier back may already have
                // popped down to the last page, so the size is checked again here.
                if (stack.size() <= 1) {
                    return;
                }
                stack.pop();
                // The new top is the parent page. It becomes data, so the next item click resolves
                // the subordinates of that page.
                data = stack.lastElement();
                if (data != null) {
                    mAdapter.setData(data);
                    // The adapter is already attached and only its data changed, so the list has
                    // to be told to redraw.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


    }
}
