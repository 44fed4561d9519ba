/*
 * Drives a form screen that adds a phone account or, when the intent sets the edit flag, loads an
 * existing one and edits it. Requests go through UserAccountPresenter using parameter maps built
 * and signed here. Each reply returns through onSuccessResult, keyed by the presenter's METHOD_
 * constant, and fills the form, opens the group sheet or closes the screen. The role, validity
 * date and group live in fields (isAdmin, groupId, groupName). The pickers update these fields,
 * and requestAdd2editPhone reads them when the right title button is tapped. New groups are
 * requested through requestNewPhoneGroup, which answers a stored callback.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.account.AccountGroupInfoVo;
import com.garlanix.jcpt.data.vo.account.AccountInfoVo;
import com.garlanix.jcpt.data.vo.account.AccountNewGroupVo;
import com.garlanix.jcpt.data.vo.account.AccountParentVo;
import com.garlanix.jcpt.presenter.UserAccountPresenter;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.view.WarnView;
import com.garlanix.jcpt.viewinterface.UserAccountInterface;
import com.sobot.chat.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Add2EditPhoneActivity extends BaseActivity implements UserAccountInterface, PhoneGroupInterface {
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
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.etPhone)
    ClearableEditText etPhone;
    @BindView(R.id.rel_phone)
    RelativeLayout relPhone;
    @BindView(R.id.etName)
    ClearableEditText etName;
    @BindView(R.id.rel_name)
    RelativeLayout relName;
    @BindView(R.id.etIdCard)
    ClearableEditText etIdCard;
    @BindView(R.id.rel_idcard)
    RelativeLayout relIdcard;
    @BindView(R.id.txt_choice_role)
    TextView txtChoiceRole;
    @BindView(R.id.rel_role)
    RelativeLayout relRole;
    @BindView(R.id.txt_select_group)
    TextView txtSelectGroup;
    @BindView(R.id.rel_group)
    RelativeLayout relGroup;
    @BindView(R.id.txt_validate1)
    TextView txtValidate1;
    @BindView(R.id.txt_validate)
    TextView txtValidate;
    @BindView(R.id.rel_validate)
    RelativeLayout relValidate;
    @BindView(R.id.rb_using)
    RadioButton rbUsing;
    @BindView(R.id.rb_forbidden)
    RadioButton rbForbidden;
    @BindView(R.id.rel_status)
    RelativeLayout relStatus;
    @BindView(R.id.warn_view)
    WarnView warnView;


    // PhoneGroupInterface
    PhoneGroupCallBackInterface phoneGroupCallBackInterface;
    //默认展示添加页面
    boolean isEdit = false;
    /**
     * Telephone as loaded in edit mode. It stays unchanged while the user edits, so the modify
     * reply can compare it with the field's current text.
     */
    private String phone;

    AccountInfoVo currentAccount;
    AccountGroupInfoVo accountGroupInfoVo;
    private String loginPhone;
    User user;
    /**
     * Years ahead used for the default validity date and the date picker's term. It is 1 when the
     * user's task source ID is 1, otherwise 3, and also 3 when no user is cached.
     */
    int validOffsetYear;
    UserAccountPresenter userAccountPresenter;
    /**
     * Server id of the edited record, taken from the intent and 0 when absent. It is sent with the
     * fetch and modify requests.
     */
    int itemId = 0;
    /**
     * A value of 0 means no group. Only a positive id adds groupId and groupName to the submit
     * parameters.
     */
    int groupId = 0;
    String groupName = "";
    /**
     * Role code sent to the server: "1" for administrator, "0" for common user. It stays empty in
     * add mode until a role is picked, and checkParams rejects the empty value.
     */
    String isAdmin = "";
    /**
     * Labels for the role sheet. selectRole maps the administrator label to "1" and any other
     * choice to "0".
     */
    List<String> options = new ArrayList<>();
    final int VALIDATE_REQUEST_CODE = 101;

    /**
     * Status codes and role codes share the value "1", but they fill different parameters (status
     * and isAdmin).
     */
    private final String STATUS_USING = "1";
    private final String STATUS_FORBIDDEN = "2";
    private final String STATUS_MANAGER = "1";
    private final String STATUS_COMMON = "0";

    /**
     * Shows a default expiry one day short of validOffsetYear years from today. For example, an
     * offset of 3 gives the day before today's calendar date three years ahead.
     */
    private void initValidateDefault() {
        Date date = new Date();
        date = DateTimeUtils.addYear(date, this.validOffsetYear);
        date = DateTimeUtils.addDay(date, -1);
        String dateString = DateTimeUtils.date2String(date);
        txtValidate.setText(dateString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit);
        unbinder = ButterKnife.bind(this);
        userAccountPresenter = new UserAccountPresenter(DataManager.getInstance(), activityInstance);
        userAccountPresenter.attachView(this);
        loginPhone =  ACache.get(AppContext.getContext()).getAsString("LOGIN_PHONE");
        user = appContext.getUser_2();
        // The caller must put the flag under exactly this key; otherwise the screen opens in add
        // mode.
        isEdit = getIntent().getBooleanExtra("isEidt", false);
        itemId = getIntent().getIntExtra("itemId", 0);
        if (isEdit) {
            titleContent.setText("编辑手机号");
            tvRight.setText("保存");
            warnView.setVisibility(View.GONE);//编辑模式下没有提示
            // The account fields are filled only when the presenter reports METHOD_GET_PHONE and
            // initView runs.
            loadPhoneInfo();
        } else {
            warnView.setVisibility(View.GONE);
            titleContent.setText("添加手机号");
            tvRight.setText("提交");
        }
        options.add("管理员");
        options.add("普通用户");
        if (user != null && user.getTaskSourceID() == 1) {
            validOffsetYear = 1;
        } else {
            validOffsetYear = 3;
        }
        initEditFilter();
        // validOffsetYear must already be set above, because this call reads it.
        initValidateDefault();
    }

    private void initEditFilter() {
    }

    /**
     * Fills the form from currentAccount. It returns with nothing changed if the fetch produced no
     * account.
     */
    private void initView() {
        if(currentAccount == null){
            return;
        }
        phone = currentAccount.getTelephone();
        etPhone.setText(currentAccount.getTelephone());
        etName.setText(currentAccount.getTelName());
        etIdCard.setText(currentAccount.getIdcard());
        // Any value other than "1", including null, is treated as a common user and normalised to
        // "0", so checkParams and the submit always see a valid role.
        isAdmin = currentAccount.getIsAdmin();

        if (STATUS_MANAGER.equals(isAdmin)) {
            txtChoiceRole.setText("管理员");
        } else {
            txtChoiceRole.setText("普通用户");
            isAdmin = "0";
        }
        //设置默认值 选择
        relValidate.setClickable(false);
        // In edit mode the validity row starts locked, greyed and without its arrow. Only
        // selectRole, via checkValidDate, can unlock it, and only for an account that loaded as
        // administrator.
        txtValidate.setTextColor(getResources().getColor(R.color.grey_19));
        txtValidate.setCompoundDrawables(null, null, null, null);

        // Administrators show no date; on submit they are sent a fixed far-future date instead.
        if (STATUS_MANAGER.equals(this.isAdmin)) {
            txtValidate.setText("");
        } else {
            txtValidate.setText(currentAccount.getValidDate());
        }

        // A disabled account shows only a flat, non-clickable disabled label, and the role arrow
        // is removed. rbUsing stays unchecked, so a later submit keeps status "2".
        if (STATUS_FORBIDDEN.equals(currentAccount.getStatus())) {
            rbUsing.setVisibility(View.GONE);
            rbUsing.setChecked(false);
            rbForbidden.setButtonDrawable(null);
            rbForbidden.setBackground(null);
            rbForbidden.setClickable(false);
            rbForbidden.setText("禁用");
            rbForbidden.setTextColor(getResources().getColor(R.color.grey_19));
            txtChoiceRole.setCompoundDrawables(null, null, null, null);
        }
        txtSelectGroup.setText(currentAccount.getGroupName());
        // The logged-in number cannot be changed here, so its field is greyed and disabled.
        if (loginPhone != null && loginPhone.equals(currentAccount.getTelephone())){
            etPhone.setTextColor(getResources().getColor(R.color.grey_19));
            etPhone.setEnabled(false);
        }else{
            etPhone.setEnabled(true);
        }

        groupId = currentAccount.getGroupId();
        groupName = currentAccount.getGroupName();

        if (groupId > 0) {
            txtSelectGroup.setText(groupName);
        }
    }


    //普通账号 选择普通用户 控制是否显示有效期选择
    private void checkValidDate() {
        // For an administrator, this clears and locks the date row. For a common user, it restores
        // the colours, adds a 21 by 42 pixel right arrow, unlocks the row and resets the date to
        // the default, which discards any earlier pick.
        if (STATUS_MANAGER.equals(this.isAdmin)) {
            txtValidate.setTextColor(getResources().getColor(R.color.grey_19));
            txtValidate.setText("");
            txtValidate.setCompoundDrawables(null, null, null, null);
            relValidate.setClickable(false);
        } else {
            txtValidate.setTextColor(getResources().getColor(R.color.phone_manager_font_color));
            txtValidate1.setTextColor(getResources().getColor(R.color.phone_manager_font_color));
            Drawable drawableRight = getResources().getDrawable(R.drawable.ic_right_arrow);
            drawableRight.setBounds(0, 0, 21, 42);
            txtValidate.setCompoundDrawables(null, null, drawableRight, null);
            relValidate.setClickable(true);
            initValidateDefault();
        }
    }

    /**
     * Checks the phone, name and role in that order, then the validity date for common users only.
     * It stops at the first failure, showing a toast for the name, role and date checks; the phone
     * check is left to VerifyValidUtils.
     */
    public boolean checkParams(){
        String name = etName.getText().toString();
        String idcard = etIdCard.getText().toString();
        String validDate = txtValidate.getText().toString();
        boolean check = VerifyValidUtils.checkPhoneNum(etPhone);
        if (!check){
            return false;
        }

        if(TextUtils.isEmpty(name)){
            ToastUtil.showLongToast(activityInstance,"姓名不能为空");
            return false;
        }

        if(TextUtils.isEmpty(isAdmin)){
            ToastUtil.showLongToast(activityInstance,"请选择角色");
            return false;
        }

        if(STATUS_COMMON.equals(isAdmin)){
            if(TextUtils.isEmpty(validDate)){
                ToastUtil.showLongToast(activityInstance,"请选择有效期");
                return false;
            }
        }


        return true;
    }

    //初始化输入框
    private void loadPhoneInfo() {
        // Fetches the record by itemId. Parameters go through encryptParams, as for every request
        // here except the group list.
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("itemId", itemId + "");
        Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(urlParams);
        userAccountPresenter.getAccountInfoByPhone(stringStringMap);
    }

    //添加或者编辑当前手机号码
    private void requestAdd2editPhone() {
        // This local phone shadows the field: it holds the text to send, while the field keeps the
        // loaded number.
        String phone=etPhone.getText().toString();
        String name = etName.getText().toString();
        String idcard = etIdCard.getText().toString();
        String status = STATUS_USING;
        // Administrators are sent the fixed date 3000-01-01; common users send whatever the date
        // row shows.
        String validDate =STATUS_MANAGER.equals(isAdmin)? "3000-01-01" : txtValidate.getText().toString() ;
        if (!rbUsing.isChecked()) {
            status = STATUS_FORBIDDEN;
        }
        // Values are read first and then validated, so nothing is sent when validation fails.
        if (!checkParams()){
            return;
        }
        Map<String, String> urlParams = new HashMap<>();
        if (isEdit){ //编辑时必须含有此参数
            urlParams.put("itemId", itemId + "");
        }
        urlParams.put("telephone", phone);
        urlParams.put("telName", name);

        // An empty ID card is left out rather than sent blank.
        if (!StringUtil.isEmpty(idcard)) {
            urlParams.put("idcard", idcard);
        }
        urlParams.put("validDate", validDate);
        if (groupId > 0) {
            urlParams.put("groupId", groupId + "");
            urlParams.put("groupName", groupName);
        }
        urlParams.put("isAdmin", isAdmin);
        urlParams.put("status", status);
        Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(urlParams);
        // The reply arrives in onSuccessResult as METHOD_MODIFY_PHONE or METHOD_ADD_PHONE.
        if (isEdit) {
            userAccountPresenter.modifyPhone(stringStringMap);
        } else {
            userAccountPresenter.addNewPhone(stringStringMap);
        }
    }

    /**
     * The reply arrives as METHOD_NEW_GROUP and is handed to phoneGroupCallBackInterface.
     */
    public void requestNewGroup(String groupName) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("groupName", groupName);
        Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(urlParams);
        userAccountPresenter.newGroup(stringStringMap);

    }

    /**
     * Adds showEmptyGroup ("1" or "0") and the public params, then signs the whole map. The sign
     * is put last so it covers every other entry. The reply, METHOD_GET_GROUP, opens the group
     * sheet.
     */
    public void requestGetGroup(boolean hasEmply) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("showEmptyGroup", hasEmply ? "1" : "0");
        urlParams.putAll(EncryptNewUtils.generatePublicParams());
        urlParams.put("sign", EncryptNewUtils.getMD5Sign(urlParams));
        userAccountPresenter.getGroup(urlParams);
    }

    /**
     * In add mode, any pick reruns checkValidDate. In edit mode, only an account that loaded as
     * administrator gets that toggle. For a loaded common user the row stays locked and shows
     * either empty (administrator picked) or the stored date. Before the account has loaded, an
     * edit-mode pick changes only the role.
     */
    public void selectRole() {
        ActionSheet.showSelectActionSheet(activityInstance, item -> {
            if ("管理员".equals(item)) {
                isAdmin = STATUS_MANAGER;
            } else {
                isAdmin =STATUS_COMMON;
            }
            txtChoiceRole.setText(item);
            if (!isEdit) { //添加
                checkValidDate();
            } else {
                if (currentAccount != null) {
                    if (STATUS_MANAGER.equals(currentAccount.getIsAdmin())) {
                        checkValidDate();
                    } else {
                        if (STATUS_MANAGER.equals(isAdmin)) {
                            txtValidate.setText("");
                        } else {
                            txtValidate.setText(currentAccount.getValidDate());
                        }
                    }
                }
            }
        }, options, "取消", "", R.color.black_font);
    }

    /**
     * The sheet reports each pick as "id,name" text. For example, "12,Sales" sets groupId 12 and
     * groupName Sales. "5," splits into one part, so the name becomes the ungrouped label. A
     * non-numeric id leaves groupId unchanged while the name still updates, and a pick without a
     * comma is ignored.
     */
    public void selectGroup(List<AccountGroupInfoVo.GroupListBean> groupNames) {
        if (groupNames == null) {
            groupNames = new ArrayList<>();
        }

        ActionSheet.showPhoneGroupActionSheet(activityInstance, groupNames, item -> {
            if (item != null && item.contains(",")) {
                String[] splitArr = item.split(",");
                try {
                    if (splitArr != null && splitArr.length > 0) {
                        groupId =Integer.valueOf(splitArr[0])  ;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (splitArr != null && splitArr.length > 1) {
                    groupName = item.split(",")[1];
                } else {
                    groupName = "未分组";
                }
                txtSelectGroup.setText(groupName);
                txtSelectGroup.setHint("");
            }
        });
    }

    /**
     * Opens the date picker with the current text as the preselected day and validOffsetYear as
     * the term. The chosen date comes back in onActivityResult.
     */
    public void selectValiDate(int resultCode) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        intent.putExtra("term", validOffsetYear);
        intent.putExtra("MinMonth", DateTimeUtils.getMonth4String("1990-01"));
        intent.putExtra("title", "有效期至");
        intent.putExtra("ymd", txtValidate.getText().toString());
        startActivityForResult(intent, resultCode);
    }

    /**
     * The group row fetches the list first, without empty groups; the sheet appears only when that
     * reply arrives.
     */
    @OnClick({R.id.title_return, R.id.tvRight, R.id.rel_role, R.id.rel_group, R.id.rel_validate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:
                requestAdd2editPhone();
                break;
            case R.id.rel_role:
                this.selectRole();
                break;

            case R.id.rel_group:
                requestGetGroup(false);
                break;
            case R.id.rel_validate:
                selectValiDate(VALIDATE_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty date from the picker replaces the shown date; a cancel or an empty
        // result keeps it.
        if (resultCode == RESULT_OK && requestCode == VALIDATE_REQUEST_CODE) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG")))
                txtValidate.setText(data.getStringExtra("car_Time_MSG"));
        }

    }

    @Override
    public void onSuccessResult(int requestCode, AccountParentVo object) {
        // Dispatches on the presenter's request code. Each case casts object to the type that
        // request returns.
        switch (requestCode) {
            case UserAccountPresenter.METHOD_GET_PHONE:
                currentAccount = (AccountInfoVo) object;
                initView();
                break;
            // A successful add records the events and closes the screen.
            case UserAccountPresenter.METHOD_ADD_PHONE: {
                addHGEvents("103,105");
                finish();
            }
            break;
            case UserAccountPresenter.METHOD_MODIFY_PHONE: {
                // If the saved edit disables the account, a follow-up is sent with types "1" and
                // no new number. If the account stays active and the number changed, types "2" is
                // sent with the old and new numbers. The screen finishes at once without waiting
                // for that reply.
                if(isEdit&&!rbUsing.isChecked()){
                    Map<String, String> urlParams = new HashMap<>();
                    urlParams.put("telephone", phone);
                    urlParams.put("newtelephone", "");
                    urlParams.put("types", "1");
                    Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(urlParams);
                    userAccountPresenter.disableSubordinatePhone(stringStringMap);
                }else if(isEdit&&rbUsing.isChecked()){//判断手机号是否编辑
                    String newPhone = etPhone.getText().toString();
                    if (!newPhone.equals(phone)){
                        Map<String, String> urlParams = new HashMap<>();
                        urlParams.put("telephone", phone);
                        urlParams.put("newtelephone", newPhone);
                        urlParams.put("types", "2");
                        Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(urlParams);
                        userAccountPresenter.disableSubordinatePhone(stringStringMap);
                    }
                }
                addHGEvents("103,105");
                finish();
            }
            break;

            // A null reply opens no sheet.
            case UserAccountPresenter.METHOD_GET_GROUP: {
                accountGroupInfoVo = (AccountGroupInfoVo) object;
                if (accountGroupInfoVo != null) {
                    selectGroup(accountGroupInfoVo.getGroupList());
                }
            }
            break;
            // Only the new group's id is passed on. The callback stays stored, so a later reply
            // reaches the same listener.
            case UserAccountPresenter.METHOD_NEW_GROUP:
                if (phoneGroupCallBackInterface != null) {
                    AccountNewGroupVo accountNewGroupVo = (AccountNewGroupVo) object;
                    AccountGroupInfoVo.GroupListBean vo = new AccountGroupInfoVo.GroupListBean();
                    vo.setGroupId(accountNewGroupVo.getGroupId());
                    phoneGroupCallBackInterface.onNewPhoneGroupSuccess(vo);
                }
                break;

        }
    }

    @Override
    public void onFailed(int requestCode, int code, String error) {
        // Every failed request, whatever its code, just shows the server message centred.
        MyToast.showCenterShort(error);
    }


    // 添加成员添加分组
    @Override
    public void requestNewPhoneGroup(String groupName, PhoneGroupCallBackInterface phoneGroupCallBackInterface) {
        // The listener is stored before sending so the METHOD_NEW_GROUP reply can find it.
        this.phoneGroupCallBackInterface = phoneGroupCallBackInterface;
        requestNewGroup(groupName);
    }
}
