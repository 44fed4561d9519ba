/*
 * Runs the VIN search screen: it reads a status code from the intent, puts one of four result
 * fragments in place for it, and wires up the input box and the two buttons. The activity does not
 * query anything itself. A search posts the typed text as a SearchBean, followed by an OpEvent,
 * over EventBus, and emptying the input posts a ClearSearchBean, so the hosted fragment acts on
 * these events. showKeyBoard becomes true at the end of onCreate and false in onPause, and onPause
 * also closes the DBManager database.
 */
package com.garlanix.jcpt.ui.ordersearch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.ClearSearchBean;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.ui.fragment.search.AbsSearchOrderFrg;
import com.garlanix.jcpt.ui.fragment.search.SearchListFragment;
import com.garlanix.jcpt.ui.fragment.search.SearchListHistoryFragment;
import com.garlanix.jcpt.ui.fragment.search.SearchRejectedOrderFrg;
import com.garlanix.jcpt.ui.fragment.search.SearchYGListFragment;
import com.garlanix.jcpt.view.ClearableEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private ClearableEditText etSearchInput;
    private ViewGroup rlroot;
    private TextView tvSearch;
    /**
     * Holds -3 only until onCreate replaces it with the parsed intent extra.
     */
    private int status = -3;
    public boolean showKeyBoard = false;
    private String vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The status comes in as a string extra and is turned into an int here; that int picks the
        // fragment in initFragments.
        status = NumberUtil.parseInt(getIntent().getStringExtra("seacheractivity_status"));
        initView();
        initFragments();
        showKeyBoard = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "sousuo_fangwen_show");
    }

    /**
     * 初始化view
     */
    private void initView() {
        ImageView ivSearchBack = (ImageView) findViewById(R.id.ivSearchBack);
        etSearchInput = (ClearableEditText) findViewById(R.id.etSearchInput);
        rlroot = (ViewGroup) findViewById(R.id.rlroot);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        KeyBoardUtils.initKeyBoard(this, null, rlroot);
        // 车架号中不允许输入的字符
        KeyBoardUtils.keyBoardListener(etSearchInput, Arrays.asList('O', 'I', 'Q'));
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the field's full text rather than the editable, so the event fires
                // whenever the box ends up empty, for example after the last character is deleted.
                if (StringUtil.isEmpty(etSearchInput.getText().toString())) {
                    EventBus.getDefault().post(new ClearSearchBean(true));
                }
            }
        });
        ivSearchBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    private void filterEditText() {
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        AbsSearchOrderFrg searchListFragment;
        // Integer.valueOf("102") unboxes to 102, so this is a plain int comparison. Status 102
        // gets SearchYGListFragment, 6 gets the history list, 9 or 11 get the rejected-order list,
        // and every other value, including -3, gets SearchListFragment. Each fragment receives the
        // status back as a string.
        if (status == Integer.valueOf("102")) {
            searchListFragment = new SearchYGListFragment("" + status);
        } else if (status == Integer.valueOf("6")) {
            searchListFragment = new SearchListHistoryFragment("" + status);
        } else if (status == 9 || status == 11) {
            searchListFragment = new SearchRejectedOrderFrg("" + status);
        } else {
            searchListFragment = new SearchListFragment("" + status);
        }
        transaction.replace(R.id.llFragmentFrameLayout, searchListFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved; such a commit can then be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    public void setSearchContent(String conetnt) {
        etSearchInput.setText(conetnt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSearchBack:
                KeyboardUtils.hideSoftInput(this);
                // Finishing waits 100 ms on the main thread after the keyboard is hidden, so the
                // soft input can close before the activity goes away.
                Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        SearchActivity.this.finish();
                    }
                });
                break;
            case R.id.tvSearch:
                KeyboardUtils.hideSoftInput(this);
                doSearch();
                break;
        }
    }

    private void doSearch() {
        // One fixed input, compared without regard to case, only shows a short toast and stops
        // before any search is posted.
        if ("jzgjgdver777".equalsIgnoreCase(etSearchInput.getText().toString())) {
            MyToast.showLong("time_");
            return;
        }

        // Input is not trimmed, so spaces count toward the five-character minimum; "LSV12" is
        // posted, "LSV1" only shows the toast.
        if (etSearchInput.getText().toString().length() < 5) {
            MyToast.showShort("车架号至少输入5位");
        } else {
            // The query text is posted first and OpEvent(0) after it.
            EventBus.getDefault().post(new SearchBean(etSearchInput.getText().toString()));
            EventBus.getDefault().post(new OpEvent(0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        showKeyBoard = false;
        // The database is closed on every pause, not only when the screen is leaving.
        DBManager.getInstance().closeDB();
    }
}
