/*
 * Renders one row of a list of appraisal orders, filling labels, a thumbnail, the area, the reject
 * reason and the contact from an EvaluationData appraisal bean. The constructors chain into
 * initViews, which inflates the row layout into this view and binds the child fields. setData must
 * run only after that, and it can run again on the same view because every branch sets visibility
 * and text both ways. Taps on the order info, the modify area or the reject reason log an
 * analytics event chosen by status and pass the bean to BusinessHelper.loadLatestOrderStatus.
 */
package com.garlanix.jcpt.view;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.umeng.analytics.MobclickAgent;

public class RejectedListItemView extends LinearLayout {
    /**
     * Bound fields are package-private rather than private, so the binding class in the same
     * package can assign and later clear them. Each id must exist in the rejected_list_item
     * layout.
     */
    @BindView(R.id.llRefreshTip)
    LinearLayout llRefreshTip;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.rlSimpleDraweeView)
    RelativeLayout rlSimpleDraweeView;
    @BindView(R.id.tvVinContent)
    TextView tvVinContent;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvOneSubmitTime)
    TextView tvOneSubmitTime;
    @BindView(R.id.llOneCommitTime)
    LinearLayout llOneCommitTime;
    @BindView(R.id.llOrderInfo)
    LinearLayout llOrderInfo;
    @BindView(R.id.tvRejectInfo)
    TextView tvRejectInfo;
    @BindView(R.id.llModify)
    RelativeLayout llModify;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvModify)
    TextView tvModify;
    @BindView(R.id.parentModify)
    RelativeLayout parentModify;
    private Context context;
    @BindView(R.id.lin_xdr)
    View linXDR;
    @BindView(R.id.tv_xdr)
    TextView tvXDR;
    @BindView(R.id.tvCopyOrder)
    TextView tvCopyOrder;
    @BindView(R.id.tvCopyVin)
    TextView tvCopyVin;

    public RejectedListItemView(Context context) {
        this(context, null);
    }

    public RejectedListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so every way of creating the view runs
     * initViews once.
     */
    public RejectedListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        // Binding must come after inflation because the bound ids are looked up among those
        // children.
        LayoutInflater.from(context).inflate(R.layout.rejected_list_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(final EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean, int postion) {
        // Only position 0 shows the refresh tip, and every other position hides it explicitly.
        if (postion == 0) {
            llRefreshTip.setVisibility(VISIBLE);
        } else {
            llRefreshTip.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(appraiseListBean.getUpdateTime())) {
            llOneCommitTime.setVisibility(View.GONE);
        } else {
            llOneCommitTime.setVisibility(View.VISIBLE);
            // Status 11 gives the time row the application-time label and any other status gives
            // it the rejection-time label; the same update time is shown in both cases.
            if (appraiseListBean.getStatus() == 11) {
                tvTime.setText("申请时间：");
                tvOneSubmitTime.setText(appraiseListBean.getUpdateTime());
            } else {
                tvTime.setText("拒评时间：");
                tvOneSubmitTime.setText(appraiseListBean.getUpdateTime());
            }
        }
        String orderNoText;
        if (TextUtils.isEmpty(appraiseListBean.getOrderNo())) {
            orderNoText = "";
        } else {
            orderNoText = appraiseListBean.getOrderNo();
        }
        orderNum.setText(orderNoText);
        tvType.setText(TextUtils.isEmpty(appraiseListBean.getStatusName()) ? "" : appraiseListBean.getStatusName());
        tvVinContent.setText(TextUtils.isEmpty(appraiseListBean.getVin()) ? "" : appraiseListBean.getVin());
        String imagePath = appraiseListBean.getImagePath();
        String orderProvinceName = appraiseListBean.getOrderProvinceName();
        String orderCityName = appraiseListBean.getOrderCityName();
        String appraiseBackReason = appraiseListBean.getAppraiseBackReason();
        rlSimpleDraweeView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imagePath)) {
            Uri uri = Uri.parse(imagePath);
            if (uri != null) {
                simpleDraweeView.setImageURI(uri);
            }
        } else {
            // With no path the image is cleared, so an image from an earlier setData call on this
            // view does not stay on screen. A non-empty path is parsed and shown as it is.
            simpleDraweeView.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(orderProvinceName) && !TextUtils.isEmpty(orderCityName)) {
            // Equal names are shown once. Province Hebei with city Shijiazhuang gives "Hebei
            // Shijiazhuang", while Beijing with Beijing gives just "Beijing". If either name is
            // empty, the area is blank.
            String addressText = orderProvinceName.equals(orderCityName) ? orderProvinceName : orderProvinceName + " " + orderCityName;
            tvArea.setText(addressText);
        } else {
            tvArea.setText("");
        }
        if (!TextUtils.isEmpty(appraiseBackReason)) {
            tvRejectInfo.setVisibility(View.VISIBLE);
            // The reason is appended after a bold prefix, and the whole string is parsed as HTML
            // for display.
            tvRejectInfo.setText(Html.fromHtml("<b>拒评原因：</b>" + appraiseBackReason));
        } else {
            tvRejectInfo.setVisibility(View.GONE);
        }
        // Status 11 always shows the action button with the view-order label. Other statuses show
        // it with the modify-order label unless the app context reports isYxAccount, which hides
        // it.
        if (appraiseListBean.getStatus() == 11) {
            llModify.setVisibility(View.VISIBLE);
            tvModify.setText("查看订单");
        } else {
            if (AppContext.getContext().isYxAccount()) {
                llModify.setVisibility(GONE);
            } else {
                llModify.setVisibility(View.VISIBLE);
                tvModify.setText("修改订单");
            }
        }
        // The three click targets log the same status-based analytics event. The order info and
        // modify areas pass 0 to loadLatestOrderStatus, while the reject reason passes 1.
        llOrderInfo.setOnClickListener(v -> {
            if (appraiseListBean.getStatus() == 11) {
                MobclickAgent.onEvent(AppContext.getContext(), "jigou_shenpizhongxiangqingfangwen");
            } else {
                MobclickAgent.onEvent(AppContext.getContext(), "jigou_jujuepingguxiangqingfangwen");
            }
            BusinessHelper.loadLatestOrderStatus(context, appraiseListBean, 0);
        });
        parentModify.setOnClickListener(v -> {
            if (appraiseListBean.getStatus() == 11) {
                MobclickAgent.onEvent(AppContext.getContext(), "jigou_shenpizhongxiangqingfangwen");
            } else {
                MobclickAgent.onEvent(AppContext.getContext(), "jigou_jujuepingguxiangqingfangwen");
            }
            BusinessHelper.loadLatestOrderStatus(context, appraiseListBean, 0);
        });
        tvRejectInfo.setOnClickListener(v -> {
            if (appraiseListBean.getStatus() == 11) {
                MobclickAgent.onEvent(AppContext.getContext(), "jigou_shenpizhongxiangqingfangwen");
            } else {
                MobclickAgent.onEvent(AppContext.getContext(), "jigou_jujuepingguxiangqingfangwen");
            }
            BusinessHelper.loadLatestOrderStatus(context, appraiseListBean, 1);
        });
        // 长按复制
        CommonUtil.putTextIntoClip(context, tvVinContent);
        // Both the VIN and the order number get a long-press copy through putTextIntoClip and a
        // copy button through copyTextIntoClip. Each helper receives the TextView itself rather
        // than a string.
        CommonUtil.putTextIntoClip(context, orderNum);
        // 复制按钮
        tvCopyVin.setOnClickListener(v->{
            CommonUtil.copyTextIntoClip(context, tvVinContent);
        });
        tvCopyOrder.setOnClickListener(v->{
            CommonUtil.copyTextIntoClip(context, orderNum);
        });
        // 寻单人信息
        if (StringUtil.isEmpty(appraiseListBean.getContactMan())) {
            linXDR.setVisibility(GONE);
        } else {
            linXDR.setVisibility(VISIBLE);
            tvXDR.setText(appraiseListBean.getContactMan());
        }
    }
}
