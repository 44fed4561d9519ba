/*
 * Shows the accounts saved in the local database and lets the user switch between them, delete
 * them, search them or add a new one through AddUserActivity. Tapping a row copies that account's
 * name, password, phone and login code into fields, then starts AutoLoginPresenter. The interface
 * callbacks go on through getUatKey and onUatKey to mMainPresenter.login, which builds its request
 * from getLoginParams. success or failed then stores the credentials or routes to AddUserActivity
 * or a dialog. currentAccountVo is shared by all of these steps and names the account being worked
 * on. loadData keeps the newest account at index 0, and deleting index 0 means logging out.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.TimeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AesUtil;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.phonemanager.UserManagerAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.local.AccountVo;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.presenter.AutoLoginPresenter;
import com.garlanix.jcpt.presenter.UatkeyPresenter;
import com.garlanix.jcpt.service.MyPushMessageService;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.account.LoginActivity;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenu;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuCreator;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuItem;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuListView;
import com.garlanix.jcpt.viewinterface.AutoLoginInterface;
import com.garlanix.jcpt.viewinterface.UatkeyInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The class supplies the swipe delete button through create and receives login and key results
 * through the two presenter view interfaces.
 */
public class UserManagerActivity extends BaseActivity implements SwipeMenuCreator, AutoLoginInterface, UatkeyInterface {

    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.edt_seach)
    EditText edtSearch;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * This is the add-account row appended below the list. It is hidden while searching and while
     * in editing mode.
     */
    View footer;

    /**
     * The list is only changed in place (clear, addAll, remove), and each change is followed by
     * notifyDataSetChanged on the adapter built from it.
     */
    List<AccountVo> data = new ArrayList<>();
    UserManagerAdapter adapter;

    /**
     * This starts as the user cached in appContext and is replaced by the user returned from a
     * successful login.
     */
    User user;
    private UatkeyPresenter uatkeyPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowChatIcon = false;
        setContentView(R.layout.activity_user_manager);
        ButterKnife.bind(this);
        user = appContext.getUser_2();
        initView();

        mMainPresenter = new AutoLoginPresenter(DataManager.getInstance(), activityInstance);
        mMainPresenter.attachView(this);

        uatkeyPresenter = new UatkeyPresenter(DataManager.getInstance());
        uatkeyPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen returns to the front, for example after
        // AddUserActivity. This also resets the selection to the most recently used account.
        loadData();
    }


    /**
     * True is normal mode, where taps switch accounts and the footer is shown. False is editing
     * mode, entered through tvRight, where row taps are ignored.
     */
    boolean isEdit = true;

    private void initView() {

        titleContent.setText("用户管理");
        tvRight.setText("编辑");

        listview.setMenuCreator(this);
        adapter = new UserManagerAdapter(this, data);
        listview.setAdapter(adapter);
        // The adapter's own delete control and the swipe menu both end in deleteAccount with the
        // row position.
        adapter.setDeleteListener(position -> deleteAccount(position));
        listview.setOnMenuItemClickListener((position, menu, index) -> {
            // Index 0 is the single delete item added in create.
            if (index == 0) {//删除
                deleteAccount(position);
            }
            return false;
        });

        footer = getLayoutInflater().inflate(R.layout.add_user_footer, null);
        listview.addFooterView(footer);

        footer.findViewById(R.id.lin_add_user).setOnClickListener(v -> addNewUser());

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text turns on search mode. This hides the edit button and footer,
                // shows the clear icon, and sets isSearchOpen so the edit toggle is blocked.
                if (StringUtil.isEmpty(edtSearch.getText().toString())) {
                    isSearchOpen = false;
                    tvRight.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.GONE);
                    setFooterVisibility(true);
                } else {
                    isSearchOpen = true;
                    tvRight.setVisibility(View.GONE);
                    setFooterVisibility(false);
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A search is run for every text change. When the text becomes empty, the full
                // list is reloaded and the keyboard is hidden, and the reload also makes the
                // newest account current again.
                if (!StringUtil.isEmpty(edtSearch.getText().toString())) {
                    searchContent(edtSearch.getText().toString());
                } else {
                    loadData();

                    edtSearch.clearFocus();
                    KeyBoardUtils.hideSoftInputEvenIfInactive(edtSearch);
                }
            }
        });

        imgDelete.setOnClickListener(v -> {
            edtSearch.setText(null);
            loadData();
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEdit) {
                    // The range check keeps out the footer row. With 3 accounts the footer is at
                    // position 3, which fails position <= 2.
                    if (position >= 0 && position <= (data.size() - 1)) {
                        currentAccountVo = data.get(position);
                        // A non-phone account with no saved password cannot log in automatically,
                        // so goPwdError removes it and sends the user to re-enter it.
                        if (!currentAccountVo.isPhoneLogin() && StringUtil.isEmpty(currentAccountVo.getPwd())) {
                            goPwdError();
                        } else {
                            // The selected row is the account already in use, so tapping it does
                            // nothing.
                            if (data.get(position).isSelected()) {
                                return;
                            }
                            login(data.get(position));
                        }
                    }
                }

            }
        });
    }


    /**
     * Marks as selected only the row whose id matches currentAccountVo. A stable sort then moves
     * that row to the front, because the comparator returns -1 when only lhs is selected and 1
     * when only rhs is selected.
     */
    public void changeSelected() {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                AccountVo accountVo = data.get(i);
                if (currentAccountVo != null && accountVo.getId() == currentAccountVo.getId()) {
                    data.get(i).setSelected(true);
                } else {
                    data.get(i).setSelected(false);
                }
            }
            Collections.sort(data, new Comparator<AccountVo>() {
                @Override
                public int compare(AccountVo lhs, AccountVo rhs) {
                    return (rhs.isSelected() ? 1 : 0) - (lhs.isSelected() ? 1 : 0);
                }
            });
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void login(AccountVo accountVo) {
        isAutoLogin(accountVo);
    }

    /**
     * This must run before autoLoginOrExit, because getLoginParams, getUatKey, changeAccount and
     * initAccount all read these fields. userInfo is assigned only here, so changeAccount depends
     * on this having run first.
     */
    private void isAutoLogin(AccountVo accountVo) {
        JpushId = JPushInterface.getRegistrationID(appContext);

        userInfo = getSharedPreferences("user_info", MODE_PRIVATE);

        name = accountVo.getUser_name();
        pass = accountVo.getPwd();
        cachePhone = accountVo.getLogin_phone();
        loginCode = accountVo.getLogin_code();

        mMainPresenter.autoLoginOrExit(true);
    }

    public void deleteAccount(int position) {

        // currentAccountVo is moved to the row being deleted, so the exit dialog and later steps
        // work on that account.
        currentAccountVo = data.get(position);

        // Row 0 is treated as the signed-in account, so deleting it needs confirmation and a
        // logout. Other rows are removed from the database and the list at once.
        if (position == 0) {
            showExitDialog();//退出
        } else {
            DBManager.getInstance().deleteLocalAccount(data.get(position).getId());
            data.remove(position);
            adapter.notifyDataSetChanged();
            MyToast.showShort("删除成功");
        }
    }


    /**
     * After confirmation a logout request is sent. On success or error alike the local account is
     * deleted and logout() runs, so the user is signed out even if the server call fails.
     */
    public void showExitDialog() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("删除即退出登录，您确定删除此账号吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    AppContext.httpService.login(getlogoutParams())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new BaseSubscribe<User>(activityInstance, true, true, true) {

                                @Override
                                protected void showOnError(String error, Throwable throwable) {
                                    throwable.printStackTrace();
                                    DBManager.getInstance().deleteLocalAccount(currentAccountVo.getId());
                                    logout();
                                }

                                @Override
                                protected void showOnNext(User object) {
                                    DBManager.getInstance().deleteLocalAccount(currentAccountVo.getId());
                                    logout();
                                }
                            });

                }).show();
    }

    /**
     * Only the confirm button acts. Code 104 and every unlisted code go to goPwdError, while 105
     * and 106 go to goForbiddenError. Cancel just closes the dialog.
     */
    public void showFailedDialog(String message, int code) {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(message)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    switch (code) {
                        case 104: {
                            goPwdError();
                        }
                        break;
                        case 105:
                        case 106: {
                            goForbiddenError(code);
                        }
                        break;
                        default:
                            goPwdError();
                            break;
                    }
                }).show();
    }

    /**
     * The stored account is deleted before the add screen opens. The name and type are passed
     * along for re-entry, and the id of the top row is passed as currentAccountId.
     */
    public void goPwdError() {
        /*进入添加页面*/
        DBManager.getInstance().deleteLocalAccount(currentAccountVo.getId());

        Intent intent = new Intent(UserManagerActivity.this, AddUserActivity.class);
        intent.putExtra("loginType", currentAccountVo.getType());
        intent.putExtra("userName", currentAccountVo.getUser_name());
        intent.putExtra("currentAccountId", data.get(0).getId());
        intent.putExtra("isLoadLocalAccount", true);
        intent.putExtra("isNewAdd", true);
        startActivity(intent);
    }

    /**
     * Unlike goPwdError, this keeps the local account. The user name is passed only for a
     * phone-login account with code 106.
     */
    public void goForbiddenError(int code) {
        /*去账号密码登录*/
        Intent intent = new Intent(this, AddUserActivity.class);
        intent.putExtra("loginType", currentAccountVo.getType());
        if (currentAccountVo.isPhoneLogin() && code == 106) {
            intent.putExtra("userName", currentAccountVo.getUser_name());
        }
        intent.putExtra("currentAccountId", data.get(0).getId());
        intent.putExtra("isLoadLocalAccount", true);
        intent.putExtra("isNewAdd", true);
        startActivity(intent);

    }

    /**
     * This keeps the local account and also passes the login phone along with the name and type.
     */
    public void goExpiration() {
        Intent intent = new Intent(UserManagerActivity.this, AddUserActivity.class);
        intent.putExtra("isLoadLocalAccount", true);
        intent.putExtra("isNewAdd", true);
        intent.putExtra("loginType", currentAccountVo.getType());
        intent.putExtra("currentAccountId", data.get(0).getId());
        intent.putExtra("userName", currentAccountVo.getUser_name());
        intent.putExtra("loginPhone", currentAccountVo.getLogin_phone());
        startActivity(intent);
    }

    /**
     * Push, cached products, the uat key and the cached User are cleared first. Then the home
     * screen is finished and LoginActivity is started before this screen finishes itself.
     */
    public void logout() {
        JPushInterface.stopPush(appContext);
        appContext.getPopIds().clear();
        appContext.setProductEmpty();
        AppContext.setUatKey("");
        ACache.get(appContext).remove("User");
        AppManager.getAppManager().finishActivity(HomeNewActivity.class);

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("edit", false);
        startActivity(intent);
        finish();
    }

    /**
     * The list is replaced with the database search results, newest operate time first. The row
     * for currentAccountVo is then marked selected if it appears among them.
     */
    private void searchContent(String s) {
        List<AccountVo> accounts = DBManager.getInstance().searchLocalAccounts(s);
        data.clear();
        if (accounts != null) {
            data.addAll(accounts);
        }
        if (data.size() > 0) {
            Collections.sort(data, new Comparator<AccountVo>() {
                @Override
                public int compare(AccountVo lhs, AccountVo rhs) {
                    long a = TimeUtils.string2Milliseconds(lhs.getOperate_time());
                    long b = TimeUtils.string2Milliseconds(rhs.getOperate_time());
                    return b - a > 0 ? 1 : -1;
                }
            });
            // Only the first row with a matching id is marked, since ids are compared one by one
            // and the loop stops there.
            for (int i = 0; i < data.size(); i++) {
                if (currentAccountVo != null && currentAccountVo.getId() == data.get(i).getId()) {
                    data.get(i).setSelected(true);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Types 0 and 1 are the values initAccount gives to phone-login accounts and other
        // accounts, so both kinds are listed together.
        List<AccountVo> enterprises = DBManager.getInstance().getLocalAccounts(0);
        List<AccountVo> personal = DBManager.getInstance().getLocalAccounts(1);
        data.clear();
        if (enterprises != null) {
            data.addAll(enterprises);
        }
        if (personal != null) {
            data.addAll(personal);
        }

        if (data.size() > 0) {
            // Sorts newest first by operate time. For times of 10:00 and 12:00, Long.compare(b, a)
            // puts the 12:00 account at index 0, and that account becomes selected and current.
            Collections.sort(data, new Comparator<AccountVo>() {
                public int compare(AccountVo lhs, AccountVo rhs) {
                    long a = TimeUtils.string2Milliseconds(lhs.getOperate_time());
                    long b = TimeUtils.string2Milliseconds(rhs.getOperate_time());
                    return Long.compare(b, a);
                }
            });
            data.get(0).setSelected(true);
            currentAccountVo = data.get(0);
        }
        adapter.notifyDataSetChanged();
        if (data.size() > 0) {
            // Scrolls back to the top, where the current account now sits.
            listview.setSelection(0);
        }
    }

    /**
     * This reads isEdit before onViewClicked flips it. Entering editing mode (isEdit true
     * beforehand) turns swiping off, and leaving it turns swiping back on.
     */
    public void changeDeleteListener() {
        if (listview != null) {
            listview.setIsCanSwipe((!isEdit));
        }
    }

    /**
     * Builds the account record from the login fields and the returned user on a new thread, then
     * writes it to the database. The operate time is stamped as now in yyyy-MM-dd HH:mm:ss, so
     * loadData sorts this account first.
     */
    public void initAccount(User user, final IUpdateListener iUpdateListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AccountVo accountVo = new AccountVo();
                accountVo.setUser_name(name);
                accountVo.setPwd(pass);
                accountVo.setLogin_phone(cachePhone);
                // Type 0 marks a phone-login account and type 1 any other account, matching the
                // two lists loadData reads.
                if (currentAccountVo != null && currentAccountVo.isPhoneLogin()) {
                    accountVo.setType(0);
                } else {
                    accountVo.setType(1);
                }
                accountVo.setCompany_name(user.getNickName());
                accountVo.setLogin_code(user.getLoginCode());
                accountVo.setUser_pic(user.getUserPic());
                accountVo.setOperate_time(com.blankj.utilcode.utils.TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

                DBManager.getInstance().addLocalAccount(accountVo);

                // The listener is called on the worker thread, so callers must switch to the UI
                // thread before touching views.
                if (iUpdateListener != null) {
                    iUpdateListener.dbUpdateAfter();
                }

            }
        }).start();
    }

    public interface IUpdateListener {
        void dbUpdateAfter();
    }

    /**
     * This is the account being logged in, deleted or routed. It is set by loadData, row taps and
     * deleteAccount, and it stays null while the list has never held an account.
     */
    private AccountVo currentAccountVo = null;
    /**
     * True while the search box has text. The edit toggle is ignored during that time.
     */
    boolean isSearchOpen = false;

    /**
     * The key is stored globally before the login request starts, and that request takes its
     * fields from getLoginParams.
     */
    @Override
    public void onUatKey(String uatkey) {
        LogUtil.e(TAG, "灰度key:" + uatkey);
        AppContext.setUatKey(uatkey);
        mMainPresenter.login();
    }


    @OnClick({R.id.title_return, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:
                if (adapter == null) {
                    return;
                }
                // Editing mode cannot be toggled while search results are shown.
                if (isSearchOpen) {
                    return;
                }
                // The adapter and swipe state receive the old isEdit before it is flipped. The
                // label and footer then use the new value.
                adapter.setEdit(isEdit);
                changeDeleteListener();
                isEdit = !isEdit;
                tvRight.setText(isEdit ? "编辑" : "完成");
                setFooterVisibility(isEdit);
                break;
        }
    }

    private void setFooterVisibility(boolean b) {
        if (footer != null) {
            footer.setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * One red delete item, 90 dp wide, is added, so the swipe menu click always reports index 0
     * for it.
     */
    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
                0x4C, 0x4D)));
        deleteItem.setWidth(ScreenUtils.dip2px(this, 90));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
    }

    public void addNewUser() {
        Intent intent = new Intent(UserManagerActivity.this, AddUserActivity.class);
        // A false isLoadLocalAccount tells the add screen this is a brand-new account, not a
        // re-login of a stored one.
        intent.putExtra("isLoadLocalAccount", false);
        intent.putExtra("isNewAdd", true);
        startActivity(intent);
    }

    /**
     * Saves only one form of credential. Phone-login accounts keep phone and login code with a
     * blank password, and other accounts keep the password with blank phone fields. commit writes
     * synchronously.
     */
    public void changeAccount() {
        if (currentAccountVo.isPhoneLogin()) {
            userInfo.edit().putString("name", name).
                    putString("password", "")
                    .putString("cachePhone", cachePhone)
                    .putString("loginCode", loginCode)
                    .commit();

            ACache.get(appContext).put("phone_num", cachePhone);
            ACache.get(appContext).put("LOGIN_PHONE", cachePhone);
        } else {
            userInfo.edit().putString("name", name).
                    putString("password", pass)
                    .putString("cachePhone", "")
                    .putString("loginCode", "")
                    .commit();
            ACache.get(appContext).put("LOGIN_PHONE", "");
            ACache.get(appContext).put("phone_num", "");
        }
    }

    private String JpushId;
    protected SharedPreferences userInfo;
    private String loginTag = "";
    /**
     * A non-empty loginCode makes getLoginParams send the login2 request instead of login.
     */
    private String loginCode;
    private String cachePhone;
    private String error;

    private AutoLoginPresenter mMainPresenter;

    @Override
    public void success(User user) {
        this.user = user;
        int userId = user.getUserId();
        try {
            String ecUserId = AesUtil.aesEncrypt(userId + "");
            // When customerCodeUse is 1, the AES-encrypted user id must equal customerCode. If it
            // differs or encryption throws, nothing is saved and the login stops.
            if (user.getCustomerCodeUse() == 1 && !ecUserId.equals(user.getCustomerCode())) {
                MyToast.showLong("非法登录");
                return;
            }
        } catch (Exception e) {
            if (user.getCustomerCodeUse() == 1) {
                MyToast.showLong("非法登录");
                return;
            }
        }
        // Credentials are stored and the user is saved only after the check above passes.
        changeAccount();
        mMainPresenter.saveUser(appContext, user);

        // A phone-login account gets its telephone set from the cached phone, and a different
        // event list is registered.
        if (currentAccountVo.isPhoneLogin()) {
            user.setTelephone(cachePhone);
            addHGEvents("101,102,105");
        } else {
            addHGEvents("101,102");
        }
        appContext.setProductEmpty();

        // After the database write, clearing the search box on the UI thread makes the text
        // watcher call loadData. The re-stamped account then moves to the top and becomes current.
        initAccount(user, new IUpdateListener() {
            @Override
            public void dbUpdateAfter() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        edtSearch.setText(null);
                    }
                });
            }
        });

        // Both branches set the same tag. Only a user whose value is not "0" has their telephone
        // cached.
        if ("0".equals(user.getIsBindTelephone())) {
            loginTag = "suc";
        } else {
            loginTag = "suc";
            ACache.get(appContext).put("phone_num", user.getTelephone());
        }

        // logout stops push, so push is resumed here if it is stopped, and then its tags are
        // cleared.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        JPushInterface.cleanTags(this, MyPushMessageService.TAG_CLEAR);
    }

    @Override
    public void failed(String msg, int type) {
        loginTag = "fail";
        error = msg;
        // Types 101 and 102 open the add screen directly without a dialog. Every other type shows
        // the failure dialog.
        if (type == 102 || type == 101) {
            goExpiration();
            return;
        }
        showFailedDialog(msg, type);
    }

    public void showErrorDialog(String err) {
        DialogHelper.showReLoginDialog(this, err);
    }

    @Override
    public void autoLogin() {
        // Only the key is fetched here. The login itself starts in onUatKey.
        getUatKey();
    }

    @Override
    public void exitLogin() {
        logout();
    }

    private String name = "";
    /**
     * Stays null until isAutoLogin copies a password in, and stays null or empty for phone-login
     * accounts.
     */
    private String pass;


    public void getUatKey() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetUatKey");
        // If encryption throws, lgcode is left out and the request carries only op.
        if (Constant.isOpenAES) {
            try {
                String newName = AesUtil.aesEncrypt(name);
                LogUtil.e("AES", " 账号加密 = " + name);
                map.put("lgcode", newName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            map.put("lgcode", name);
        }
        uatkeyPresenter.getUtaKey(this, map);
    }


    public Map<String, String> getlogoutParams() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "logout");
        // The registration id is added only when JPush has one. The finished map goes through
        // EncryptNewUtils.encryptParams.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(appContext))) {
            map.put("registrationId", JPushInterface.getRegistrationID(appContext));
        }
        return EncryptNewUtils.encryptParams(map);
    }

    @Override
    public Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("lgcode", name);
        // A stored login code selects login2, which sends phone, an empty checkcode and the code.
        // Otherwise the plain login sends pwd.
        if (!TextUtils.isEmpty(loginCode)) {
            map.put("op", "login2");
            map.put("telphone", cachePhone);
            map.put("checkcode", "");
            map.put("loginCode", loginCode);
        } else {
            map.put("op", "login");
            map.put("pwd", pass);
        }
        map.put("version", AppUtils.getVersionName(this));

        if (!TextUtils.isEmpty(JpushId)) {
            map.put("registrationId", JpushId);
        }
        // With AES on, lgcode and then either telphone or pwd are encrypted. If any encryption
        // throws, the plain value is kept.
        if (Constant.isOpenAES) {
            String lgcode = map.get("lgcode");
            LogUtil.e("AES", " 账号 = " + lgcode);
            try {
                String newlgcode = AesUtil.aesEncrypt(lgcode);
                LogUtil.e("AES", " 账号加密 = " + newlgcode);
                lgcode = newlgcode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            map.put("lgcode", lgcode);
            // telphone is present only on the login2 path, so this key check picks the same branch
            // as above.
            if (map.containsKey("telphone")) {
                String telphone = map.get("telphone");
                LogUtil.e("AES", " 手机号 = " + telphone);
                try {
                    String newtelphone = AesUtil.aesEncrypt(telphone);
                    LogUtil.e("AES", " 手机号加密 = " + newtelphone);
                    telphone = newtelphone;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("telphone", telphone);
            } else {
                String pwd = map.get("pwd");
                try {
                    String newpwd = AesUtil.aesEncrypt(pwd);
                    pwd = newpwd;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                map.put("pwd", pwd);
            }
        }
        // The map passes through encryptBeforeLoginParams as the last step, so the presenter
        // receives that call's result.
        return EncryptNewUtils.encryptBeforeLoginParams(map);
    }
}
