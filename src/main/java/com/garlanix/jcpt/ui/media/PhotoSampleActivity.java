/*
 * Shows a full-screen, swipeable pager of sample photos, with a title, a page counter, an optional
 * scrolling description and an optional video link for the current page. onCreate reads the launch
 * extras in initData. When from is 0 the page list is built locally; otherwise a BigPicPresenter
 * loads it, with getParameters supplying the request map, and onLoadDataSuccess fills dataList
 * before initView runs. initView may prepend a local page or replace everything with one example
 * picture, then picks the start page by matching titles. setShoePerNum refreshes the labels and
 * video controls on each page change.
 */
package com.garlanix.jcpt.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SPUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.BigPicAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.NoChatBaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.listener.SimplePageChangeListener;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.view.MultiTouchViewPager;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoSampleActivity extends NoChatBaseActivity implements BigPicInterface, View.OnClickListener {
    @BindView(R.id.rlTitleBar)
    View rlTitleBar;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.viewPager)
    MultiTouchViewPager pdvp;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.ll_error)
    MyErrorLayout llError;
    @BindView(R.id.tv_video_content)
    TextView tvVideoContent;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    private BigPicPresenter bigPicPresenter;
    /**
     * Sent as the request's type parameter; initData overwrites it from the intent, so it can end
     * up null.
     */
    private String taskType = "eighteen";
    private List<BigPicData.DataBean> dataList;
    /**
     * Static, so the last value set by any instance is shared; a stored preference other than -1
     * overrides the intent extra.
     */
    public static int NewEdition;
    SPUtils sp;
    private int position;
    private int photoType;
    /**
     * Launch mode from the intent: 0 skips the network load and hides the counter, any non-zero
     * value loads through the presenter, and 2 also hides the counter and ignores reload taps.
     */
    private int from;
    private int cityId;
    private String picTitle;
    private String videoPath;
    private String examplePic;//新版样例展示图
    private String configIdStr;

    /**
     * False while the current page has no description, which stops taps on the picture from
     * toggling the description panel.
     */
    private boolean isShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏显示
        setContentView(R.layout.activity_bigpic);
        unbinder = ButterKnife.bind(this);
        // initData writes to tvLeft and llError, so it must run after binding; setListener then
        // attaches the reload and back handlers.
        initData();
        setListener();
    }

    private void setListener() {
        llError.setOnReloadClickLintener(() -> {
            if (from == 2) {
                return;
            }
            // Created lazily here because initData returns before creating the presenter when the
            // network check fails.
            if (bigPicPresenter == null) {
                bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), activityInstance);
                bigPicPresenter.attachView(this);
            }
            // Reloads only when a type is known and a user is present, since initView later reads
            // that user's type.
            if (!TextUtils.isEmpty(taskType) && appContext.getUser_2() != null) {
                showDialog();
                bigPicPresenter.loadData();
            }
        });
        tvLeft.setOnClickListener(this);
    }

    private void initView() {
        if (from == 2 || from == 0) {
            setGone(tvRight);
        } else {
            setVisible(tvRight);
        }
        tv_describe.setMovementMethod(new ScrollingMovementMethod());
        // For from 1, from 2 or type six, and unless the user's type op is 2, a local first page
        // is added whose picture URL is a drawable resource id turned into a string.
        if ((from == 1 || from == 2 || TextUtils.equals("six", taskType)) && appContext.getUser_2().getUserTypeOp() != 2) {
            BigPicData.DataBean bean = new BigPicData.DataBean();
            bean.setID(-1);
            bean.setTitle("行驶证");
            bean.setDescription(getResources().getString(R.string.driving_title));
            bean.setPictureUrl(R.drawable.demo_xsz+"");
            dataList.add(0, bean);
        }
        // A non-empty examplePic discards every other page, including one just prepended, and
        // leaves a single page titled picTitle.
        if (!TextUtils.isEmpty(examplePic)) {
            BigPicData.DataBean bean = new BigPicData.DataBean();
            bean.setTitle(picTitle);
            bean.setPictureUrl(examplePic);
            dataList.clear();
            dataList.add(bean);
        }
        // Pulls a position just past the end back in range: position 4 with 4 pages becomes 3.
        if (position == dataList.size()) {
            position--;
        }
        if (!TextUtils.isEmpty(taskType)) {
            calculatePicPosition();
        }
        BigPicAdapter adapter = new BigPicAdapter(dataList, appContext);
        pdvp.setAdapter(adapter);
        // setCurrentItem is called only for an index inside the list.
        if (position + 1 <= dataList.size()) {
            pdvp.setCurrentItem(position);
        }
        pdvp.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelect(int selectIndex) {
                setShoePerNum(selectIndex);
            }
        });
        adapter.setOnItemClickListener((view, position) -> {
            if (isShow) {
                llDescribe.setVisibility(llDescribe.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        // The page listener was added after setCurrentItem, so the starting page is labelled here
        // directly.
        setShoePerNum(position);

        // videoPath follows the shown page because setShoePerNum updates it on each selection; a
        // page without a video makes the tap do nothing.
        rlBottom.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(videoPath)) {
                Intent intent = new Intent(this,PlayVideoActiviy.class);
                intent.putExtra("file_path",videoPath);
                intent.putExtra("video_title",tvTitle.getText().toString().trim());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        tvLeft.setText("");
        // Replaces the back button's text with an icon.
        tvLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goback, 0, 0, 0);
        taskType = getIntent().getStringExtra("taskType");
        position = getIntent().getIntExtra("position", 0);
        photoType = getIntent().getIntExtra("photoType", 0);
        from = getIntent().getIntExtra("from", 0);
        NewEdition = getIntent().getIntExtra("NewEdition", 0);
        cityId = getIntent().getIntExtra("cityId", 0);
        picTitle = getIntent().getStringExtra("title");
        examplePic = getIntent().getStringExtra("examplePic");
        configIdStr = getIntent().getStringExtra("configid");

        sp = new SPUtils(getApplicationContext(), "NewEdition");
        int s = sp.getInt("NewEdition");
        // -1 counts as nothing stored; getParameters writes -1 back, so a stored value applies
        // only until the next request is built.
        if (s != -1) {
            NewEdition = s;
        }
        dataList = new ArrayList<>();
        if (from != 0) {
            // Without a network the error layout is shown and initView never runs, leaving the
            // pager empty until a reload succeeds.
            if (!AppContext.isNetWork) {
                MyToast.showShort("网络请求失败，请关闭再打开网络重试");
                llError.setVisibility(View.VISIBLE);
                return;
            }
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), activityInstance);
            bigPicPresenter.attachView(this);
            bigPicPresenter.loadData();
        } else {
            // With from 0 there is no load, so the view is set up from an empty list plus any
            // local pages initView adds.
            initView();
        }
    }


    /**
     * 计算出用户点击的图片位置
     */
    private void calculatePicPosition() {
        // Without a title the position from the intent is kept.
        if (TextUtils.isEmpty(picTitle)) {
            return;
        }
        String desStr = picTitle;
        // For titles with this prefix, the '(选拍)' marker and the '第' character are dropped so they
        // compare with list titles stripped the same way below.
        if (desStr.startsWith("登记证")) {
            desStr = desStr.replace("(选拍)", "").replace("第", "");
        }
        int index = -1;
        for (int i = 0; i < dataList.size(); i++) {
            String dataListTitle = dataList.get(i).getTitle();
            if (dataListTitle.startsWith("登记证")) {
                dataListTitle = dataListTitle.replace("第", "");
            }
            // Everything from the last underscore on is ignored: a list title 'Front_2' matches a
            // picTitle 'Front'.
            if (dataListTitle.contains("_")) {
                dataListTitle = dataListTitle.substring(0, dataListTitle.lastIndexOf("_"));
            }
            // No break, so when several pages match, the last one wins.
            if (desStr.equals(dataListTitle)) {
                index = i;
            }
        }
        // No match, or a position past the list, resets to the first page; otherwise the matched
        // index replaces the intent's position.
        if (index == -1 || position >= dataList.size()) {
            position = 0;
        } else {
            position = index;
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        dismissDialog();
        // llError is null once unbind has cleared the bindings, hence the check.
        if (llError != null) {
            llError.setVisibility(View.VISIBLE);
        }
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }

    @Override
    public void onLoadDataSuccess(BigPicData mBeans) {
        dismissDialog();
        if (mBeans.getStatus() == Constant.SUCCESS) {
            llError.setVisibility(View.GONE);
            // A successful status with an empty list leaves the current pages and view as they
            // are.
            if (mBeans.getData() != null && mBeans.getData().size() > 0) {
                // Old pages are cleared so a reload replaces the list instead of appending to it.
                if (dataList != null && dataList.size() > 0) {
                    dataList.clear();
                }
                dataList.addAll(mBeans.getData());
                initView();
            }
        } else {
            llError.setVisibility(View.VISIBLE);
            MyToast.showShort(mBeans.getMsg());
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(taskType) && !taskType.equals("yxkg")) {
            map.put("type", taskType);
        }
        map.put("captionVersion", "");
        // An intent configid is sent as is, but type 'yxkg' sends no type and overwrites configid
        // with 1.
        if (!TextUtils.isEmpty(configIdStr)) {
            map.put("configid", configIdStr);
        }
        if (!TextUtils.isEmpty(taskType) && taskType.equals("yxkg")) {
            map.put("configid", "1");
        }
        // These later puts overwrite any earlier type: neweighteen with the flag set, or
        // NewEdition 1, sends 'Twenty'.
        if (!TextUtils.isEmpty(taskType) && taskType.equals("neweighteen") && DefaultDataFactory.isYX20) {
            map.put("type", "Twenty");
        }
        if (NewEdition == 1) {
            map.put("type", "Twenty");
        }
        // Resets the stored flag so the next launch falls back to the intent's NewEdition.
        sp.putInt("NewEdition", -1);
        return EncryptNewUtils.encryptParams(map);
    }

    /**
     * Updates the title, description panel, video controls and counter for the page at position,
     * which must be a valid index into dataList.
     */
    private void setShoePerNum(int position) {
        if (null != dataList && !dataList.isEmpty()) {
            String title = dataList.get(position).getTitle();
            // Scrolls the description back to the top so a new page doesn't open partway through
            // the text.
            tv_describe.scrollTo(0, 0);
            tvTitle.setText(title);
            if (TextUtils.isEmpty(dataList.get(position).getDescription())) {
                isShow = false;
                llDescribe.setVisibility(View.GONE);
            } else {
                isShow = true;
                llDescribe.setVisibility(View.VISIBLE);
            }
            tv_describe.setText(dataList.get(position).getDescription());
            videoPath = dataList.get(position).getVideoUrl();
            if (TextUtils.isEmpty(videoPath)) {
                rlBottom.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
                tvVideoContent.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
                tvVideoContent.setVisibility(View.VISIBLE);
            }
            // Turns the zero-based index into the one-based counter: index 2 of 5 pages shows
            // '3/5'.
            if (position + 1 <= 0) {
                position = 1;
            } else {
                position++;
            }
            tvRight.setText(position + "" + "/" + dataList.size());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == tvLeft) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports how long the screen was open as the difference between the current time in
        // milliseconds and onCreateTime, cast to int.
        MobclickAgent.onEventValue(this, "jigou_paisheshilishichang", null, (int) (System.currentTimeMillis() - onCreateTime));
    }
}
