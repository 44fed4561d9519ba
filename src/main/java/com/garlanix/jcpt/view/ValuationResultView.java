/*
 * Shows one valuation order as a card and routes its taps to the report, detail, reconsideration
 * and picture-evaluation screens. The expected call order is constructor, then setContext, then
 * setData; every click handler reads the order and context that those two calls store. setData
 * fills the fields and calls initFyView, which sets the Estimate flag and the reconsideration
 * button before the price section reads that flag. Changing the product type runs as a chain: the
 * modify button opens an ActionSheet, onSelected shows a confirm dialog, and the dialog hands the
 * chosen type id to the registered listener.
 */
package com.garlanix.jcpt.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.ProductItem;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.media.FineCommentPicActivity;
import com.garlanix.jcpt.ui.media.ReconsiderationActivity;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own child views and as the ActionSheet callback, so both the
 * tap dispatch (onClick) and the product-type choice (onSelected) live in this class and share the
 * order stored by setData.
 */
public class ValuationResultView extends LinearLayout implements View.OnClickListener, ActionSheet.OnActionSheetOptionSelected {
    private TextView orderNum;
    private TextView tvType;
    private SimpleDraweeView simpleDraweeView;
    private RelativeLayout rlSimpleDraweeView;
    private TextView tvVin;
    /**
     * True only while the current order's reconsideration status is 6 or 7. It is recomputed on
     * every setData through initFyView and read by the price titles and the "Estimate" extra of
     * both DetailActivity launches.
     */
    boolean Estimate = false;

    private TextView tvArea;
    private ViewGroup llOrderInfo;//订单信息区域
    private ViewGroup llDetailInfo;
    private TextView tvOneSubmitTime;//线索提交时间
    private TextView tvTwoSubmitTime;//提交时间
    private TextView tvTwoExpectedFinishTime;//预计完成时间
    private TextView tvThreeSubmitTime;//工单提交时间
    private TextView tvThreeExpectedFinishTime;//工单预计完成时间
    private TextView tvThreeActualFinishTime;//工单实际完成时间
    private TextView tvAccidentTag;//事故车标签
    private LinearLayout tvModifyProductType;//修改产品类型
    private ImageView ImgModify;
    private TextView txtModify;


    /**
     * Supplied by setContext, not taken from the view's own context; all launches, dialogs, the
     * ActionSheet and the clipboard helpers use this one, so it must be set before setData.
     */
    private Context context;
    /**
     * Order last passed to setData; every click handler and launch method reads it, so none of
     * them may run before setData.
     */
    private EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean;
    private LinearLayout llOneCommitTime;
    private LinearLayout llTwoTime;
    private LinearLayout llThreeTime;
    private TextView tvC2B;
    private TextView tvC2BTitle;
    private LinearLayout ll_c2B;
    private LinearLayout ll_b2C;
    private TextView tvB2C;
    private TextView tvB2CTitle;
    private TextView tvOrderStatusInfo;//订单状态内部显示
    private LinearLayout lin_report;//估值报告按钮
    private LinearLayout llContacts;
    private TextView tvContactsContent;
    private LinearLayout lin_fy;
    private ImageView img_fy_icon;
    private TextView txt_fy_title;

    View linXDR;
    TextView tvXDR;

    private TextView tvCopyOrder;
    private TextView tvCopyVin;
    @Override
    public void onClick(View view) {
        // Dispatches by view id; the ids come from the listeners that setData registers on the
        // report, order-info, detail and modify views.
        switch (view.getId()) {
            case R.id.lin_report://跳转估值报告
                // With an empty or null report link the tap does nothing.
                if(!TextUtils.isEmpty(appraiseListBean.getReportLink())){
                    Intent intent = new Intent(context, OrderReportActivity.class);
                    intent.putExtra("path", appraiseListBean.getReportLink());
                    // NEW_TASK lets the launch work even when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case R.id.llOrderInfo://公用部分，跳转进详情
                // Opens the detail screen on tab 0; goOrderStatus opens the same screen on tab 1.
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("selected.order.tab", 0);
                intent.putExtra("activity_taskid", appraiseListBean.getID());
                intent.putExtra("activity_type", appraiseListBean.getTaskType());
                intent.putExtra("activity_guzhi", 1);
                intent.putExtra("activity_status", appraiseListBean.getStatus());
                intent.putExtra("order.version", appraiseListBean.getTaskVersion());
                intent.putExtra("Reportpath", appraiseListBean.getReportLink());
                intent.putExtra("Estimate", Estimate);
                intent.putExtra("ProductTypeId", appraiseListBean.getProductTypeId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;

            case R.id.llDetailInfo://公用部分，跳转到订单详情
                goOrderStatus();
                break;
            case R.id.tvModifyProductType:
                // The modify button stays visible in grey once modifyCount is above 0 (see
                // setData), so this guard turns such a tap into a toast instead of a second
                // change.
                if (appraiseListBean.getModifyCount() > 0) {
                    MyToast.showLong("此订单已修改过1次，无法再次修改");
                    return;
                }
                // Offers every allowed product type except the current one; for allowed types A, B
                // and C with current type B, the sheet lists A and C.
                List<String> data = new ArrayList<>();
                for (ProductItem productItem : appraiseListBean.getModifyProductType()) {
                    if (appraiseListBean.getProductTypeName().equals(productItem.getProductTypeName())) {
                        continue;
                    }
                    data.add(productItem.getProductTypeName());
                }
                String title = "当前产品为【" + appraiseListBean.getProductTypeName() + "】，可修改为";
                // The chosen name comes back through onSelected, because this view registers
                // itself as the sheet's callback.
                ActionSheet.showMultiOptionActionSheet(context, this, data, "取消", title);
                break;
        }
    }

    @Override
    public void onSelected(String data) {
        // Receives the product type name picked in the ActionSheet and asks for confirmation;
        // nothing reaches the listener unless the positive button is pressed.
        new AlertDialog.Builder(context).setTitle("重要提示:")
                .setMessage("只允许修改1次，无法恢复，请谨慎修改!")
                .setCancelable(true)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    //回调数据, 修改产品类型
                    int productTypeId = 0;
                    // Maps the name back to its id by the first matching entry; if no entry
                    // matches, productTypeId stays 0 and 0 is passed on.
                    for (ProductItem productItem : appraiseListBean.getModifyProductType()) {
                        if (data.equals(productItem.getProductTypeName())) {
                            productTypeId = productItem.getProductTypeId();
                            break;
                        }
                    }
                    // With no listener registered, the confirmation only closes the dialog.
                    if (listener != null)
                        listener.onModificationConfirm(productTypeId, appraiseListBean.getID());
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).create().show();

    }


    /**
     * Registers the single receiver of confirmed product type changes; a later call replaces the
     * earlier one.
     */
    public void setListener(OnNewProductTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; stays null until setListener is called.
     */
    private OnNewProductTypeSelectedListener listener;

    /**
     * Implemented by the host to carry out the change; it gets the selected type id (0 if the name
     * was not found) and the order ID.
     */
    public interface OnNewProductTypeSelectedListener {
        void onModificationConfirm(int productTypeId, String orderId);
    }


    /**
     * The three constructors chain down to the three-argument one, so the layout is inflated and
     * the child views are cached once, whatever the entry point.
     */
    public ValuationResultView(Context context) {
        this(context,null);
    }

    public ValuationResultView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ValuationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this LinearLayout with attach set to true, so the returned view is this
        // view and every findViewById below searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.valuationresult_view,this,true);
        orderNum = (TextView) view.findViewById(R.id.order_num);
        tvType = (TextView) view.findViewById(R.id.tvType);
        simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        rlSimpleDraweeView = (RelativeLayout) view.findViewById(R.id.rlSimpleDraweeView);
        tvVin = (TextView) view.findViewById(R.id.tvVinContent);
        tvArea = (TextView) view.findViewById(R.id.tvArea);
        llOrderInfo = (ViewGroup) view.findViewById(R.id.llOrderInfo);
        llDetailInfo = (ViewGroup) view.findViewById(R.id.llDetailInfo);
        tvOneSubmitTime = (TextView) view.findViewById(R.id.tvOneSubmitTime);
        tvTwoSubmitTime = (TextView) view.findViewById(R.id.tvTwoSubmitTime);
        tvTwoExpectedFinishTime = (TextView) view.findViewById(R.id.tvTwoExpectedFinishTime);
        tvThreeSubmitTime = (TextView) view.findViewById(R.id.tvThreeSubmitTime);
        tvThreeExpectedFinishTime = (TextView) view.findViewById(R.id.tvThreeExpectedFinishTime);
        tvThreeActualFinishTime = (TextView) view.findViewById(R.id.tvThreeActualFinishTime);
        tvAccidentTag = (TextView) view.findViewById(R.id.tvAccidentTag);
        tvModifyProductType = (LinearLayout) view.findViewById(R.id.tvModifyProductType);
        ImgModify = (ImageView) view.findViewById(R.id.img_modify_type_icon);
        txtModify = (TextView) view.findViewById(R.id.txt_modify_type_title);
        llOneCommitTime = (LinearLayout) view.findViewById(R.id.llOneCommitTime);
        llTwoTime = (LinearLayout) view.findViewById(R.id.llTwoTime);
        llThreeTime = (LinearLayout) view.findViewById(R.id.llThreeTime);
        tvC2B = (TextView) view.findViewById(R.id.tvC2B);
        tvC2BTitle = (TextView) view.findViewById(R.id.tvC2BTitle);
        ll_c2B = (LinearLayout) view.findViewById(R.id.ll_C2B);
        ll_b2C = (LinearLayout) view.findViewById(R.id.ll_B2C);
        tvB2C = (TextView) view.findViewById(R.id.tvB2C);
        tvB2CTitle = (TextView) view.findViewById(R.id.tvB2CTitle);
        tvOrderStatusInfo = (TextView) view.findViewById(R.id.tvOrderStatusInfo);
        lin_report = (LinearLayout) view.findViewById(R.id.lin_report);
        llContacts = (LinearLayout) view.findViewById(R.id.llContacts);
        tvContactsContent = (TextView) view.findViewById(R.id.tvContactsContent);

        lin_fy = (LinearLayout) view.findViewById(R.id.lin_fy);
        img_fy_icon = (ImageView) view.findViewById(R.id.img_fy_icon);
        txt_fy_title = (TextView) view.findViewById(R.id.txt_fy_title);

        linXDR = view.findViewById(R.id.lin_xdr);
        tvXDR = view.findViewById(R.id.tv_xdr);


        tvCopyOrder = view.findViewById(R.id.tvCopyOrder);
        tvCopyVin = view.findViewById(R.id.tvCopyVin);
    }

    /**
     * Must be called before setData, since setData already passes this context to CommonUtil.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Binds one order to the card and registers all click listeners; it is meant to be called
     * again for each new order, and it re-sets the visibility of every conditional section on each
     * call.
     */
    public void setData(EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean) {
        this.appraiseListBean = appraiseListBean;

        String orderNo = appraiseListBean.getOrderNo();
        String statusName = appraiseListBean.getStatusName();
        String vin = appraiseListBean.getVin();
        String imagePath = appraiseListBean.getImagePath();
        String orderProvinceName = appraiseListBean.getOrderProvinceName();
        String orderCityName = appraiseListBean.getOrderCityName();
        appraiseListBean.getEndTime();
        String createTime = appraiseListBean.getCreateTime();
        String estimatedTime = appraiseListBean.getEstimatedTime();
        String updateTime = appraiseListBean.getUpdateTime();
        String statusDes = appraiseListBean.getStatusDes();
        String showPrice = appraiseListBean.getShowPrice();
        String contactMan = appraiseListBean.getContactMan();
        String contactMobile = appraiseListBean.getContactMobile();
        int reconsiderationStatus = appraiseListBean.getReconsideration();

        int modifyCount = appraiseListBean.getModifyCount();
        List<ProductItem> modifyProductType = appraiseListBean.getModifyProductType();

        // Task type "3" shows contacts instead of the car image and hides the modify button;
        // INVISIBLE keeps its space in the layout, unlike GONE.
        if ("3".equals(appraiseListBean.getTaskType())) {
            tvModifyProductType.setVisibility(View.INVISIBLE);
            rlSimpleDraweeView.setVisibility(View.GONE);
            llContacts.setVisibility(View.VISIBLE);

            // Contact text is set only when both name and mobile are present; otherwise the view
            // keeps its earlier text.
            if (!TextUtils.isEmpty(contactMan) && !TextUtils.isEmpty(contactMobile)) {
                tvContactsContent.setText(contactMan + " " + contactMobile);
            }
        } else {
            llContacts.setVisibility(View.GONE);

            rlSimpleDraweeView.setVisibility(View.VISIBLE);

            //图片
            if (!TextUtils.isEmpty(imagePath)) {
                Uri uri = Uri.parse(imagePath);
                // The null check only guards the Uri; an empty path never reaches it because it
                // takes the default image branch.
                if (uri != null) {
                    simpleDraweeView.setImageURI(uri);
                }
            } else {
                simpleDraweeView.setImageResource(R.drawable.jingzhengu_moren);
            }
            //是否显示产品修改选项
            if (modifyCount == 0) { // 0-可以修改 >0已经修改过
                //允许修改产品类型且 productTypeName在 modifyProductType中
                if (modifyProductType != null && modifyProductType.size() > 0 &&
                        BusinessHelper.showModifyButton(appraiseListBean.getProductTypeName(), appraiseListBean.getModifyProductType())) {
                    // Enabled style: no change used yet, a non-empty list of allowed types, and
                    // BusinessHelper approving the current type.
                    tvModifyProductType.setVisibility(View.VISIBLE);
                    tvModifyProductType.setBackgroundResource(R.drawable.btn_blue_white_round32);
                    ImgModify.setImageResource(R.drawable.ic_modify_enable);
                    txtModify.setTextColor(getResources().getColor(R.color.app_main_color_new));
                } else {
                    tvModifyProductType.setVisibility(View.INVISIBLE);
                }
            } else {
                // Once a change has been used, the button can still show, but in the grey disabled
                // style; the tap is then stopped by the modifyCount guard in onClick.
                if (BusinessHelper.showModifyButton(appraiseListBean.getProductTypeName(),
                        appraiseListBean.getModifyProductType())) {
                    tvModifyProductType.setVisibility(View.VISIBLE);
                    tvModifyProductType.setBackgroundResource(R.drawable.btn_grey_white_round32);
                    ImgModify.setImageResource(R.drawable.ic_modify_disable);
                    txtModify.setTextColor(getResources().getColor(R.color.disable_grey));
                } else {
                    tvModifyProductType.setVisibility(View.INVISIBLE);
                }
            }
        }

        //复议
        initFyView(reconsiderationStatus);

        //事故车标签
        tvAccidentTag.setVisibility(appraiseListBean.getIsAccident() == 0 ? View.GONE : View.VISIBLE);

        // A null or empty VIN clears the field, so an earlier order's VIN never stays on screen.
        if (!TextUtils.isEmpty(vin)) {
            tvVin.setText(vin);
        } else {
            tvVin.setText("");
        }

        // Order number and status name are cleared the same way when empty.
        orderNum.setText(TextUtils.isEmpty(orderNo) ? "" : orderNo);

        tvType.setText(TextUtils.isEmpty(statusName) ? "" : statusName);

        if (!TextUtils.isEmpty(orderProvinceName) && !TextUtils.isEmpty(orderCityName)) {
            // Province and city that are equal print once: "A"/"A" shows "A", "A"/"B" shows "A B".
            // If either is empty the area is cleared.
            tvArea.setText(orderProvinceName.equals(orderCityName) ? orderProvinceName : orderProvinceName + " " + orderCityName);
        } else {
            tvArea.setText("");
        }

        tvOneSubmitTime.setText(createTime);
        // Rows by which times are present: a missing create or estimated time gives row one; all
        // three gives row three; create plus estimated gives row two.
        if (TextUtils.isEmpty(createTime) || TextUtils.isEmpty(estimatedTime)) {
            llOneCommitTime.setVisibility(View.VISIBLE);
            llTwoTime.setVisibility(View.GONE);
            llThreeTime.setVisibility(View.GONE);
            tvOneSubmitTime.setText(createTime);
        } else if (!TextUtils.isEmpty(createTime) && !TextUtils.isEmpty(estimatedTime) && !TextUtils.isEmpty(updateTime)) {
            llOneCommitTime.setVisibility(View.GONE);
            llTwoTime.setVisibility(View.GONE);
            llThreeTime.setVisibility(View.VISIBLE);

            tvThreeSubmitTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
            tvThreeExpectedFinishTime.setText(TextUtils.isEmpty(estimatedTime) ? "" : estimatedTime);
            tvThreeActualFinishTime.setText(TextUtils.isEmpty(updateTime) ? "" : updateTime);
        } else if (!TextUtils.isEmpty(createTime) && !TextUtils.isEmpty(estimatedTime)) {
            llOneCommitTime.setVisibility(View.GONE);
            llTwoTime.setVisibility(View.VISIBLE);
            llThreeTime.setVisibility(View.GONE);

            tvTwoSubmitTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
            tvTwoExpectedFinishTime.setText(TextUtils.isEmpty(estimatedTime) ? "" : estimatedTime);
        }

        //订单状态
        if (!TextUtils.isEmpty(statusDes)) {
            tvOrderStatusInfo.setText(statusDes);
        }

        //价格显示
        if ("0".equals(showPrice)) {
            ll_b2C.setVisibility(View.GONE);
            ll_c2B.setVisibility(View.GONE);
        } else if ("11".equals(showPrice)) {
            //只显示B2C
            ll_b2C.setVisibility(View.VISIBLE);
            ll_c2B.setVisibility(View.GONE);
            // Reads the Estimate value that initFyView set earlier in this call, so the single
            // price title says estimate price for statuses 6 and 7 and appraisal price otherwise.
            if (Estimate) {
                tvB2CTitle.setText("预估价:");
            } else {
                tvB2CTitle.setText("评估价:");
            }
            // The value is shown followed by the unit 万元; showPrice "11" shows only B2C and "12"
            // shows only C2B.
            tvB2C.setText(appraiseListBean.getB2C() + "万元");
        } else if ("12".equals(showPrice)) {
            //只显示C2B
            ll_b2C.setVisibility(View.GONE);
            ll_c2B.setVisibility(View.VISIBLE);
            if (Estimate) {
                tvC2BTitle.setText("预估价:");
            } else {
                tvC2BTitle.setText("评估价:");
            }
            tvC2B.setText(appraiseListBean.getC2B() + "万元");
        } else {
            // Any other showPrice value, null included, shows both prices and leaves their titles
            // as they were, such as the estimate titles that initFyView sets for statuses 6 and 7.
            ll_b2C.setVisibility(View.VISIBLE);
            ll_c2B.setVisibility(View.VISIBLE);
            tvB2C.setText(appraiseListBean.getB2C() + "万元");
            tvC2B.setText(appraiseListBean.getC2B() + "万元");
        }

        // The contact-person row depends only on getContactMan, separately from the contacts row
        // shown for task type "3".
        if (StringUtil.isEmpty(appraiseListBean.getContactMan())) {
            linXDR.setVisibility(GONE);
        } else {
            linXDR.setVisibility(VISIBLE);
            tvXDR.setText(appraiseListBean.getContactMan());
        }

        // Listeners are re-registered on each setData; since the handlers read appraiseListBean at
        // tap time, they always act on the latest order.
        lin_report.setOnClickListener(this);

        llOrderInfo.setOnClickListener(this);
        llDetailInfo.setOnClickListener(this);
        tvModifyProductType.setOnClickListener(this);

        // Both helpers get the view itself, not its text, so they see the VIN and order number set
        // above.
        CommonUtil.putTextIntoClip(context, tvVin);
        CommonUtil.putTextIntoClip(context, orderNum);
        // The copy buttons read the text views when tapped, so they copy whatever order is bound
        // at that moment.
        tvCopyVin.setOnClickListener(v -> CommonUtil.copyTextIntoClip(context, tvVin));
        tvCopyOrder.setOnClickListener(v -> CommonUtil.copyTextIntoClip(context, orderNum));
    }


    //1复议申请 2、3复议中 4复议驳回 5复议完成 6、7预估评估
    private void initFyView(int reconsiderationStatus) {
        // Cleared first so that a previous order's status 6 or 7 cannot carry over to this one.
        Estimate = false;
        // Zero or a negative value hides the button; any positive value shows it and picks its
        // style below.
        if (reconsiderationStatus > 0) {
            lin_fy.setVisibility(VISIBLE);
            img_fy_icon.setVisibility(VISIBLE);
            // Each case sets icon, background, text and text color together; a positive status
            // outside 1 to 7 leaves the button shown with whatever it held before.
            switch (reconsiderationStatus) {
                case 1:
                    img_fy_icon.setImageResource(R.drawable.fy_apply_icon);
                    lin_fy.setBackgroundResource(R.drawable.btn_blue_color_round32);
                    txt_fy_title.setTextColor(getResources().getColor(R.color.white));
                    txt_fy_title.setText("复议申请");
                    break;
                case 2:
                case 3:
                    img_fy_icon.setImageResource(R.drawable.fy_ing_icon);
                    lin_fy.setBackgroundResource(R.drawable.btn_blue_white_round32);
                    txt_fy_title.setText("复议中...");
                    txt_fy_title.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case 4:
                    img_fy_icon.setImageResource(R.drawable.fy_return_icon);
                    lin_fy.setBackgroundResource(R.drawable.btn_orange_color_round32);
                    txt_fy_title.setText("复议驳回");
                    txt_fy_title.setTextColor(getResources().getColor(R.color.orange));
                    break;
                case 5:
                    img_fy_icon.setImageResource(R.drawable.fy_finish_icon);
                    lin_fy.setBackgroundResource(R.drawable.btn_blue_white_round32);
                    txt_fy_title.setText("复议完成");
                    txt_fy_title.setTextColor(getResources().getColor(R.color.blue));
                    break;

                //预估评估
                case 6:
                case 7: {
                    tvC2BTitle.setText("预估收车价：");
                    tvB2CTitle.setText("预估售车价：");
                    // Only this line ever sets Estimate to true; initFyView clears it at the start
                    // of each call. It feeds the price titles in setData and the "Estimate" extra sent to
                    // DetailActivity.
                    Estimate = true;
                    /**
                     * ShowUpload 0 只显示预估价  ShowUpload 1  显示图片精评入口
                     */
                    if (appraiseListBean.getShowUpload() == 1) {
                        // The icon resource is set but then hidden, so this state shows text on a
                        // blue background only.
                        img_fy_icon.setImageResource(R.drawable.fy_apply_icon);
                        img_fy_icon.setVisibility(GONE);
                        lin_fy.setBackgroundResource(R.drawable.btn_blue_color_round32);
                        txt_fy_title.setTextColor(getResources().getColor(R.color.white));
                        txt_fy_title.setText("图片精评");
                    } else {
                        // With getShowUpload other than 1, the whole button is hidden and only the
                        // estimate titles and the Estimate flag remain from this case.
                        lin_fy.setVisibility(GONE);
                    }
                }
                break;

                // A positive status outside 1 to 7 still reaches the click listener below, whose
                // final branch opens the order status.
                default:
                    break;
            }
        } else {
            lin_fy.setVisibility(GONE);
        }

        // The listener captures this call's reconsiderationStatus, so it is replaced on every
        // setData to match the bound order.
        lin_fy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 1 opens the reconsideration request; 2 to 5 and any other value open the
                // order status tab; 6 and 7 open picture evaluation.
                if (reconsiderationStatus == 1) {
                    //复议申请
                    goApplyModify(appraiseListBean.getID());
                } else if (reconsiderationStatus == 2 || reconsiderationStatus == 4 || reconsiderationStatus == 5 || reconsiderationStatus == 3) {
                    //查看复议状态
                    goOrderStatus();
                } else if (reconsiderationStatus == 6 || reconsiderationStatus == 7) {
                    // Only reachable while the button is visible, which for 6 and 7 means
                    // getShowUpload returned 1.
                    goYgUploadImg(appraiseListBean.getID());
                } else {
                    goOrderStatus();
                }
            }
        });
    }

    /**
     * 点击复议申请按钮
     */
    public void goApplyModify(String order_id) {
        // Opens the reconsideration form with isFY set, passing the product, combination, task
        // type, status and price-display values of the bound order.
        Intent intent = new Intent(context, ReconsiderationActivity.class);
        intent.putExtra("activity_taskid", order_id);
        intent.putExtra("isFY", true);
        intent.putExtra("ProductTypeId", appraiseListBean.getProductTypeId());
        intent.putExtra("pgCombinationId", appraiseListBean.getPgCombinationId());
        intent.putExtra("taskType", appraiseListBean.getTaskType());
        intent.putExtra("status", appraiseListBean.getStatus());
        intent.putExtra("showPrice", appraiseListBean.getShowPrice());
        // Unlike the detail and report launches, this one sets no FLAG_ACTIVITY_NEW_TASK, so it
        // relies on context being an Activity.
        context.startActivity(intent);
    }

    /**
     * 图片精评
     */
    public void goYgUploadImg(String order_id) {
        // Packs what the picture evaluation screen needs from the bound order; the order ID is
        // sent twice, under "activity_taskid" and "orderId".
        Intent intent = new Intent(context, FineCommentPicActivity.class);
        intent.putExtra("activity_taskid", order_id);
        intent.putExtra("taskType", appraiseListBean.getTaskType());
        intent.putExtra("pgCombinationId", appraiseListBean.getPgCombinationId());
        intent.putExtra("ProductTypeId", appraiseListBean.getProductTypeId());
        intent.putExtra("OrderCityId", appraiseListBean.getOrderCityId());
        intent.putExtra("configID", appraiseListBean.getConfigID());
        intent.putExtra("orderId", appraiseListBean.getID());
        intent.putExtra("isJP", true);

        // Started for a result with request code Constant.VALUATIONRESULTUPPIC, so the result goes
        // to the host Activity's onActivityResult; with a non-Activity context nothing is
        // launched.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, Constant.VALUATIONRESULTUPPIC);
        }
    }

    /**
     * Opens the order detail on tab 1 with the same extras as the info click, plus showPrice and
     * pgCombinationId (the status tab passes it on to a reconsideration returned for changes).
     */
    public void goOrderStatus() {
        // Tab 1 of DetailActivity; the same Estimate flag as the order-info click is passed, taken
        // from the last initFyView run.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("selected.order.tab", 1);
        intent.putExtra("activity_taskid", appraiseListBean.getID());
        intent.putExtra("activity_type", appraiseListBean.getTaskType());
        intent.putExtra("activity_guzhi", 1);
        intent.putExtra("activity_status", appraiseListBean.getStatus());
        intent.putExtra("order.version", appraiseListBean.getTaskVersion());
        intent.putExtra("Reportpath", appraiseListBean.getReportLink());
        intent.putExtra("showPrice", appraiseListBean.getShowPrice());
        intent.putExtra("Estimate", Estimate);
        intent.putExtra("ProductTypeId", appraiseListBean.getProductTypeId());
        intent.putExtra("pgCombinationId", appraiseListBean.getPgCombinationId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
