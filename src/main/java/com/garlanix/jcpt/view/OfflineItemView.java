/*
 * Binds one offline order entry (an AppraiseListBean) into a row inflated from offline_item and
 * wires its click actions. Callers set the bean with setData and the mode with setEvaleOrBack,
 * then call setData2View, which reads both fields to fill the texts, choose the time block and
 * toggle the modify or status-info area. The order-number and status-info regions both route to
 * BusinessHelper.loadLatestOrderStatus. The modify button can also post a BackOrderItemClick on
 * the default EventBus. The listener lambdas read the data field when clicked, so a later setData
 * changes what they act on even before the next bind.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class OfflineItemView extends LinearLayout {
    EvaluationData.TaskInfoListBean.AppraiseListBean data;
    TextView tvOrderNum;
    TextView tvOrderStatus;
    TextView tvContactPersonContent;
    TextView tvOrderZoneContent;
    TextView tvOrderStatusInfo;
    ViewGroup llModifyOrder;
    ViewGroup modifyInLLModify;
    ViewGroup detailInLLModify;

    ViewGroup llOrderNumInfo;
    ViewGroup llOrderStatusInfo;
    ViewGroup llImgInfo;
    RelativeLayout llSubmit;
    RelativeLayout llTwoTime;

    TextView tvOneSubmitTimeContent;
    TextView tvSubmitTimeLabel;
    TextView tvTwoSubmitTime;
    TextView tvTwoExpectedFinishTime;
    /**
     * Mode flag read by setData2View. 0 shows the single back-time block, 1 hides the modify row
     * and shows status info, and any other value, including the default -1, takes the commit-time
     * branch and shows the modify row.
     */
    private int evaleOrBack = -1;
    private Context mContext;
    View linXDR;
    TextView tvXDR;

    public OfflineItemView(Context context) {
        super(context);
        initViews(context);
    }

    public OfflineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OfflineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    TextView tvCopyOrder;

    /**
     * Every constructor calls this, so all view fields are looked up before setData2View runs;
     * inflating with attachToRoot true makes the returned view this layout itself.
     */
    private void initViews(Context context) {
        mContext = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.offline_item, this, true);
        tvOrderNum = view.findViewById(R.id.tvOrderNum);
        tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
        tvContactPersonContent = view.findViewById(R.id.tvContactPersonContent);
        tvOrderZoneContent = view.findViewById(R.id.tvOrderZoneContent);
        tvOrderStatusInfo = view.findViewById(R.id.tvOrderStatusInfo);
        llModifyOrder = view.findViewById(R.id.llModify);
        modifyInLLModify = view.findViewById(R.id.modifyInLLModify);
        detailInLLModify = view.findViewById(R.id.detailInLLModify);


        llOrderNumInfo = view.findViewById(R.id.llOrderNumInfo);
        llOrderStatusInfo = view.findViewById(R.id.llOrderStatusInfo);
        llImgInfo = view.findViewById(R.id.llImgInfo);
        llTwoTime = view.findViewById(R.id.llTwoTime);
        llSubmit = view.findViewById(R.id.llSubmit);

        tvOneSubmitTimeContent = view.findViewById(R.id.tvOneSubmitTimeContent);
        tvSubmitTimeLabel = view.findViewById(R.id.tvSubmitTimeLabel);
        tvTwoSubmitTime = view.findViewById(R.id.tvTwoSubmitTime);
        tvTwoExpectedFinishTime = view.findViewById(R.id.tvTwoExpectedFinishTime);
        linXDR = view.findViewById(R.id.lin_xdr);
        tvXDR = view.findViewById(R.id.tv_xdr);
        tvCopyOrder = view.findViewById(R.id.tvCopyOrder);
    }

    /**
     * Does nothing while data is null, so the row keeps whatever it last showed; call it again
     * after any setData or setEvaleOrBack for the change to appear.
     */
    public void setData2View() {
        if (data != null) {
            tvOrderNum.setText(data.getOrderNo());
            tvOrderStatus.setText(data.getStatusName());
            // String concatenation turns a null name or mobile into the literal text "null" beside
            // the other value.
            tvContactPersonContent.setText(data.getContactMan() + " " + data.getContactMobile());
            String orderCityName = data.getOrderCityName();
            String orderProvinceName = data.getOrderProvinceName();
            // If either name is empty, the zone text is cleared.
            if (!TextUtils.isEmpty(orderCityName) && !TextUtils.isEmpty(orderProvinceName)) {
                // Equal names are shown once, as with a region whose province and city share one
                // name; different names give "Province City" with a single space.
                if (!orderCityName.equals(orderProvinceName)) {
                    tvOrderZoneContent.setText(orderProvinceName + " " + orderCityName);
                } else {
                    tvOrderZoneContent.setText(orderCityName);
                }
            } else {
                tvOrderZoneContent.setText("");
            }
            // Back mode always shows the one-line block, labelled as back time, and ignores create
            // and estimated times.
            if (evaleOrBack == 0) {
                llSubmit.setVisibility(VISIBLE);
                llTwoTime.setVisibility(GONE);
                tvSubmitTimeLabel.setText(mContext.getString(R.string.item_back_time));
                tvOneSubmitTimeContent.setText(data.getTaskBackTime());
            } else {
                tvSubmitTimeLabel.setText(mContext.getString(R.string.item_commit_time));
                // Three cases: no create time hides both time blocks, a create time without an
                // estimated time fills the one-line block, and both fill the two-line block; if
                // create time is empty, estimated time is never looked at.
                if (TextUtils.isEmpty(data.getCreateTime())) {
                    llSubmit.setVisibility(GONE);
                    llTwoTime.setVisibility(GONE);
                } else if (!TextUtils.isEmpty(data.getCreateTime()) && TextUtils.isEmpty(data.getEstimatedTime())) {
                    llSubmit.setVisibility(VISIBLE);
                    llTwoTime.setVisibility(GONE);
                    tvOneSubmitTimeContent.setText(data.getCreateTime());
                } else if (!TextUtils.isEmpty(data.getCreateTime()) && !TextUtils.isEmpty(data.getEstimatedTime())) {
                    llSubmit.setVisibility(GONE);
                    llTwoTime.setVisibility(VISIBLE);
                    tvTwoSubmitTime.setText(data.getCreateTime());
                    tvTwoExpectedFinishTime.setText(data.getEstimatedTime());
                }
            }
            tvOrderStatusInfo.setText(data.getStatusDes());
            // The order-number region passes 0 and the status-info region passes 1 as the last
            // argument, with the same context and bean.
            llOrderNumInfo.setOnClickListener(view -> BusinessHelper.loadLatestOrderStatus(mContext, data, 0));
            llOrderStatusInfo.setOnClickListener(view -> BusinessHelper.loadLatestOrderStatus(mContext, data, 1));
            modifyInLLModify.setOnClickListener(view -> {
                MobclickAgent.onEvent(mContext, "beituihuixianxiadingdan_dianji_xiugaidingdan");
                // Only task type "3" posts the event and opens the status load; for any other type
                // a tap only records the analytics event.
                if ("3".equals(data.getTaskType())) {
                    EventBus.getDefault().post(new BackOrderItemClick(true));
                    BusinessHelper.loadLatestOrderStatus(mContext, data, 0);
                }

            });
            CommonUtil.putTextIntoClip(mContext, tvOrderNum);
            tvCopyOrder.setOnClickListener(view -> CommonUtil.copyTextIntoClip(mContext, tvOrderNum));

            // Mode 1 shows status info instead of the modify row; every other mode, including -1,
            // does the reverse.
            if (evaleOrBack == 1) {
                llModifyOrder.setVisibility(GONE);
                llOrderStatusInfo.setVisibility(VISIBLE);
            } else {
                llModifyOrder.setVisibility(VISIBLE);
                llOrderStatusInfo.setVisibility(GONE);
            }
            // The contact row appears only when StringUtil reports the contact name non-empty, and
            // then shows the name alone, without the mobile.
            if (StringUtil.isEmpty(data.getContactMan())) {
                linXDR.setVisibility(View.GONE);
            } else {
                linXDR.setVisibility(View.VISIBLE);
                tvXDR.setText(data.getContactMan());
            }
        }
    }

    public EvaluationData.TaskInfoListBean.AppraiseListBean getData() {
        return data;
    }

    /**
     * Only stores the bean; nothing on screen changes until setData2View is called.
     */
    public void setData(EvaluationData.TaskInfoListBean.AppraiseListBean data) {
        this.data = data;
    }

    public int getEvaleOrBack() {
        return evaleOrBack;
    }

    /**
     * Only stored; takes effect on the next setData2View.
     */
    public void setEvaleOrBack(int evaleOrBack) {
        this.evaleOrBack = evaleOrBack;
    }
}
