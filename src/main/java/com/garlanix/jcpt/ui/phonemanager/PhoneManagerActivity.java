/*
 * Shows the account's phone numbers in collapsible groups with sticky headers. onCreate binds the
 * views, reads the cached login phone, wires the adapter to the shared data list and creates the
 * presenter. onResume then asks for the grouped list each time it runs, as long as a phone is
 * cached. The presenter answers through onSuccessResult, keyed by request id: the list request
 * replaces data and redraws it, and a renewal updates the remembered row. Child taps and the add
 * row open Add2EditPhoneActivity, and the right title button opens PhoneSearchActivity.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.phonemanager.GroupedListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;
import com.garlanix.jcpt.data.vo.account.AccountParentVo;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.presenter.UserAccountPresenter;
import com.garlanix.jcpt.ui.account.PhoneSearchActivity;
import com.garlanix.jcpt.view.itemdecoration.LineItemDecoration;
import com.garlanix.jcpt.viewinterface.UserAccountInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneManagerActivity extends BaseActivity implements UserAccountInterface {

    @BindView(R.id.txtAccountName)
    TextView txtAccountName;
    @BindView(R.id.txtAccountPhone)
    TextView txtAccountPhone;
    @BindView(R.id.txtAccountRole)
    TextView txtAccountRole;
    @BindView(R.id.txt_add_phone)
    TextView txtAddPhone;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.settting_msg)
    ImageView setttingMsg;
    @BindView(R.id.setting_ivDot)
    ImageView settingIvDot;

    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyHeaderLayout;

    private String loginPhone;
    UserAccountPresenter userAccountPresenter;
    /**
     * The adapter holds this same list instance, so it has to be changed in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    List<AccountGroup2MemberInfoVo.GroupsBean> data = new ArrayList<>();
    GroupedListAdapter groupedListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_manager);
        unbinder = ButterKnife.bind(this);

        // The phone is read only once, so a later change in the cache is not seen until the
        // activity is recreated.
        loginPhone = ACache.get(AppContext.getContext()).getAsString("LOGIN_PHONE");

        initView();


        // The presenter is created here in onCreate, which runs before onResume, so it exists
        // before requestData first calls it.
        userAccountPresenter = new UserAccountPresenter(DataManager.getInstance(), activityInstance);
        userAccountPresenter.attachView(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request is skipped when the phone is null or empty.
        if (!TextUtils.isEmpty(loginPhone)) requestData();

    }


    private void initView() {

        titleContent.setText("手机号管理");
        tvRight.setText("搜索");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineItemDecoration(1));
        groupedListAdapter = new GroupedListAdapter(this, data);
        recyclerView.setAdapter(groupedListAdapter);
        stickyHeaderLayout.setSticky(true);
        // The group and child indexes are turned into the row's itemId, and the edit screen opens
        // for that item.
        groupedListAdapter.setOnChildClickListener((baseAdapter, holder, groupPosition, childPosition) -> {
            goNew2EditPhone(true, data.get(groupPosition).getGroupList().get(childPosition).getItemId());
        });
        groupedListAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // The group's own isExpand flag decides the direction, so each header tap flips
                // between collapsed and expanded.
                if (data.get(groupPosition).isExpand()) {
                    groupedListAdapter.collapseGroup(groupPosition);
                } else {
                    groupedListAdapter.expandGroup(groupPosition, false);
                }
            }
        });
        groupedListAdapter.setiViewListener(new GroupedListAdapter.IViewListener() {
            @Override
            public void onXqClick(int groupPosition, int childPosition) {
                // The dialog calls Call1 with the chosen year and month.
                DialogHelper.showPhoneXQDialog(PhoneManagerActivity.this, new DialogHelper.CallMethodInterface() {
                    @Override
                    public void Call1(String yearMonth) {
                        // The indexes are saved so that the METHOD_XQ branch of onSuccessResult
                        // knows which row to update. Only one renewal is tracked, and a newer one
                        // overwrites it.
                        PhoneManagerActivity.this.groupPosition = groupPosition;
                        PhoneManagerActivity.this.childPosition = childPosition;
                        int itemId = data.get(groupPosition).getGroupList().get(childPosition).getItemId();
                        Map<String, String> map = new HashMap<>();
                        map.put("itemId", itemId + "");
                        map.put("month", yearMonth);
                        map.putAll(EncryptNewUtils.generatePublicParams());
                        // The sign is computed over itemId, month and the public params, and only
                        // then added, so it is not part of its own input.
                        String sign = EncryptNewUtils.getMD5Sign(map);
                        map.put("sign", sign);
                        userAccountPresenter.submitxq(map);
                    }
                });
            }
        });

    }

    private void requestData() {

        String mLoginPhone = this.loginPhone;
        // A null phone becomes an empty mobile value rather than being put into the map as null.
        if (mLoginPhone == null) {
            mLoginPhone = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mLoginPhone);
        map.putAll(EncryptNewUtils.generatePublicParams());
        String sign = EncryptNewUtils.getMD5Sign(map);
        map.put("sign", sign);
        userAccountPresenter.getPhoneManager(map);
    }


    private void initViewData(AccountGroup2MemberInfoVo accountGroupInfoVo) {
        txtAccountName.setText(accountGroupInfoVo.getUserName());
        txtAccountPhone.setText(accountGroupInfoVo.getMobile());
        txtAccountRole.setText(accountGroupInfoVo.getRole());
    }

    /**
     * These hold the indexes of the last renewal request, and onSuccessResult reads them.
     */
    int groupPosition, childPosition;

    public void goNew2EditPhone(boolean isEidt, int itemId) {
        Intent intent = new Intent(activityInstance, Add2EditPhoneActivity.class);
        intent.putExtra("isEidt", isEidt);
        // itemId is sent only in edit mode. Add mode opens the same screen without it.
        if (isEidt) {
            intent.putExtra("itemId", itemId);
        }
        startActivity(intent);
    }

    /**
     * Groups with more than 20 members are marked collapsed. For example, a group of 21 is
     * collapsed, while a group of 20 keeps its current flag.
     */
    private void filterData(List<AccountGroup2MemberInfoVo.GroupsBean> data) {
        for (AccountGroup2MemberInfoVo.GroupsBean groupsBean : data) {
            if (groupsBean.getMemberCount() > 20) {
                groupsBean.setExpand(false);
            }
        }
    }

    /**
     * Add mode passes 0, and the two-argument version never puts it into the Intent.
     */
    public void goNew2EditPhone(boolean isEidt) {
        goNew2EditPhone(isEidt, 0);
    }

    @Override
    public void onSuccessResult(int requestId, AccountParentVo data) {

        switch (requestId) {
            case UserAccountPresenter.METHOD_MANAGER_PHONE: {
                // For this request id, the result is cast to the grouped-member type.
                AccountGroup2MemberInfoVo accountGroupInfoVo = (AccountGroup2MemberInfoVo) data;
                initViewData(accountGroupInfoVo);
                // The header fields are filled first. Then the shared list is replaced in place,
                // and the whole adapter is told to refresh.
                this.data.clear();
                this.data.addAll(accountGroupInfoVo.getGroups());
                groupedListAdapter.notifyDataChanged();
            }
            break;
            case UserAccountPresenter.METHOD_XQ: {
                MyToast.showLong("续期成功");
                // After a successful renewal the row is updated locally to renewal 0 and status
                // 启用, and only that child is redrawn instead of fetching the list again.
                this.data.get(groupPosition).getGroupList().get(childPosition).setRenewal(0);
                this.data.get(groupPosition).getGroupList().get(childPosition).setStatusDes("启用");
                groupedListAdapter.notifyChildChanged(groupPosition, childPosition);
            }
            break;
        }

    }

    @Override
    public void onFailed(int requestId, int resultCode, String resultMsg) {
        // Every failed request shows the server's message, whatever its request id.
        MyToast.showCenterShort(resultMsg);
    }

    @OnClick({R.id.rel_add_phone, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_add_phone:
                goNew2EditPhone(false);
                break;
            case R.id.tvRight:
                startActivity(new Intent(this, PhoneSearchActivity.class));
                break;
        }
    }

}
