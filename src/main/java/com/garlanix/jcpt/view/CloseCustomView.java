/*
 * A card that displays one closed order from an EvaluationData appraise bean. The constructor
 * inflates the card layout into this LinearLayout and caches its child views. setData then fills
 * them, choosing between a contact layout and a VIN-plus-image layout by task type. It also wires
 * a card click that loads the order's latest status and copy buttons for the VIN and order number.
 * setData must run after construction and may be called again to rebind the card.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.helper.BusinessHelper;

/* *
 * 描述：已关闭订单卡片view
 */
public class CloseCustomView extends LinearLayout {
    private Context mContext;
    private TextView orderNum;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvType;
    private TextView tvVin;
    private TextView tvVinName;
    private TextView tvArea;
    private RelativeLayout rlSimpleDraweeView;
    private LinearLayout llOneTime;
    private LinearLayout llTwoTime;
    private TextView tvOneSubmitTime;
    View linXDR;
    TextView tvXDR;

    private TextView tvCopyOrder;
    private TextView tvCopyVin;

    public CloseCustomView(Context context) {
        this(context, null);
    }

    public CloseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with a null attribute set and style 0, so the inflation
     * and view lookups happen exactly once per instance.
     */
    public CloseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        View view = LayoutInflater.from(context).inflate(R.layout.closecustom_view, this, true);
        orderNum = view.findViewById(R.id.order_num);
        tvType = view.findViewById(R.id.tvType);
        simpleDraweeView = view.findViewById(R.id.simpleDraweeView);
        tvVin = view.findViewById(R.id.tvVinContent);
        tvVinName = view.findViewById(R.id.tvVinName);
        tvArea = view.findViewById(R.id.tvArea);
        rlSimpleDraweeView = view.findViewById(R.id.rlSimpleDraweeView);
        llOneTime = view.findViewById(R.id.llOneTime);
        llTwoTime = view.findViewById(R.id.llTwoTime);
        tvOneSubmitTime = view.findViewById(R.id.tvOneSubmitTime);
        linXDR = view.findViewById(R.id.lin_xdr);
        tvXDR = view.findViewById(R.id.tv_xdr);
        tvCopyOrder = view.findViewById(R.id.tvCopyOrder);
        tvCopyVin = view.findViewById(R.id.tvCopyVin);
    }

    /**
     * Text fields are only written when the bean value is non-empty, so on a rebind an empty value
     * leaves whatever text the view showed before.
     */
    public void setData(EvaluationData.TaskInfoListBean.AppraiseListBean bean) {

        String orderNo = bean.getOrderNo();
        String typeStr = bean.getStatusName();
        String vin = bean.getVin();
        String contactMan = bean.getContactMan();
        String contactMobile = bean.getContactMobile();
        String imagePath = bean.getImagePath();
        String province = bean.getOrderProvinceName();
        String city = bean.getOrderCityName();
        String endTime = bean.getEndTime();
        bean.getCreateTime();

        String taskType = bean.getTaskType();
        // For task type "3" the second row is relabelled and filled with the contact name and
        // mobile, set only when both exist, and the image block is hidden. Every other type shows
        // the VIN and loads imagePath into the Fresco image.
        if ("3".equals(taskType)) {
            tvVinName.setText("销售联系人: ");
            if (!TextUtils.isEmpty(contactMan) && !TextUtils.isEmpty(contactMobile)) {
                tvVin.setText(contactMan + " " + contactMobile);
            }
            rlSimpleDraweeView.setVisibility(View.GONE);
        } else {
            rlSimpleDraweeView.setVisibility(View.VISIBLE);
            tvVinName.setText("VIN: ");
            if (!TextUtils.isEmpty(vin)) {
                tvVin.setText(vin);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                Uri uri = Uri.parse(imagePath);
                if (uri != null) {
                    simpleDraweeView.setImageURI(uri);
                }
            }
        }

        if (!TextUtils.isEmpty(orderNo))
            orderNum.setText(orderNo);

        if (!TextUtils.isEmpty(typeStr)) {
            tvType.setText(typeStr);
        }

        // The area is written only when both names exist: province "X" with city "X" shows "X",
        // while "X" and "Y" shows "X Y".
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (province.equals(city)) {
                tvArea.setText(province);
            } else {
                tvArea.setText(province + " " + city);
            }
        }


        // The one-time row is always shown with endTime and the two-time row is always hidden,
        // whatever the task type; endTime is set even when null.
        llOneTime.setVisibility(VISIBLE);
        llTwoTime.setVisibility(GONE);
        tvOneSubmitTime.setText(endTime);


        // The contact row is hidden when the contact name is empty, and shown with that name
        // otherwise.
        if (StringUtil.isEmpty(bean.getContactMan())) {
            linXDR.setVisibility(View.GONE);
        } else {
            linXDR.setVisibility(View.VISIBLE);
            tvXDR.setText(bean.getContactMan());
        }


        // The listener captures this bean, so each setData call replaces it with one bound to the
        // newest order.
        setOnClickListener(view -> {
            BusinessHelper.loadLatestOrderStatus(mContext, bean, 0);
        });

        // Both clip helpers receive the TextViews after their text has been filled above, and the
        // copy buttons read those same views when tapped.
        CommonUtil.putTextIntoClip(mContext, tvVin);
        CommonUtil.putTextIntoClip(mContext, orderNum);
        tvCopyVin.setOnClickListener(view -> CommonUtil.copyTextIntoClip(mContext, tvVin));
        tvCopyOrder.setOnClickListener(view -> CommonUtil.copyTextIntoClip(mContext, orderNum));
    }
}
