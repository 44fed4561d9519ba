/*
 * Binds one online order entry (an AppraiseListBean) into a row inflated from online_item, adding
 * a picture and a VIN with its own copy button. Callers set the bean with setData and the mode
 * with setEvaleOrBack, then call setData2View, which reads both fields to set the image, texts,
 * time block and which of the modify or status-info areas is visible. The order-number and
 * status-info regions both go to BusinessHelper.loadLatestOrderStatus. The modify button records
 * an analytics event, posts a BackOrderItemClick on the default EventBus and loads status with 0.
 * Listener lambdas read the data field at click time, not at bind time.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class OnlineItemView extends LinearLayout {
    EvaluationData.TaskInfoListBean.AppraiseListBean data;
    TextView tvOrderNum;
    TextView tvOrderStatus;
    TextView tvVinContent;
    TextView tvOrderZoneContent;
    SimpleDraweeView sdvIconPic;
    TextView tvCopyVin;
    TextView tvCopyOrder;
    TextView tvOneSubmitTimeContent;
    TextView tvSubmitTimeLabel;
    TextView tvTwoSubmitTime;
    TextView tvTwoExpectedFinishTime;
    LinearLayout llTwoTime;
    TextView tvOrderStatusInfo;
    ViewGroup llModify;
    ViewGroup modifyInLLModify;
    ViewGroup detailInLLModify;
    ViewGroup llOrderNumInfo;
    ViewGroup llSubmit;
    ViewGroup llOrderStatusInfo;
    ViewGroup llImgInfo;
    /**
     * 0 selects the single back-time block, 1 hides the modify row and shows status info, and any
     * other value, including the default -1, uses the commit-time logic and shows the modify row.
     */
    private int evaleOrBack = -1;
    private Context mContext;
    View linXDR;
    TextView tvXDR;

    public OnlineItemView(Context context) {
        super(context);
        initViews(context);
    }

    public OnlineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OnlineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Called from all three constructors so every view field is found before binding; attachToRoot
     * true means the found views are children of this layout.
     */
    private void initViews(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.online_item, this, true);
        tvOrderNum = view.findViewById(R.id.tvOrderNum);
        tvOrderStatus = view.findViewById(R.id.tvOrderStatus);
        tvVinContent = view.findViewById(R.id.tvVinContent);
        sdvIconPic = view.findViewById(R.id.sdvIconPic);
        tvOrderZoneContent = view.findViewById(R.id.tvOrderZoneContent);
        tvOneSubmitTimeContent = view.findViewById(R.id.tvOneSubmitTimeContent);
        tvSubmitTimeLabel = view.findViewById(R.id.tvSubmitTimeLabel);
        tvTwoSubmitTime = view.findViewById(R.id.tvTwoSubmitTime);
        tvTwoExpectedFinishTime = view.findViewById(R.id.tvTwoExpectedFinishTime);
        llTwoTime = view.findViewById(R.id.llTwoTime);
        tvOrderStatusInfo = view.findViewById(R.id.tvOrderStatusInfo);
        llModify = view.findViewById(R.id.llModify);
        modifyInLLModify = view.findViewById(R.id.modifyInLLModify);
        detailInLLModify = view.findViewById(R.id.detailInLLModify);
        llOrderNumInfo = view.findViewById(R.id.llOrderNumInfo);
        llSubmit = view.findViewById(R.id.llSubmit);
        llOrderStatusInfo = view.findViewById(R.id.llOrderStatusInfo);
        llImgInfo = view.findViewById(R.id.llImgInfo);
        linXDR = view.findViewById(R.id.lin_xdr);
        tvXDR = view.findViewById(R.id.tv_xdr);
        tvCopyOrder = view.findViewById(R.id.tvCopyOrder);
        tvCopyVin = view.findViewById(R.id.tvCopyVin);
    }

    /**
     * With null data nothing is touched and the previous picture and texts stay.
     */
    public void setData2View() {

        if (data != null) {
            tvOrderNum.setText(data.getOrderNo());
            tvOrderStatus.setText(data.getStatusName());
            String imagePath = data.getImagePath();
            // Uri.parse throws on null, so an absent path falls back to the default image
            Uri uri = imagePath == null ? null : Uri.parse(imagePath);
            if (uri != null) {
                sdvIconPic.setImageURI(uri);
            } else {
                // A non-null path is always parsed and handed to the view, even an empty string;
                // only a null path gets the bundled default drawable.
                sdvIconPic.setImageResource(R.drawable.jingzhengu_moren);
            }
            tvVinContent.setText(data.getVin());
            String orderCityName = data.getOrderCityName();
            String orderProvinceName = data.getOrderProvinceName();
            // The zone text is only set when both names are non-empty; otherwise it is cleared.
            if (!TextUtils.isEmpty(orderCityName) && !TextUtils.isEmpty(orderProvinceName)) {
                // Province and city are joined with one space when they differ and shown once when
                // equal, e.g. city "X" and province "X" gives "X".
                if (!orderCityName.equals(orderProvinceName)) {
                    tvOrderZoneContent.setText(orderProvinceName + " " + orderCityName);
                } else {
                    tvOrderZoneContent.setText(orderCityName);
                }
            } else {
                tvOrderZoneContent.setText("");
            }
            // Back mode always uses the one-line block with the back-time label and the task back
            // time, whatever the create and estimated times are.
            if (evaleOrBack == 0) {
                llSubmit.setVisibility(VISIBLE);
                llTwoTime.setVisibility(GONE);
                tvSubmitTimeLabel.setText(mContext.getString(R.string.item_back_time));
                tvOneSubmitTimeContent.setText(data.getTaskBackTime());
            } else {
                tvSubmitTimeLabel.setText(mContext.getString(R.string.item_commit_time));
                // Outcomes: no create time hides both blocks, a create time alone fills the
                // one-line block, and create plus estimated times fill the two-line block with
                // both values.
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
            // Both regions call the same loader; the order-number region passes 0 and the
            // status-info region passes 1.
            llOrderNumInfo.setOnClickListener(view -> BusinessHelper.loadLatestOrderStatus(mContext, data, 0));
            llOrderStatusInfo.setOnClickListener(view -> BusinessHelper.loadLatestOrderStatus(mContext, data, 1));
            // Unlike the offline row, there is no task-type check here, so every tap records the
            // event, posts the event and loads with 0.
            modifyInLLModify.setOnClickListener(view -> {
                MobclickAgent.onEvent(mContext, "beituihuixianshangdingdan_dianji_xiugaidingdan");
                EventBus.getDefault().post(new BackOrderItemClick(true));
                BusinessHelper.loadLatestOrderStatus(mContext, data, 0);

            });
            CommonUtil.putTextIntoClip(mContext, tvVinContent);
            CommonUtil.putTextIntoClip(mContext, tvOrderNum);
            // Each copy button copies the current text of its own TextView, so it copies whatever
            // the last bind wrote there.
            tvCopyVin.setOnClickListener(view -> CommonUtil.copyTextIntoClip(mContext, tvVinContent));

            tvCopyOrder.setOnClickListener(view -> CommonUtil.copyTextIntoClip(mContext, tvOrderNum));

            // Mode 1 swaps the modify row for status info; any other mode shows the modify row and
            // hides status info.
            if (evaleOrBack == 1) {
                llModify.setVisibility(GONE);
                llOrderStatusInfo.setVisibility(VISIBLE);
            } else {
                llModify.setVisibility(VISIBLE);
                llOrderStatusInfo.setVisibility(GONE);
            }
            // Shown only when StringUtil finds a contact name, and then just the name is written.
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
     * Stores the bean without refreshing; call setData2View afterwards.
     */
    public void setData(EvaluationData.TaskInfoListBean.AppraiseListBean data) {
        this.data = data;
    }

    public int getEvaleOrBack() {
        return evaleOrBack;
    }

    /**
     * Read only by setData2View, so rebind after changing it.
     */
    public void setEvaleOrBack(int evaleOrBack) {
        this.evaleOrBack = evaleOrBack;
    }
}
