/*
 * Lists local order drafts from DBManager in a swipe-menu list and reloads them on every resume.
 * Tapping a row opens it in CreateOrderYpgActivity, and swiping deletes the database row, its
 * folder under NEW_ROOT_PATH and the list entry. cacheList is shared state: rows, title and
 * deletions all index it by position. An EventBus OpEvent with status 2 asks for a forced delete.
 * The static deleteOldData wipes all drafts once.
 */
package com.garlanix.jcpt.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.DraftsNewAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenu;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuCreator;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuItem;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuListView;
import com.sobot.chat.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

public class DraftsOrderAct extends BaseActivity implements View.OnClickListener,
        SwipeMenuCreator {
    @BindView(R.id.title_content)

    TextView titleContent;

    @BindView(R.id.title_return)
    ImageView titleReturn;

    @BindView(R.id.listview)
    SwipeMenuListView listview;
    @BindView(R.id.custom_empty)
    CustomEmptyView customEmptyView;

    /**
     * Set in convertData's onNext; deleteOrder uses it to redraw rows after a removal.
     */
    private DraftsNewAdapter draftsAdapter;
    private List<LocalCache> cacheList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todo_activity);
        ButterKnife.bind(this);
        initView();

        setNewCreateListener();
        titleReturn.setOnClickListener(this);

        // EventBus throws if one subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here keeps the list and title in step with the database each time the screen
        // returns to the front, for example after coming back from CreateOrderYpgActivity.
        initData();
        MobclickAgent.onEvent(this, "caogaoxiang_show");
    }

    private void initData() {
        // A null or empty result shows the empty view instead of the list.
        cacheList = DBManager.getInstance().queryAll(-1);
        updateTitle();
        if (cacheList != null && cacheList.size() > 0) {
            convertData();
        } else {
            customEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除老版本中缓存的无法使用的本地草稿
     *
     * @param context 上下文
     */
    public static void deleteOldData(Context context) {
        // Drafts are kept when the version code is above 400, for example 401. At 400 or below, or
        // when app info is null, the wipe is attempted.
        AppUtils.AppInfo appInfo = AppUtils.getAppInfo(context);
        boolean needDeleteData = true;
        if (appInfo != null && appInfo.getVersionCode() > 400) {
            needDeleteData = false;
        }
        if (needDeleteData) {
            LogUtil.e("TAG", "db is clear");
            // The flag is saved before deleteDraftAll, so the first call wipes and every later
            // call returns early.
            if (SharedPreferencesUtil.getBooleanData(context, "draftIsDeleteNew", false)) {
                return;
            }
            SharedPreferencesUtil.saveBooleanData(context, "draftIsDeleteNew", true);
            DBManager.getInstance().deleteDraftAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate, so OpEvents stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // For example, 0 or null drafts gives the plain title, 12 gives the title with (12), and
        // 100 gives 99+.
        if (cacheList == null || cacheList.size() == 0) {
            titleContent.setText("草稿箱");
        } else if (cacheList != null && cacheList.size() > 0 && cacheList.size() <= 99) {
            titleContent.setText("草稿箱(" + cacheList.size() + ")");
        } else if (cacheList != null && cacheList.size() > 99) {
            titleContent.setText("草稿箱(99+)");
        }
    }

    /**
     * Adds one red delete item, 90dp wide, as the only menu entry, so it sits at index 0, the
     * index the menu handler in initView tests.
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x4C,
                0x4D)));
        // set item width
        int width = ScreenUtils.dip2px(this, 90);
        deleteItem.setWidth(width);
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(18);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }

    private void initView() {

        listview.setMenuCreator(this);
        // 设置menu点击监听
        listview.setOnMenuItemClickListener((position, menu, index) -> {
            switch (index) {
                case 0:// 删除
                    // Comparing sizes shows the toast only when deleteOrder really removed the
                    // entry, which it skips if the database delete returns false.
                    int sizeBefore = cacheList.size();
                    deleteOrder(position);
                    if (cacheList.size() < sizeBefore) {
                        MyToast.showShort("成功删除草稿");
                    }
                    break;
            }
            return false;
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickControlTool.isCanToClick()) {
                Intent intent = new Intent(this, CreateOrderYpgActivity.class);
                // The position indexes cacheList directly, so the adapter must show drafts in
                // cacheList order.
                intent.putExtra("id", cacheList.get(position).getId());
                intent.putExtra("config.id", cacheList.get(position).getConfigId());
                startActivity(intent);
            }
        });
        customEmptyView.setEmptyMessage("暂无数据");
    }

    /**
     * Triggers the item click listener for that row as if tapped, using the position also as the
     * row id.
     */
    public void performListItemClik(int position) {
        listview.performItemClick(listview, position, position);
    }

    /**
     * The later setCancelable(false) overrides the earlier true, so confirming is the only way
     * out, and it deletes the draft at postion.
     */
    private void showDeleteOrderDialog(final int postion) {
        new AlertDialog.Builder(this).setCancelable(true)
                .setMessage("您的检测方案已变更，此草稿无法继续下单，将被删除.")
                .setCancelable(false)
                .setPositiveButton("确认", (dialog, which) -> deleteOrder(postion))
                .show();
    }

    /**
     * Only status 2 is handled. Its message must be a decimal position, or Integer.valueOf throws
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void OnOpRefreshEvent(OpEvent event) {
        if (event != null) {
            switch (event.getStatus()) {
                case 2:
                    showDeleteOrderDialog(Integer.valueOf(event.getMsg()));
            }
        }
    }

    private void deleteOrder(int position) {
        // The database row goes first; if that fails, nothing else is removed, but the views and
        // title still refresh below.
        boolean flag = DBManager.getInstance().delete(cacheList.get(position)
                .getId());
        if (flag) {
            // dirName is captured before the entry is removed below, so the callback has it
            // whenever it runs.
            final String dirName = cacheList.get(position).getDirName();
            checkStoragePermission(1001, isStoragePermission -> {
                if (isStoragePermission) {
                    // Without storage permission the draft's folder stays on disk.
                    FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + dirName);
                }
            });
            // The size check keeps a stale position from throwing on remove.
            if (cacheList != null && cacheList.size() > position) {
                cacheList.remove(position);
            }

        }
        if (cacheList != null && cacheList.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            customEmptyView.setVisibility(View.GONE);
            draftsAdapter.notifyDataSetChanged();
        } else {
            customEmptyView.setVisibility(View.VISIBLE);
        }
        updateTitle();
    }

    @Override
    @OnClick(R.id.title_return)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }

    private void setNewCreateListener() {
        customEmptyView.setEmptyOnClickListener(new CustomEmptyOnClickListener(this, "caogaoxiang_dianji_xinjiandingdan"));
    }

    public void convertData() {
        // Emits a single true and completes; onNext then shows the list and builds a fresh adapter
        // over the current cacheList on each load.
        Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
            subscriber.onNext(true);
            subscriber.onCompleted();
        }).compose(RxThreadUtil.normalSchedulers()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean success) {
                customEmptyView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                draftsAdapter = new DraftsNewAdapter(DraftsOrderAct.this, cacheList);
                listview.setAdapter(draftsAdapter);
            }
        });
    }
}
