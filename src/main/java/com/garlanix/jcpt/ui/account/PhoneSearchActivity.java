/*
 * Lets the user search phone entries by number or name, shows the matches in a list, and lets them
 * open an entry for editing or submit an xq request with a month chosen in a dialog. The search
 * button builds a signed parameter map and hands it to PhoneSreachPresenter, which answers through
 * onSreachSuccess and onXQSuccess. The last search map stays in the params field, so onResume
 * repeats that search, for example on return from the edit screen. listBeans and curPos link the
 * adapter callbacks to the presenter callbacks: they hold the last result list and the row whose
 * xq request was sent.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.PhoneSearchAdpter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.presenter.PhoneSreachPresenter;
import com.garlanix.jcpt.ui.phonemanager.Add2EditPhoneActivity;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.viewinterface.PhoneSreachInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索手机
 */
public class PhoneSearchActivity extends BaseActivity implements PhoneSreachInterface {


    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.etSerach)
    ClearableEditText etSerach;

    @BindView(R.id.tvSearch)
    TextView tvSearch;

    @BindView(R.id.rvPhone)
    RecyclerView rvPhone;
    PhoneSearchAdpter phoneSearchAdpter;

    PhoneSreachPresenter phoneSreachPresenter;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;

    /**
     * Last non-null result from the presenter; null until a search succeeds, so item callbacks
     * depend on a completed search.
     */
    List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean> listBeans;

    /**
     * Empty until the first accepted search; afterwards it holds that search's signed map, which
     * onResume replays.
     */
    Map<String, String> params=new HashMap<>();

    /**
     * Row of the most recent xq submission; onXQSuccess updates this row.
     */
    int curPos=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_search);
        ButterKnife.bind(this);

        // The view is attached right away, so presenter callbacks can reach this activity before
        // any search is started.
        phoneSreachPresenter = new PhoneSreachPresenter(DataManager.getInstance(), activityInstance);
        phoneSreachPresenter.attachView(this);

        phoneSearchAdpter = new PhoneSearchAdpter(this);
        rvPhone.setLayoutManager(new LinearLayoutManager(this));
        rvPhone.setAdapter(phoneSearchAdpter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_item));
        rvPhone.addItemDecoration(dividerItemDecoration);

        phoneSearchAdpter.setOnItemClickListener(new PhoneSearchAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes listBeans, which is the same list handed to the adapter in
                // onSreachSuccess, so the rows and the list stay aligned.
                int itemId = listBeans.get(position).getItemId();
                goNew2EditPhone(true, itemId);
            }
        });

        phoneSearchAdpter.setiViewListener(new PhoneSearchAdpter.IViewListener() {
            @Override
            public void onXqClick(final int position) {
                DialogHelper.showPhoneXQDialog(PhoneSearchActivity.this, new DialogHelper.CallMethodInterface() {
                    @Override
                    public void Call1(String text) {

                        // Saved before the request is sent, so onXQSuccess updates the row that
                        // was chosen here.
                        curPos=position;

                        int itemId = listBeans.get(position).getItemId();
                        // A local map, so the xq request does not overwrite the saved search in
                        // the params field that onResume replays.
                        Map<String, String> params = new HashMap<>();
                        params.put("itemId", itemId + "");
                        params.put("month", text);
                        params.putAll(EncryptNewUtils.generatePublicParams());
                        // The sign is computed after the public params are added and before sign
                        // itself is put, so it covers itemId, month and the public params.
                        params.put("sign", EncryptNewUtils.getMD5Sign(params));
                        phoneSreachPresenter.submitxq(params);
                    }
                });


            }
        });

    }

    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ivBack) {
            finish();
        } else if (i == R.id.tvSearch) {

            String string = etSerach.getText().toString().trim();

            if (TextUtils.isEmpty(string)) {
                MyToast.showLong("手机号或姓名不能为空");
            } else {

                // Integer.valueOf decides the branch: "1381" parses and has four characters, so it
                // is searched; "-12" also parses but is too short and gets the toast. A name, or
                // an 11-digit number that is too large for int, throws and is searched in the
                // catch block with no length check.
                try {
                    // 纯数字输入时按手机号处理，需至少四位
                    Integer.valueOf(string);

                    if (string.length() >= 4) {

                        // Cleared first so keys and the sign from the previous search don't carry
                        // over into the new map.
                        params.clear();
                        params.put("queryContent", string);
                        params.putAll(EncryptNewUtils.generatePublicParams());
                        params.put("sign", EncryptNewUtils.getMD5Sign(params));
                        phoneSreachPresenter.sreachPhone(params);
                    } else {
                        MyToast.showLong("至少输入四位手机号");
                    }

                } catch (Exception e) {


                    // Same request as the digit branch, built for any input that did not parse as
                    // an int.
                    params.clear();
                    params.put("queryContent", string);
                    params.putAll(EncryptNewUtils.generatePublicParams());
                    params.put("sign", EncryptNewUtils.getMD5Sign(params));
                    phoneSreachPresenter.sreachPhone(params);
                }

            }


        }

    }


    //修改信息
    public void goNew2EditPhone(boolean isEidt, int itemId) {

        // The itemId extra is added only when editing; the flag alone is sent otherwise.
        Intent intent = new Intent(activityInstance, Add2EditPhoneActivity.class);
        intent.putExtra("isEidt", isEidt);
        if (isEidt) {
            intent.putExtra("itemId", itemId);
        }
        startActivity(intent);

    }


    @Override
    public void onSreachSuccess(List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean> list) {

        // A null list shows the empty state and keeps the old listBeans; an empty non-null list
        // keeps the list visible with no rows.
        if (list != null) {
            rvPhone.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);

            listBeans = list;
            phoneSearchAdpter.setData(list);

        } else {
            rvPhone.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Replays the stored map as it is, with the public params and sign made at search time;
        // these are not generated again. On the first resume after onCreate the map is empty, so
        // nothing is sent.
        if (params.size()>0){
            phoneSreachPresenter.sreachPhone(params);
        }

    }


    //提交成功，更新当前项状态
    @Override
    public void onXQSuccess() {

        // Updates the row in memory and redraws only that item instead of repeating the search.
        listBeans.get(curPos).setRenewal(0);
        listBeans.get(curPos).setStatusDes("启用");
        phoneSearchAdpter.notifyItemChanged(curPos);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the database on every stop, so later database use has to go back through
        // DBManager.
        DBManager.getInstance().closeDB();
    }
}
