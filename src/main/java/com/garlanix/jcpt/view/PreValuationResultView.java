/*
 * Custom card that shows one appraisal order from an EvaluationData bean and routes the user's
 * taps to report, detail, reconsideration and product-type-change screens. setData fills every
 * text, image and visibility from the bean and stores it. The click handlers and initFyView's
 * listener later read that stored bean, so setData must run before any tap. Activities start on
 * the context given through setContext, not the constructor's context. A product-type change goes
 * from onClick through ActionSheet to onSelected and a confirm dialog, then ends in the
 * OnNewProductTypeSelectedListener callback.
 */
package com.garlanix.jcpt.view;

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
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.ProductItem;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.ui.media.ReconsiderationActivity;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;

import java.util.ArrayList;
import java.util.List;

public class PreValuationResultView extends LinearLayout implements View.OnClickListener, ActionSheet.OnActionSheetOptionSelected {

    /**
     * Bean from the latest setData call; every click path reads IDs, status and product lists from
     * it at tap time, so it must be set before the view is clickable.
     */
    private EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean;
    private TextView orderNum;
    private RelativeLayout rlSimpleDraweeView;
    private SimpleDraweeView simpleDraweeView;
    private TextView tvType;
    private TextView tvVin;
    private TextView tvArea;
    private TextView tvOneSubmitTime;
    private TextView tvTwoSubmitTime;
    private TextView tvTwoExpectedFinishTime;
    private TextView tvThreeSubmitTime;
    private TextView tvThreeExpectedFinishTime;
    private TextView tvThreeActualFinishTime;
    private LinearLayout llOneCommitTime;
    private LinearLayout llTwoTime;
    private LinearLayout llThreeTime;

    private TextView tvOrderStatusInfo;
    private ViewGroup llOrderInfo;
    private ViewGroup llDetailInfo;
    private LinearLayout llContacts;
    private LinearLayout lin_report;
    private LinearLayout ll_b2C;
    private LinearLayout ll_c2B;
    private LinearLayout tvModifyProductType;
    private ImageView ImgModify;
    private TextView txtModify;
    private TextView tvC2B;
    private TextView tvB2C;
    private TextView tvAccidentTag;
    private TextView tvContactsContent;
    private LinearLayout lin_fy;
    private ImageView img_fy_icon;
    private TextView txt_fy_title;
    /**
     * Only assigned by setContext; the constructors never store their context here, so every
     * startActivity and dialog in this class depends on setContext having been called.
     */
    private Context context;

    public void setListener(OnNewProductTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Optional receiver for the confirmed product-type change; onSelected skips the callback when
     * it is null.
     */
    private OnNewProductTypeSelectedListener listener;

    public PreValuationResultView(Context context) {
        this(context, null);
    }

    public PreValuationResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContext(Context mContext){
        this.context = mContext;
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout itself and each
     * findViewById lookup searches the inflated children. The two shorter constructors chain here
     * with null attrs and style 0.
     */
    public PreValuationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //所有需要添加到view
        View view = LayoutInflater.from(context).inflate(R.layout.valuationresult_view, this, true);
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

        tvAccidentTag = view.findViewById(R.id.tvAccidentTag);
        tvModifyProductType = view.findViewById(R.id.tvModifyProductType);
        ImgModify = view.findViewById(R.id.img_modify_type_icon);
        txtModify = view.findViewById(R.id.txt_modify_type_title);

        llOneCommitTime = (LinearLayout) view.findViewById(R.id.llOneCommitTime);
        llTwoTime = (LinearLayout) view.findViewById(R.id.llTwoTime);
        llThreeTime = (LinearLayout) view.findViewById(R.id.llThreeTime);

        tvC2B = view.findViewById(R.id.tvC2B);
        ll_c2B = view.findViewById(R.id.ll_C2B);
        ll_b2C = view.findViewById(R.id.ll_B2C);
        tvB2C = view.findViewById(R.id.tvB2C);
        tvOrderStatusInfo = (TextView) view.findViewById(R.id.tvOrderStatusInfo);

        lin_report = view.findViewById(R.id.lin_report);
        llContacts = view.findViewById(R.id.llContacts);
        tvContactsContent = view.findViewById(R.id.tvContactsContent);

        lin_fy = view.findViewById(R.id.lin_fy);
        img_fy_icon = view.findViewById(R.id.img_fy_icon);
        txt_fy_title = view.findViewById(R.id.txt_fy_title);

    }

    /**
     * Binds one bean to every widget and re-registers this class as click listener for the report,
     * order, detail and modify views. Each call overwrites what the previous bean set, except
     * tvOrderStatusInfo, which keeps its old text when statusDes is empty.
     */
    public void setData(EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean) {
        this.appraiseListBean = appraiseListBean;
        String orderNo = appraiseListBean.getOrderNo();
        String status = appraiseListBean.getStatusName();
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
        int reconsideration = appraiseListBean.getReconsideration();
        //修改产品新增
        int modifyCount = appraiseListBean.getModifyCount();
        List<ProductItem> modifyProductType = appraiseListBean.getModifyProductType();

        // Task type "3" shows contacts instead of the car image and always hides the modify
        // button. INVISIBLE keeps the button's space so the row layout does not shift. Contacts
        // text is set only when both name and mobile are present.
        if ("3".equals(appraiseListBean.getTaskType())) {
            tvModifyProductType.setVisibility(INVISIBLE);
            rlSimpleDraweeView.setVisibility(GONE);
            llContacts.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(contactMan) && !TextUtils.isEmpty(contactMobile)) {
                tvContactsContent.setText(contactMan + " " + contactMobile);
            }
        } else {
            llContacts.setVisibility(GONE);
            rlSimpleDraweeView.setVisibility(VISIBLE);

            // With no image path the default drawable is shown; otherwise the path is parsed as a
            // URI for the Fresco view.
            if (!TextUtils.isEmpty(imagePath)) {
                Uri uri = Uri.parse(imagePath);
                if (uri != null) {
                    simpleDraweeView.setImageURI(uri);
                }
            } else {
                simpleDraweeView.setImageResource(R.drawable.jingzhengu_moren);
            }
            //如果该单从未修改过
            if (modifyCount == 0) {
                //如果modifyProductType有数据
                if (modifyProductType != null && modifyProductType.size() > 0) {
                    boolean showModifyButton = BusinessHelper.showModifyButton(appraiseListBean.getProductTypeName(), appraiseListBean.getModifyProductType());
                    //可修改产品类型
                    if (showModifyButton) {
                        tvModifyProductType.setVisibility(VISIBLE);
                        tvModifyProductType.setBackgroundResource(R.drawable.btn_blue_white_round32);
                        ImgModify.setImageResource(R.drawable.ic_modify_enable);
                        txtModify.setTextColor(getResources().getColor(R.color.app_main_color_new));
                    } else {
                        //不可修改产品类型
                        tvModifyProductType.setVisibility(INVISIBLE);
                    }
                } else {
                    //如果modifyProductType为null，说明没有可以修改的产品类型
                    tvModifyProductType.setVisibility(INVISIBLE);
                }
            } else {
                //如果该单修改过，继续判断，productType
                boolean showModifyButton = BusinessHelper.showModifyButton(appraiseListBean.getProductTypeName(), appraiseListBean.getModifyProductType());
                if (showModifyButton) {
                    tvModifyProductType.setVisibility(VISIBLE);
                    tvModifyProductType.setBackgroundResource(R.drawable.btn_grey_white_round32);
                    ImgModify.setImageResource(R.drawable.ic_modify_disable);
                    txtModify.setTextColor(getResources().getColor(R.color.disable_grey));
                } else {
                    tvModifyProductType.setVisibility(INVISIBLE);
                }

            }


        }

        // Styles the reconsideration button from the bean's code and installs its click handler.
        initFyView(reconsideration);

        // Any isAccident value other than 0 shows the accident tag.
        tvAccidentTag.setVisibility(appraiseListBean.getIsAccident() == 0 ? GONE : VISIBLE);

        //车架号VIN
        if (!TextUtils.isEmpty(vin)) {
            tvVin.setText(vin);
        } else {
            tvVin.setText("");
        }

        //订单编号
        String strOrderNum = "";
        if (!TextUtils.isEmpty(orderNo)) {
            strOrderNum = "订单号:" + orderNo;
        }
        orderNum.setText(strOrderNum);
        //订单状态
        String strType = "";
        if (!TextUtils.isEmpty(status)) {
            strType = status;
        }
        tvType.setText(strType);
        //区域
        if (!TextUtils.isEmpty(orderProvinceName) && !TextUtils.isEmpty(orderCityName)) {
            String strArea = "";
            if (orderProvinceName.equals(orderCityName)) {
                strArea = orderProvinceName;
            } else {
                strArea = orderProvinceName + " " + orderCityName;
            }
            tvArea.setText(strArea);
        } else {
            tvArea.setText("");
        }
        tvOneSubmitTime.setText(createTime);

        // Chooses one of three time rows. Example: create and estimated times set, update time
        // empty, gives the two-time row. All three set gives the three-time row. Either of the
        // first two missing gives only the submit-time row.
        if (TextUtils.isEmpty(createTime) || TextUtils.isEmpty(estimatedTime)) {
            llOneCommitTime.setVisibility(VISIBLE);
            llTwoTime.setVisibility(GONE);
            llThreeTime.setVisibility(GONE);
            tvOneSubmitTime.setText(createTime);
        } else if (!TextUtils.isEmpty(createTime) && !TextUtils.isEmpty(estimatedTime) && !TextUtils.isEmpty(updateTime)) {
            llOneCommitTime.setVisibility(GONE);
            llTwoTime.setVisibility(GONE);
            llThreeTime.setVisibility(VISIBLE);
            tvThreeSubmitTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
            tvThreeExpectedFinishTime.setText(TextUtils.isEmpty(estimatedTime) ? "" : estimatedTime);
            tvThreeActualFinishTime.setText(TextUtils.isEmpty(updateTime) ? "" : updateTime);
        } else if (!TextUtils.isEmpty(createTime) && !TextUtils.isEmpty(estimatedTime)) {
            llOneCommitTime.setVisibility(GONE);
            llTwoTime.setVisibility(VISIBLE);
            llThreeTime.setVisibility(GONE);
            tvTwoSubmitTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
            tvTwoExpectedFinishTime.setText(TextUtils.isEmpty(estimatedTime) ? "" : estimatedTime);
        }

        //订单状态描述
        if (!TextUtils.isEmpty(statusDes)) {
            tvOrderStatusInfo.setText(statusDes);
        }

        // showPrice "0" hides both prices, "11" shows only B2C, "12" shows only C2B, and any other
        // value, including null, shows both, each followed by the 万元 unit.
        if ("0".equals(showPrice)) {
            ll_b2C.setVisibility(GONE);
            ll_c2B.setVisibility(GONE);
        } else {
            if ("11".equals(showPrice)) {
                ll_b2C.setVisibility(VISIBLE);
                ll_c2B.setVisibility(GONE);
                //B2C
                tvB2C.setText(appraiseListBean.getB2C() + "万元");
            } else if ("12".equals(showPrice)) {
                ll_b2C.setVisibility(GONE);
                ll_c2B.setVisibility(VISIBLE);
                //C2B
                tvC2B.setText(appraiseListBean.getC2B() + "万元");
            } else {
                ll_b2C.setVisibility(VISIBLE);
                ll_c2B.setVisibility(VISIBLE);
                //B2C
                tvB2C.setText(appraiseListBean.getB2C() + "万元");
                //C2B
                tvC2B.setText(appraiseListBean.getC2B() + "万元");
            }
        }
        lin_report.setOnClickListener(this);
        //订单接口
        llOrderInfo.setOnClickListener(this);
        //详情接口
        llDetailInfo.setOnClickListener(this);
        //修改产品类型
        tvModifyProductType.setOnClickListener(this);

    }

    /**
     * Codes 1 to 5 pick icon, background and text color. 1 is apply, 2 and 3 share the in-progress
     * look, 4 is rejected and 5 is finished. Zero or negative hides the button. The listener is
     * attached even when hidden.
     */
    private void initFyView(int reconsideration) {
        if (reconsideration > 0) {
            lin_fy.setVisibility(VISIBLE);
            if (reconsideration == 1) {//申请复议
                img_fy_icon.setImageResource(R.drawable.fy_apply_icon);
                lin_fy.setBackgroundResource(R.drawable.btn_blue_color_round32);
                txt_fy_title.setTextColor(getResources().getColor(R.color.white));
                txt_fy_title.setText("复议申请");
            } else if (reconsideration == 2 || reconsideration == 3) {//复议中
                img_fy_icon.setImageResource(R.drawable.fy_ing_icon);
                lin_fy.setBackgroundResource(R.drawable.btn_blue_white_round32);
                txt_fy_title.setText("复议中...");
                txt_fy_title.setTextColor(getResources().getColor(R.color.blue));
            } else if (reconsideration == 4) {//复议驳回
                img_fy_icon.setImageResource(R.drawable.fy_return_icon);
                lin_fy.setBackgroundResource(R.drawable.btn_orange_color_round32);
                txt_fy_title.setText("复议驳回");
                txt_fy_title.setTextColor(getResources().getColor(R.color.orange));
            } else if (reconsideration == 5) {//完成复议
                img_fy_icon.setImageResource(R.drawable.fy_finish_icon);
                lin_fy.setBackgroundResource(R.drawable.btn_blue_white_round32);
                txt_fy_title.setText("复议完成");
                txt_fy_title.setTextColor(getResources().getColor(R.color.blue));
            }
        } else {
            lin_fy.setVisibility(GONE);
        }

        // The lambda captures this call's code, but reads appraiseListBean when tapped. Only code
        // 1 opens the application screen; every other code opens the detail screen.
        lin_fy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reconsideration == 1) {//申请复议
                    goApplyModify(appraiseListBean.getID());
                } else if (reconsideration == 2 || reconsideration == 4 || reconsideration == 5 || reconsideration == 3) {
                    //复议中、完成复议、驳回复议
                    goOrderStatus();
                } else {

                    goOrderStatus();
                }
            }
        });

    }

    /**
     * 申请复议
     */
    public void goApplyModify(String taskId) {
        Intent intent = new Intent(context, ReconsiderationActivity.class);
        intent.putExtra("activity_taskid", taskId);
        intent.putExtra("taskType", appraiseListBean.getTaskType());
        intent.putExtra("status", appraiseListBean.getStatus());
        intent.putExtra("showPrice", appraiseListBean.getShowPrice());
        context.startActivity(intent);
    }

    /**
     * 详情
     */
    public void goOrderStatus() {
        Intent intent = new Intent(context, com.garlanix.jcpt.ui.DetailActivity.class);
        intent.putExtra("selected.order.tab", 1);
        intent.putExtra("activity_taskid", appraiseListBean.getID());
        intent.putExtra("activity_type", appraiseListBean.getTaskType());
        intent.putExtra("activity_guzhi", 1);
        intent.putExtra("activity_status", appraiseListBean.getStatus());
        intent.putExtra("ProductTypeId", appraiseListBean.getProductTypeId());
        intent.putExtra("showPrice",appraiseListBean.getShowPrice());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id for the four views registered in setData.
        switch (v.getId()) {
            case R.id.lin_report://查看报告
                // Without a report link the tap does nothing.
                if (!TextUtils.isEmpty(appraiseListBean.getReportLink())) {
                    intent = new Intent(context, OrderReportActivity.class);
                    intent.putExtra("path", appraiseListBean.getReportLink());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case R.id.llOrderInfo://订单
                // Same DetailActivity extras as goOrderStatus but tab 0 and without showPrice.
                intent = new Intent(context, com.garlanix.jcpt.ui.DetailActivity.class);
                intent.putExtra("selected.order.tab", 0);
                intent.putExtra("activity_taskid", appraiseListBean.getID());
                intent.putExtra("activity_type", appraiseListBean.getTaskType());
                intent.putExtra("activity_guzhi", 1);
                intent.putExtra("activity_status", appraiseListBean.getStatus());
                intent.putExtra("ProductTypeId", appraiseListBean.getProductTypeId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case R.id.llDetailInfo://详情
                goOrderStatus();
                break;
            case R.id.tvModifyProductType://修改产品类型

                // Blocks a second change once modifyCount is positive; the grey button style set
                // in setData matches this case.
                if (appraiseListBean.getModifyCount() > 0) {
                    MyToast.showLong("此订单已修改过1次，无法再次修改");
                    return;
                }
                List<String> listProductName = new ArrayList<>();
                List<ProductItem> listProduct = appraiseListBean.getModifyProductType();
                //筛选掉当前的产品类型
                for (ProductItem productItem : listProduct) {
                    if (appraiseListBean.getProductTypeName().equals(productItem.getProductTypeName())) {
                        continue;
                    }
                    listProductName.add(productItem.getProductTypeName());
                }
                String cMessage = "当前产品为【" + appraiseListBean.getProductTypeName() + "】，可修改为";
                // Passing this as the callback makes ActionSheet report the chosen name to
                // onSelected below.
                ActionSheet.showMultiOptionActionSheet(context, this, listProductName, "取消", cMessage);
                break;
        }
    }


    //修改产品类型
    @Override
    public void onSelected(String selectedString) {
        // Asks for confirmation because the change is allowed once. Only the positive button
        // reaches the listener; cancel, back or the negative button just close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("重要提示:").setMessage("只允许修改1次，无法恢复，请谨慎修改!")
                .setCancelable(true)
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Maps the chosen name back to its id by the first name match in the list. If
                    // no entry matches, newId stays 0 and is still passed to the listener.
                    int newId = 0;
                    for (ProductItem productItem : appraiseListBean.getModifyProductType()) {
                        if (selectedString.equals(productItem.getProductTypeName())) {
                            newId = productItem.getProductTypeId();
                            break;
                        }
                    }
                    if (listener != null) {
                        listener.onModificationConfirm(newId, appraiseListBean.getID());
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    /**
     * Implemented by the host to perform the type change for the task id, given the id found in
     * onSelected.
     */
    public interface OnNewProductTypeSelectedListener {
        void onModificationConfirm(int newProductTypeId, String taskId);
    }
}
