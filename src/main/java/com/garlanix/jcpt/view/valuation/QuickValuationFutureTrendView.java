/*
 * Shows car price trends as two line charts, one for a forward (future) series and one for a
 * history series, with a two-tab header that switches between them. A public setter is called with
 * either a quick or a precise valuation model; it clears and refills the two YearPriceBean lists,
 * and each fill routine turns its list into chart entries via addDataSet. The two lists are shared
 * state: the x-axis formatters installed at init read them at draw time, and onClick reads the
 * history list to decide whether switching tabs is allowed. The isFutureCarSelect flag persists
 * across data loads, so reloading keeps whichever tab the user last chose.
 */
package com.garlanix.jcpt.view.valuation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.data.vo.valuation.FeturePriceBean;
import com.garlanix.jcpt.data.vo.valuation.FreeValuationModel;
import com.garlanix.jcpt.data.vo.valuation.PreciseValuationModel;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;
import com.garlanix.jcpt.data.vo.valuation.Year2Price;
import com.garlanix.jcpt.data.vo.valuation.YearPriceBean;

import java.util.ArrayList;
import java.util.List;

public class QuickValuationFutureTrendView extends LinearLayout implements View.OnClickListener {

    private View mTopGreyView;
    private LineChart spreadLineChatFut;
    private LineChart spreadLineChatHis;
    private FreeValuationModel freeValuationModel;
    private RelativeLayout rlFutureTrend;
    private TextView tvFutureTrend;
    private RelativeLayout rlHisTrend;
    private TextView tvHisTrend;
    private View viewFutureTrend;
    private View viewHisTrend;
    /**
     * Backs the future chart: its business strings become y values and its dates become x-axis
     * labels, index for index.
     */
    private List<YearPriceBean> threeYearPricelist = new ArrayList<>();
    /**
     * Backs the history chart in the same way; onClick also scans it for a nonzero price before
     * allowing the history tab.
     */
    private List<YearPriceBean> yearPricelist = new ArrayList<>();
    private LinearLayout ll_trend;
    /**
     * True means the future tab is active; each setter reads it after reloading data, so the
     * visible chart follows the last tab choice.
     */
    private boolean isFutureCarSelect = true;//tab状态

    private String strBusinessPrice;
    private Entry entry;
    private TextView tv_unit;
    private QuickValuationModel quickValuationModel;
    private LinearLayout ll_tab;

    private LinearLayout ll_future_trend_valuation;//整体车价走势
    private float price;


    public QuickValuationFutureTrendView(Context context) {
        super(context);
        initView();
    }

    public QuickValuationFutureTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuickValuationFutureTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }



    /**
     * Inflates the layout with a null root and then adds it as this view's only child, so the
     * inflated root's own layout params are not applied. The initial state shows the future chart
     * and its tab underline and hides the history ones, which matches isFutureCarSelect starting
     * as true.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_quick_future_two_year_tendency, null);
        mTopGreyView = view.findViewById(R.id.ll_future_trend_top_view);
        ll_tab = (LinearLayout) view.findViewById(R.id.ll_tab);
        ll_future_trend_valuation = (LinearLayout) view.findViewById(R.id.ll_future_trend_valuation);
        ll_trend = (LinearLayout) view.findViewById(R.id.ll_trend);
        rlFutureTrend = (RelativeLayout) view.findViewById(R.id.rl_future_trend);
        tvFutureTrend = (TextView) view.findViewById(R.id.tv_future_trend);
        viewFutureTrend = view.findViewById(R.id.view_future_trend);
        tv_unit = view.findViewById(R.id.tv_unit);
        rlHisTrend = (RelativeLayout) view.findViewById(R.id.rl_history_trend);
        tvHisTrend = (TextView) view.findViewById(R.id.tv_history_trend);
        viewHisTrend = view.findViewById(R.id.view_history_trend);
        rlFutureTrend.setOnClickListener(this);
        rlHisTrend.setOnClickListener(this);
        spreadLineChatHis = (LineChart) view.findViewById(R.id.spread_line_chat_his);
        spreadLineChatFut = (LineChart) view.findViewById(R.id.spread_line_chat_fut);
        // Both charts must be configured before data arrives, because the setup gives each chart
        // an empty LineData, and addDataSet does nothing without one.
        initSpreadLineChat(spreadLineChatHis);
        initSpreadLineChat(spreadLineChatFut);
        spreadLineChatHis.setVisibility(GONE);//历史隐藏
        spreadLineChatFut.setVisibility(VISIBLE);//整体显示
        viewHisTrend.setVisibility(GONE);
        viewFutureTrend.setVisibility(VISIBLE);
        addView(view);
    }

    /**
     * Description:初始化折线图
     *
     * @param spreadLineChat (参数)
     */
    private void initSpreadLineChat(LineChart spreadLineChat) {
        spreadLineChat.setAutoScaleMinMaxEnabled(true);
        spreadLineChat.setDrawGridBackground(false);
        // no description text
        spreadLineChat.setDescription(null);

        spreadLineChat.setDrawBorders(false);//不显示边界
        spreadLineChat.setBorderWidth(3);
        spreadLineChat.setBorderColor(Color.parseColor("#DDDDDD"));

        YAxis rightAxis = spreadLineChat.getAxisRight();//获取右边的轴线
        rightAxis.setDrawGridLines(false);
        spreadLineChat.getAxisLeft().setDrawGridLines(false);

        //背景颜色
        spreadLineChat.setBackgroundColor(Color.TRANSPARENT);
        spreadLineChat.setContentDescription("万");

        //x,y轴拖动缩放的设置
        spreadLineChat.setTouchEnabled(false);
        spreadLineChat.setPinchZoom(false);// if disabled, scaling can be done on x- and y-axis separately
        spreadLineChat.setDragEnabled(true);//设置是否可以拖动
        spreadLineChat.setHorizontalFadingEdgeEnabled(true);//启用水平方向边缘渐隐

        //绘制图表限制线数据的行为,false表示绘制在数据上面。true绘制在数据下方;需要配合 LimitLines 使用
        spreadLineChat.getXAxis().setDrawLimitLinesBehindData(true);
        spreadLineChat.fitScreen();
        spreadLineChat.setExtraTopOffset(20);
        //X轴设置显示位置在底部
        XAxis xAxis = spreadLineChat.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Called during construction, before any layout pass, so the measured width read here is
        // whatever the chart reports before it has been measured.
        xAxis.setGridLineWidth(spreadLineChat.getMeasuredWidth());

        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(true);//设置是否显示X轴刻度
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setAxisLineColor(Color.parseColor("#DCDCDC"));
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setAxisLineWidth(0.5f);

        // The chart's id picks which list its x labels come from. Because the formatter reads the
        // field at draw time rather than a copy, labels follow whatever the setters last loaded.
        switch (spreadLineChat.getId()) {
            case R.id.spread_line_chat_fut:
                xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                    public String date;

                    @Override
                    public String getFormattedValue(float value) {
                        if (0 <= value && value < threeYearPricelist.size()) {
                            date = threeYearPricelist.get((int) value).getDate();
                        }
                        return date;
                    }
                });
                break;
            case R.id.spread_line_chat_his:
                xAxis.setValueFormatter(new IndexAxisValueFormatter() {
                    public String date;

                    @Override
                    public String getFormattedValue(float value) {
                        if (0 <= value && value < yearPricelist.size()) {
                            date = yearPricelist.get((int) value).getDate();
                        }
                        return date;
                    }
                });
                break;

            default:
                break;
        }

        //Y轴
        YAxis leftAxis = spreadLineChat.getAxisLeft();
        YAxis rightYAxis = spreadLineChat.getAxisRight();
        // Both y axes are hidden, so values appear only as labels on the points. The minimum of 0
        // keeps the baseline at zero rather than auto-fitting to the lowest price.
        leftAxis.setEnabled(false);
        rightYAxis.setEnabled(false);

        float axisMinimum = 0f;
        leftAxis.setAxisMinimum(axisMinimum);
        leftAxis.setAxisMinValue(axisMinimum);
        rightYAxis.setAxisMinimum(axisMinimum);

        // An empty LineData lets addDataSet's null check pass on the first load; later loads
        // replace its contents.
        LineData data = new LineData();
        spreadLineChat.setData(data);
    }


    /**
     * 车商预测使用此方法 Description:初始化将来三年折线跑马图
     *
     * @param threeYearnlist (参数)
     */
    private void iniDataFut(List<YearPriceBean> threeYearnlist) {
        // Each list position becomes one entry with x equal to its index, which is what the x-axis
        // formatter expects when it maps a value back to a date.
        ArrayList<Entry> entryList = new ArrayList<>();
        // 解析失败时沿用上一个点的值
        float profit = 0;
        for (int i = 0, size = threeYearnlist.size(); i < size; i++) {
            String business = threeYearnlist.get(i).getBusiness();
            try {
                profit = Float.parseFloat(business);
            } catch (Exception e) {
                Log.d("mException", e.toString());
            }
            entry = new Entry(i, profit);
            entryList.add(entry);
        }

        // An empty label is passed because the legend is turned off right after.
        addDataSet(spreadLineChatFut, entryList, "");
        //隐藏lableView
        spreadLineChatFut.getLegend().setEnabled(false);
    }

    /**
     * 历史使用此方法 Description:设置历史折线数据
     *
     * @param yearPriceList (参数)
     */
    private void iniDataHis(List<YearPriceBean> yearPriceList) {
        // Same conversion as iniDataFut, but it fills the history chart from the history list. It
        // has the same carry-over rule: ["3","bad"] plots 3, 3.
        ArrayList<Entry> entryList = new ArrayList<>();
        // 解析失败时沿用上一个点的值
        float profit = 0;
        for (int i = 0, size = yearPriceList.size(); i < size; i++) {
            String business = yearPriceList.get(i).getBusiness();
            try {
                profit = Float.parseFloat(business);
            } catch (Exception e) {
                Log.d("mException", e.toString());
            }
            entry = new Entry(i, profit);
            entryList.add(entry);
        }

        addDataSet(spreadLineChatHis, entryList, "");
        //隐藏lableView
        spreadLineChatHis.getLegend().setEnabled(false);
    }

    /**
     * Description:创建设置一条线 Details:(可选)
     *
     * @param spreadLineChat (参数)
     * @param entryList      (参数)
     * @param label          (参数)
     */
    private void addDataSet(LineChart spreadLineChat, ArrayList<Entry> entryList, String label) {
        // Any set already in the chart is cleared before the new one is added, so every call
        // leaves exactly one line in the chart.
        LineData data = spreadLineChat.getData();
        if (data != null) {
            Paint paint = new Paint();
            // 自定义线条宽度大小
            paint.setStrokeWidth(3);
            paint.setColor(Color.GRAY);
            for (int i = 0; i < entryList.size(); i++) {
                Canvas canvas = new Canvas();
                // 绘制X轴方向垂线
                canvas.drawLine(entryList.get(i).getX(), 0, entryList.get(i).getX(), entryList.get(i).getY(), paint);
                spreadLineChat.draw(canvas);
            }
            LineDataSet set = new LineDataSet(entryList, label);
            set.setLineWidth(2);//设置线宽
            set.setCircleRadius(5); //每个点圆的大小
            set.setDrawCircleHole(false);//不绘制空心圆点
            set.setFormLineWidth(3);//显示线形
            set.setValueTextSize(11);//设置字体大小

            //自定义setValueFormatter数据点值的格式，在显示图表的时候，会将对应的值设置为自定义规则的格式
            set.setValueFormatter(new IndexAxisValueFormatter() {
                public Float doubleValue;

                @Override
                public String getFormattedValue(float value) {

                    // The float's own string form is re-parsed and re-printed, so a value like
                    // 12.5 is labelled "12.5" with no rounding or unit added.
                    doubleValue = Float.parseFloat(value + "");
                    return doubleValue + "";
                }
            });

            // Seven colours are applied per point and per segment. The chart library cycles
            // through them by index, so an eighth point reuses the first colour.
            ArrayList<Integer> colorsList = new ArrayList<Integer>();
            //初始化设置不同颜色的点
            colorsList.add(ContextCompat.getColor(getContext(), R.color.line1));
            colorsList.add(ContextCompat.getColor(getContext(), R.color.line2));
            colorsList.add(ContextCompat.getColor(getContext(), R.color.line3));
            colorsList.add(ContextCompat.getColor(getContext(), R.color.line4));
            colorsList.add(ContextCompat.getColor(getContext(), R.color.line5));
            colorsList.add(ContextCompat.getColor(getContext(), R.color.line6));
            colorsList.add(ContextCompat.getColor(getContext(), R.color.point7));
            set.setColors(colorsList);
            //设置集合中的点填充颜色
            set.setCircleColors(colorsList);
            //显示Y值形式
            set.setValueTextSize(12);
            set.setDrawValues(true);//显示圆点线体值
            set.setDrawVerticalHighlightIndicator(false);//取消X上滑动参考线
            //折线上面字体颜色
            set.setValueTextColor(Color.parseColor("#666666"));
            set.setDrawFilled(false);//不填充折线下方区域
            set.setDrawVerticalHighlightIndicator(false);
            data.clearValues();
            data.addDataSet(set);
            data.notifyDataChanged();
            XAxis xAxis = spreadLineChat.getXAxis();
            // The padding puts each point half a slot inside the axis ends. With 3 entries the
            // axis runs from -0.5 to 3 - 1 + 0.5 = 2.5, and there are 3 labels, one per point.
            xAxis.setAxisMinimum(-0.5f);
            xAxis.setAxisMaximum(entryList.size() - 1 * 1f + 0.5f);
            xAxis.setLabelCount(entryList.size());//设置横坐标标签数量
            // notifyDataSetChanged recomputes the chart's ranges from the new data, and invalidate
            // schedules the redraw. Without them the old line would stay on screen.
            spreadLineChat.notifyDataSetChanged();
            spreadLineChat.invalidate();
        }
    }

    /**
     * Entry point for quick valuations. Each month's item supplies both series: its C2B price goes
     * to the future list and its B2C price goes to the history list, and both are labelled with
     * the month formatted as "yy/MM".
     */
    public void setValuationBuyCarBaseInfoData(QuickValuationModel quickValuationModel) {
        this.quickValuationModel = quickValuationModel;
        //灰色
        mTopGreyView.setVisibility(GONE);
        threeYearPricelist.clear();
        yearPricelist.clear();
        List<FeturePriceBean> estimateFastResidualVos = quickValuationModel.getEstimateFastResidualVos();
        // With no monthly items, the whole trend block is hidden, and both lists stay empty after
        // the clears above.
        if (estimateFastResidualVos == null || estimateFastResidualVos.size() == 0) {
            ll_trend.setVisibility(GONE);
        } else {
            for (FeturePriceBean bean : estimateFastResidualVos) {
                // The two adds are sequential inside one try. If the B2C part throws after the C2B
                // bean was added, that month appears only in the future list, so the two lists can
                // differ in length.
                try {
                    YearPriceBean firstYearPriceBean = new YearPriceBean();
                    // Going through parseDouble and back to a string makes a non-numeric price
                    // throw here. It also normalises the text, so "120" is stored as "120.0",
                    // which later parses cleanly as a float.
                    firstYearPriceBean.setBusiness("" + Double.parseDouble(bean.getC2BPrices().getB()));
                    String date = DateTimeUtils.parse(bean.getMonth(), "yy/MM");
                    firstYearPriceBean.setDate(date);
                    threeYearPricelist.add(firstYearPriceBean);
                    YearPriceBean secondYearPriceBean = new YearPriceBean();
                    secondYearPriceBean.setBusiness("" + Double.parseDouble(bean.getB2CPrices().getB()));
                    String date2 = DateTimeUtils.parse(bean.getMonth(), "yy/MM");
                    secondYearPriceBean.setDate(date2);
                    yearPricelist.add(secondYearPriceBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    spreadLineChatHis.setVisibility(GONE);
                }
            }
            // The list was created at construction and is never reassigned, so only the size test
            // decides this branch. When it is empty, only the future chart is drawn and the tab
            // bar's visibility is left as it was.
            if (yearPricelist == null || yearPricelist.size() == 0) {
                ll_future_trend_valuation.setVisibility(VISIBLE);
                spreadLineChatHis.setVisibility(GONE);//历史隐藏
                spreadLineChatFut.setVisibility(VISIBLE);//整体显示
                iniDataFut(threeYearPricelist);
            } else {
                // With history data present, both charts are filled and the tab bar is shown; the
                // active tab then decides which chart is visible.
                ll_future_trend_valuation.setVisibility(VISIBLE);
                ll_tab.setVisibility(VISIBLE);
                iniDataFut(threeYearPricelist);
                iniDataHis(yearPricelist);
                if (isFutureCarSelect) {
                    spreadLineChatHis.setVisibility(GONE);//历史隐藏
                    spreadLineChatFut.setVisibility(VISIBLE);//整体显示
                } else {
                    spreadLineChatFut.setVisibility(GONE);//整体隐藏
                    spreadLineChatHis.setVisibility(VISIBLE);//历史显示
                }
            }
        }
    }

    /**
     * Styles a tab as inactive: gray text and its underline hidden. changeBtnBlue does the
     * reverse, so each click calls one of each to keep exactly one tab highlighted.
     */
    private void changeBtnGrey(TextView tvTimes, View viewTimes) {
        tvTimes.setTextColor(getResources().getColor(R.color.color_text_gray));
        viewTimes.setVisibility(GONE);
    }

    private void changeBtnBlue(TextView tvTimes, View viewTimes) {
        tvTimes.setTextColor(getResources().getColor(R.color.loan_common_blue_color));
        viewTimes.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_future_trend: //整体车价
                changeBtnBlue(tvFutureTrend, viewFutureTrend);
                changeBtnGrey(tvHisTrend, viewHisTrend);
                // The future tab can always be selected; only the history tab has a precondition.
                isFutureCarSelect = true;
                spreadLineChatHis.setVisibility(GONE);//历史隐藏
                spreadLineChatFut.setVisibility(VISIBLE);//整体显示
                break;
            case R.id.rl_history_trend://历史车价
                //如果历史车价的值全为0，则不切换到历史车价
                Boolean hasNonZeroPrice = false;
                for (int i = 0; i < yearPricelist.size(); i++) {
                    // The values parse here because both setters store only strings produced from
                    // parsed doubles.
                    hasNonZeroPrice = Float.parseFloat(yearPricelist.get(i).getBusiness()) == 0 ? false : true;
                    if (hasNonZeroPrice) {
                        break;
                    }
                }
                // If every history price is zero, the tab styling, the flag and the charts are all
                // left unchanged.
                if (hasNonZeroPrice) {
                    changeBtnBlue(tvHisTrend, viewHisTrend);
                    changeBtnGrey(tvFutureTrend, viewFutureTrend);
                    isFutureCarSelect = false;
                    spreadLineChatFut.setVisibility(GONE);//整体隐藏
                    spreadLineChatHis.setVisibility(VISIBLE);//历史显示
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for precise valuations. The future and history series come from two separate
     * lists, and the C2B price and year of each element are used directly as the value and label.
     */
    public void setValuationPreciseInfoData(PreciseValuationModel preciseValuationModel) {
        //灰色
        mTopGreyView.setVisibility(GONE);
        threeYearPricelist.clear();
        yearPricelist.clear();
        // The trend block is hidden only when both source lists are missing or empty. If only one
        // is present, the other stays empty and the branch below handles it.
        if ((preciseValuationModel.getFuturePrice() == null || preciseValuationModel.getFuturePrice().size() == 0)
                && (preciseValuationModel.getHistoryPrice() == null || preciseValuationModel.getHistoryPrice().size() == 0)) {
            ll_trend.setVisibility(GONE);
        } else {
            // The null test is part of the loop condition, so a missing list simply skips the
            // loop. An element whose price fails to parse is dropped instead of being carried
            // over.
            for (int i = 0; preciseValuationModel.getFuturePrice() != null && i < preciseValuationModel.getFuturePrice().size(); i++) {
                try {
                    YearPriceBean firstYearPriceBean = new YearPriceBean();
                    // Concatenating with "" turns a null price into the text "null", which then
                    // fails parseDouble and drops that element.
                    strBusinessPrice = "" + preciseValuationModel.getFuturePrice().get(i).getC2bPrice();
                    String date = preciseValuationModel.getFuturePrice().get(i).getYear();
                    firstYearPriceBean.setBusiness("" + Double.parseDouble(strBusinessPrice));
                    firstYearPriceBean.setDate(date);
                    threeYearPricelist.add(firstYearPriceBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            for (int i = 0; preciseValuationModel.getHistoryPrice() != null && i < preciseValuationModel.getHistoryPrice().size(); i++) {
                try {
                    YearPriceBean firstYearPriceBean = new YearPriceBean();
                    strBusinessPrice = "" + preciseValuationModel.getHistoryPrice().get(i).getC2bPrice();
                    String date = preciseValuationModel.getHistoryPrice().get(i).getYear();
                    firstYearPriceBean.setBusiness("" + Double.parseDouble(strBusinessPrice));
                    firstYearPriceBean.setDate(date);
                    yearPricelist.add(firstYearPriceBean);
                } catch (Exception e) {
                    spreadLineChatHis.setVisibility(GONE);
                }
            }

            // With no history, the tab bar is hidden and only the future chart is drawn, so the
            // user has no way to switch to the empty history chart.
            if (yearPricelist == null || yearPricelist.size() == 0) {
                ll_tab.setVisibility(GONE);
                ll_future_trend_valuation.setVisibility(VISIBLE);
                iniDataFut(threeYearPricelist);
                spreadLineChatHis.setVisibility(GONE);//历史隐藏
                spreadLineChatFut.setVisibility(VISIBLE);//整体显示
            } else {
                // Unlike the quick path, this branch hides the future valuation block whenever
                // history data exists, and it shows the tab bar instead.
                ll_future_trend_valuation.setVisibility(GONE);
                ll_tab.setVisibility(VISIBLE);
                iniDataFut(threeYearPricelist);
                iniDataHis(yearPricelist);
                // Both charts were just refilled, so switching tabs later needs no reload; only
                // visibility changes here and in onClick.
                if (isFutureCarSelect) {
                    spreadLineChatHis.setVisibility(GONE);//历史隐藏
                    spreadLineChatFut.setVisibility(VISIBLE);//整体显示
                } else {
                    spreadLineChatFut.setVisibility(GONE);//整体隐藏
                    spreadLineChatHis.setVisibility(VISIBLE);//历史显示
                }
            }
        }
    }

    public void renderGridLines(Canvas canvas) {

    }
}
