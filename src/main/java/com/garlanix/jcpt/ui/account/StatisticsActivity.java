/*
 * Loads recent order statistics and shows them as four pie charts with captions, one each for
 * today, yesterday, this week and this month. onCreate binds the views, then initData either shows
 * the error layout when AppContext reports no network or creates a StatisticPresenter and asks it
 * to load. The presenter reports back through the StatisticInterface methods here:
 * getStatisticParameters supplies the request map, and the result arrives in onLoadDataSuccess,
 * showError or showErrorLayout. On success, initChartData turns each entry of the returned list
 * into pie slices, colors and labels for the layout matching its index. The error layout's reload
 * button repeats the load, creating the presenter first if initData never did.
 */
package com.garlanix.jcpt.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.data.PieEntry;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.StatisticsData;
import com.garlanix.jcpt.presenter.StatisticPresenter;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.StatisticsLayout;
import com.garlanix.jcpt.viewinterface.StatisticInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsActivity extends BaseActivity implements StatisticInterface {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.statistics_today)
    StatisticsLayout statisticsToday;
    @BindView(R.id.statistics_yesterday)
    StatisticsLayout statisticsYesterday;
    @BindView(R.id.statistics_week)
    StatisticsLayout statisticsWeek;
    @BindView(R.id.statistics_month)
    StatisticsLayout statisticsMonth;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.error_layout)
    MyErrorLayout errorLayout;
    /**
     * Slice colors, indexed in the same order the slices are added in initChartData: waiting, in
     * progress, done, returned, closed.
     */
    private String colorstr[] = new String[]{"#F8E799", "#FECB56", "#A3D39C", "#4AAAA5", "#BFE5DA"};

    /**
     * Stays null when initData returns early for lack of network; onReload checks for that before
     * use.
     */
    private StatisticPresenter statisticPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // ButterKnife fills the @BindView fields through the generated binding, so every view
        // access below must come after this call.
        unbinder = ButterKnife.bind(this);
        titleContent.setText("近期统计");
        search.setImageResource(R.drawable.ic_tips);
        // initData can call showErrorLayout, which touches errorLayout, so the bind above must
        // already be done.
        initData();
        initView();
    }

    private void initData() {
        // The network flag is checked before any presenter exists, so the offline path shows only
        // the error layout and never starts a request.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            showErrorLayout();
            return;
        }

        statisticPresenter = new StatisticPresenter(DataManager.getInstance());
        statisticPresenter.attachView(this);
        // The progress dialog opened here is closed in each of the presenter's callbacks:
        // showError, onLoadDataSuccess and showErrorLayout.
        showDialog();
        statisticPresenter.loadData();
    }

    private void initView() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StatisticsActivity.this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The help page path is passed through AppContext.getHttpOrHttpsUrl to build the
                // full URL that WebViewActivity opens.
                bundle.putString("path", AppContext.getHttpOrHttpsUrl("/APP/MPage/mExplain.html"));
                bundle.putString("title", "统计说明");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        errorLayout.setOnReloadClickLintener(new MyErrorLayout.ReloadClickLintener() {
            @Override
            public void onReload() {
                // Creates and attaches the presenter lazily, because initData skipped this step
                // when the first attempt found no network.
                if (statisticPresenter == null) {
                    statisticPresenter = new StatisticPresenter(DataManager.getInstance());
                    statisticPresenter.attachView(StatisticsActivity.this);
                }
                // Unlike initData, going offline here shows only a toast and leaves the error
                // layout visible for another try.
                if (!AppContext.isNetWork) {
                    MyToast.showShort("网络请求失败，请关闭再打开网络重试");
                    return;
                }
                showDialog();
                statisticPresenter.loadData();
            }
        });
    }

    @Override
    public Map<String, String> getStatisticParameters() {
        // The request carries no parameters of its own; an empty map is passed through
        // EncryptNewUtils.encryptParams, which produces the map the presenter sends.
        return EncryptNewUtils.encryptParams(new HashMap<String, String>());
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        // Null-checked here, unlike showErrorLayout and onLoadDataSuccess.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }

    @Override
    public void onLoadDataSuccess(StatisticsData statisticsData) {
        dismissDialog();
        // The error layout is hidden for any response that arrives, even one whose status is not
        // success; in that case only a toast with the server message is shown and llParent keeps
        // its current visibility.
        errorLayout.setVisibility(View.GONE);
        if (Constant.SUCCESS == statisticsData.getStatus()) {
            llParent.setVisibility(View.VISIBLE);
            initChartData(statisticsData);
        } else {
            MyToast.showShort(statisticsData.getMsg());
        }
    }

    @Override
    public void showErrorLayout() {
        dismissDialog();
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * List index selects the target chart: 0 today, 1 yesterday, 2 week, 3 month. Entries past
     * index 3 are read but drawn nowhere.
     */
    private void initChartData(StatisticsData statisticsData) {
        for (int i = 0; i < statisticsData.getData().size(); i++) {
            List<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            // totalCount comes from the server and picks the branch below, while total, the sum of
            // the five state counts, is what the slice shares are computed from.
            int totalCount = statisticsData.getData().get(i).getTotalCount();
            int waitEvaluate = statisticsData.getData().get(i).getWaitEvaluate();
            int evaluating = statisticsData.getData().get(i).getEvaluating();
            int evaluated = statisticsData.getData().get(i).getEvaluated();
            int back = statisticsData.getData().get(i).getBack();
            int closed = statisticsData.getData().get(i).getClosed();
            // total is a float so that each count / total below is a float division, not integer
            // division that would round down to 0.
            float total = Float.valueOf(waitEvaluate + evaluating + evaluated + back + closed);
            // With no orders at all, five equal slices of 20 keep the chart a full colored ring
            // instead of empty.
            if (totalCount == 0) {
                entries.add(new PieEntry(20f));
                entries.add(new PieEntry(20f));
                entries.add(new PieEntry(20f));
                entries.add(new PieEntry(20f));
                entries.add(new PieEntry(20f));
                colors.add(Color.parseColor(colorstr[0]));
                colors.add(Color.parseColor(colorstr[1]));
                colors.add(Color.parseColor(colorstr[2]));
                colors.add(Color.parseColor(colorstr[3]));
                colors.add(Color.parseColor(colorstr[4]));
            } else {
                // each slice gets at least 2% so that small shares stay visible
                if (waitEvaluate == 0) {
                    entries.add(new PieEntry(0.02f));
                } else {
                    // Division only happens when this count is nonzero, so total is at least 1
                    // here. Example: waitEvaluate 1, evaluating 99, others 0 gives total 100, so
                    // 1/100 = 0.01 is raised to 0.02, evaluating is 0.99, and each zero count gets
                    // 0.02. The pie draws slices in proportion to their sum of 1.07.
                    float waitOfferDegree = waitEvaluate / total;
                    if (waitOfferDegree < 0.02f) {
                        waitOfferDegree = 0.02f;
                    }
                    entries.add(new PieEntry(waitOfferDegree));
                }
                colors.add(Color.parseColor(colorstr[0]));
                if (evaluating == 0) {
                    entries.add(new PieEntry(0.02f));
                } else {
                    float hasOfferDegree = evaluating / total;
                    if (hasOfferDegree < 0.02f) {
                        hasOfferDegree = 0.02f;
                    }
                    entries.add(new PieEntry(hasOfferDegree));
                }
                colors.add(Color.parseColor(colorstr[1]));
                if (evaluated == 0) {
                    entries.add(new PieEntry(0.02f));
                } else {
                    float finishOfferDegree = evaluated / total;
                    if (finishOfferDegree < 0.02f) {
                        finishOfferDegree = 0.02f;
                    }
                    entries.add(new PieEntry(finishOfferDegree));
                }
                colors.add(Color.parseColor(colorstr[2]));
                if (back == 0) {
                    entries.add(new PieEntry(0.02f));
                } else {
                    float waitEvaluateDegree = back / total;
                    if (waitEvaluateDegree < 0.02f) {
                        waitEvaluateDegree = 0.02f;
                    }
                    entries.add(new PieEntry(waitEvaluateDegree));
                }
                colors.add(Color.parseColor(colorstr[3]));
                if (closed == 0) {
                    entries.add(new PieEntry(0.02f));
                } else {
                    float closedDegree = closed / total;
                    if (closedDegree < 0.02f) {
                        closedDegree = 0.02f;
                    }
                    entries.add(new PieEntry(closedDegree));
                }

                colors.add(Color.parseColor(colorstr[4]));
            }
            // Each case builds its own center text but fills the same four fields: center text,
            // title, the five per-state caption lines and the slice data.
            switch (i) {
                case 0:
                    String tagItem0 = "今日共发布\n" + totalCount + "订单";
                    SpannableStringBuilder item0 = new SpannableStringBuilder(tagItem0);
                    int start0 = tagItem0.length();
                    // Offset 6 is the length of "今日共发布\n" (five characters plus the newline). The
                    // span covers just the digits of totalCount: 123 gives 6..9.
                    item0.setSpan(new ForegroundColorSpan(Color.parseColor("#8bbefd")), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Same range as the color span above, so the digits are both colored and drawn
                    // at 16dp converted to pixels.
                    item0.setSpan(new AbsoluteSizeSpan(ScreenUtils.dip2px(appContext, 16)), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    statisticsToday.setCenterText(item0);
                    statisticsToday.setTitle("今日共发布");
                    statisticsToday.setDescribe("待估值 " + waitEvaluate + "单", "估值中 " + evaluating + "单",
                            "已估值 " + evaluated + "单", "被退回 " + back + "单", "已关闭 " + closed + "单");
                    statisticsToday.setData(entries, colors);
                    break;
                case 1:
                    // The space before the unit comes after the digits, so it falls outside the
                    // span range 6..6+digits and the same offsets as case 0 still mark only the
                    // number.
                    String tagItem1 = "昨日共发布\n" + totalCount + " 订单";
                    SpannableStringBuilder item1 = new SpannableStringBuilder(tagItem1);
                    item1.setSpan(new ForegroundColorSpan(Color.parseColor("#8bbefd")), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item1.setSpan(new AbsoluteSizeSpan(ScreenUtils.dip2px(appContext, 16)), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    statisticsYesterday.setCenterText(item1);
                    statisticsYesterday.setTitle("昨日共发布");
                    statisticsYesterday.setDescribe("待估值 " + waitEvaluate + "单", "估值中 " + evaluating + "单",
                            "已估值 " + evaluated + "单", "被退回 " + back + "单", "已关闭 " + closed + "单");
                    statisticsYesterday.setData(entries, colors);
                    break;
                case 2:
                    String tagItem2 = "本周共发布\n" + totalCount + " 订单";
                    SpannableStringBuilder item2 = new SpannableStringBuilder(tagItem2);
                    item2.setSpan(new ForegroundColorSpan(Color.parseColor("#8bbefd")), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item2.setSpan(new AbsoluteSizeSpan(ScreenUtils.dip2px(appContext, 16)), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    statisticsWeek.setCenterText(item2);
                    statisticsWeek.setTitle("本周共发布");
                    statisticsWeek.setDescribe("待估值 " + waitEvaluate + "单", "估值中 " + evaluating + "单",
                            "已估值 " + evaluated + "单", "被退回 " + back + "单", "已关闭 " + closed + "单");
                    statisticsWeek.setData(entries, colors);
                    break;
                case 3:
                    String tagItem3 = "本月共发布\n" + totalCount + " 订单";
                    SpannableStringBuilder item3 = new SpannableStringBuilder(tagItem3);
                    item3.setSpan(new ForegroundColorSpan(Color.parseColor("#8bbefd")), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    item3.setSpan(new AbsoluteSizeSpan(ScreenUtils.dip2px(appContext, 16)), 6, (totalCount + "").length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    statisticsMonth.setCenterText(item3);
                    statisticsMonth.setTitle("本月共发布");
                    statisticsMonth.setDescribe("待估值 " + waitEvaluate + "单", "估值中 " + evaluating + "单",
                            "已估值 " + evaluated + "单", "被退回 " + back + "单", "已关闭 " + closed + "单");
                    statisticsMonth.setData(entries, colors);
                    break;
            }
        }
    }

}
