/*
 * Shows an order's progress history as a vertical timeline, and from it opens the report or a
 * modification request. onCreateView binds the views and reads the task ID, type, status, product
 * type and price flag from the hosting activity's intent. It then attaches the presenter and asks
 * it to load the history; the presenter answers through showData or showError. showData appends
 * one row per entry, using a media-grid row for task statuses 56, 57 and 58 and a text row
 * otherwise, and records the report link the report button needs. onDestroyView unbinds the views
 * and detaches the presenter.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.adpter.OrderStatusFyAdapter;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.vo.OrderStatus;
import com.garlanix.jcpt.presenter.OrderStatusPresenter;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.media.ReconsiderationActivity;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.view.itemdecoration.NineGirdItemDecoration;
import com.garlanix.jcpt.viewinterface.OrderStatusInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import razerdp.widget.UnderLineLinearLayout;

public class OrderStatusFragment extends BaseFragment implements OrderStatusInterface {

    /**
     * Entries from the last load that returned data; replaced on each showData call.
     */
    List<OrderStatus.DataEntity> list;
    @BindView(R.id.underline_layout)
    UnderLineLinearLayout underlineLayout;
    @BindView(R.id.report)
    TextView report;
    private Activity mActivity;
    /**
     * Report link taken from the loaded entries or, failing that, from DetailActivity. The report
     * button does nothing while it is empty.
     */
    private  String path;
    private OrderStatusPresenter presenter;
    private String productTypeId;
   @BindView(R.id.load_view)
   LoadingView loadingView;
    /**
     * Width in pixels of the media area. initRecyItemSize replaces these defaults before any row
     * is built.
     */
    private int mediasContentWd = 240;
    int spacePadding = 12;
    /**
     * Side length in pixels of each media cell, derived in initRecyItemSize and passed to the grid
     * adapter.
     */
    int imgwd;
    String taskId,taskType;
    int orderStatus;
    /**
     * Price flag from the intent, never null once onCreateView has run, and forwarded unchanged to
     * the modification screen.
     */
    public String showPrice;

    public static OrderStatusFragment newInstance() {
        return new OrderStatusFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order_status, container, false);
        // The unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        presenter=new OrderStatusPresenter(getActivity());
        mActivity = getActivity();
        // Sizes are computed before loadData so that rows built from the response can use them.
        initRecyItemSize();
        // The report button is shown only when the intent's activity_guzhi is 1. It defaults to 0,
        // which hides the button.
        int type=mActivity.getIntent().getIntExtra("activity_guzhi",0);
        report.setVisibility(type==1 ? View.VISIBLE:View.GONE);
        // Attached before loadData so the presenter has a view to deliver results to.
        presenter.attachView(this);
        taskId=mActivity.getIntent().getStringExtra("activity_taskid");
        taskType=mActivity.getIntent().getStringExtra("activity_type");
        orderStatus=mActivity.getIntent().getIntExtra("activity_status", 0);
        productTypeId=mActivity.getIntent().getStringExtra("ProductTypeId");
        taskId= mActivity.getIntent().getStringExtra("activity_taskid");
        showPrice = mActivity.getIntent().getStringExtra("showPrice");
        if (showPrice == null) {
            showPrice = "";
        }
        // On retry the loading view goes back to its loading state and the history is fetched
        // again; loadData clears the old rows first.
        loadingView.setReloadListener(() -> {
            loadingView.startLoadData();
            loadData();
        });
        loadData();
        return view;
    }

    private void initRecyItemSize() {
        // The media area is the screen width less 93 dp, and six gaps are removed before dividing
        // by three. Example: on a 1080 px screen where 93 dp is 279 px and 4 dp is 12 px, the area
        // is 801 px, so each cell is (801 - 24 - 48) / 3 = 243 px.
        mediasContentWd = ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.dip2px(mActivity, 93);
        spacePadding = ScreenUtils.dip2px(mActivity, 4);
        //每张图片的大小
        imgwd = (mediasContentWd
                - spacePadding * 2
                - spacePadding * 4)
                / 3;
    }

    /**
     * Formats a millisecond timestamp in the default time zone. Month and day have no leading
     * zeros and the time is 24-hour. A new formatter is created on each call.
     */
    public String getTime(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.M.d HH:mm");
        return sdf.format(new Date(time));
    }

    public void loadData( ) {
        // Rows are removed before the new request so a reload does not repeat entries, since
        // showData only appends.
        underlineLayout.removeAllViews();
        presenter.loadData(taskId);
    }

    /**
     * Builds a text row for one entry: title, time and progress message, plus either the return
     * reason or the evaluator's details, depending on the operate type.
     */
    private void addItem(OrderStatus.DataEntity item) {
        LayoutInflater inflater=LayoutInflater.from(getActivity());
        View view =inflater.inflate(R.layout.item_vertical,underlineLayout,false);
        TextView title=(TextView) view.findViewById(R.id.tx_title);
        TextView tvTime =(TextView) view.findViewById(R.id.tv_time);
        TextView tvContent=(TextView) view.findViewById(R.id.tv_content);
        TextView pgsno= (TextView)view.findViewById(R.id.tv_pgs_no);
        TextView pgstitle= (TextView)view.findViewById(R.id.tv_pgs_title);
        TextView tvmsg= (TextView) view.findViewById(R.id.tv_msg);

        title.setText(item.getTitle());
        tvTime.setText(getTime(item.getCreatetime()));
        tvContent.setText(item.getProgressMsg());
        switch (item.getOperateType()){
            case "1":
            case "2":
            case "4":
            case "8":
            case "21":
            case "31":
            case "32":
            case "33":
                // For these operate types, the return reason is shown only when a reason exists
                // and its message is non-empty; otherwise the message line is hidden.
                if(item.getReason()!=null){
                    /*显示退回原因*/
                    if(TextUtils.isEmpty(item.getReason().getRetMsg())){
                        tvmsg.setVisibility(View.GONE);
                    }else {
                        tvmsg.setText(item.getReason().getRetMsg());
                    }
                }else {
                    tvmsg.setVisibility(View.GONE);
                }
                pgsno.setVisibility(View.GONE);
                pgstitle.setVisibility(View.GONE);
                break;
            case "3":
                /*评估师信息  */
                pgsno.setText("评估师编号:" + item.getUser().getUserNO());
                pgstitle.setText("评估师称号:" + item.getUser().getJobTitle());
                tvmsg.setVisibility(View.GONE);
                break;
            // Any other operate type shows only the title, time and progress message.
            default:
                pgsno.setVisibility(View.GONE);
                pgstitle.setVisibility(View.GONE);
                tvmsg.setVisibility(View.GONE);
                break;
        }
        underlineLayout.addView(view);
    }

    /**
     * Builds a row with a media grid for one entry. index is the entry's position in the whole
     * list, so the apply-for-modification link appears only on the first entry, and only when its
     * task status is 58.
     */
    public void addNewItem(OrderStatus.DataEntity item, int index) {
        LayoutInflater inflater=LayoutInflater.from(getActivity());
        View view =inflater.inflate(R.layout.order_status_fy_item,underlineLayout,false);
        TextView title=(TextView) view.findViewById(R.id.tx_title);
        LinearLayout mContent=(LinearLayout) view.findViewById(R.id.ll_content);
        TextView tvTime =(TextView) view.findViewById(R.id.tv_time);
        TextView tvContent=(TextView) view.findViewById(R.id.tv_content);
        RelativeLayout relApply=(RelativeLayout) view.findViewById(R.id.rel_fy_apply);
        RecyclerView recyMedias=(RecyclerView) view.findViewById(R.id.recy_medias);
        title.setText(item.getTitle());
        tvTime.setText(getTime(item.getCreatetime()));
        tvContent.setText(item.getProgressMsg());
        initRecyViewData(item,recyMedias);
        if(item.getTaskStatus().equals("58") && index == 0){
            relApply.setVisibility(View.VISIBLE);
            //申请修改信息
            relApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goApplyModify(item);
                }
            });
        }else {
            relApply.setVisibility(View.GONE);
        }
        underlineLayout.addView(view);
    }

    /**
     * Lays out the entry's media in three columns with spacePadding gaps. Each cell is imgwd
     * pixels wide, as computed in initRecyItemSize.
     */
    private void initRecyViewData(OrderStatus.DataEntity item, RecyclerView recyMedias) {
        recyMedias.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyMedias.addItemDecoration(new NineGirdItemDecoration(spacePadding));
        ArrayList<OrderStatus.DataEntity.FyItemBean> list = item.getList();
        OrderStatusFyAdapter mFyAdapter = new OrderStatusFyAdapter(getActivity(), list, imgwd);
        recyMedias.setAdapter(mFyAdapter);
    }

    /**
     * Opens the reconsideration screen in modification mode, passing the IDs and flags read from
     * this fragment's intent.
     */
    public void goApplyModify(OrderStatus.DataEntity item) {
        Intent intent = new Intent(getActivity(), ReconsiderationActivity.class);
        intent.putExtra("activity_taskid",taskId);
        intent.putExtra("taskType",taskType);
        intent.putExtra("status", orderStatus);
        intent.putExtra("isFix", true);
        intent.putExtra("isFY", true);
        // Where the intent has none (opened from a message or push), the detail DetailActivity loaded has it.
        int loaded = mActivity instanceof DetailActivity ? ((DetailActivity) mActivity).pgCombinationId : 0;
        intent.putExtra("pgCombinationId", mActivity.getIntent().getIntExtra("pgCombinationId", loaded));
        intent.putExtra("showPrice", showPrice);
        intent.putExtra("ProductTypeId",productTypeId);
        startActivity(intent);
    }

    /**
     * Opens the report page with the recorded link; a tap while path is empty is ignored.
     */
    @OnClick({R.id.report})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.report:
                if(TextUtils.isEmpty(path)) {
                    return;
                }
                Intent it=new Intent(getActivity(), OrderReportActivity.class);
                it.putExtra("path",path);
                startActivity(it);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. The presenter is then detached so it stops delivering to this
        // fragment, and the activity reference is dropped.
        unbinder.unbind();
        if (presenter!=null){
            presenter.detachView();
            mActivity = null;
        }
    }

    @Override
    public void showData(OrderStatus orderStatus) {
        // A null data list leaves the loading view in its current state and adds no rows.
        list=orderStatus.getData();
        if(list==null){
            return;
        }
        loadingView.loadDataSuccess();
        // index counts every entry, text rows included, so only the list's first entry has index
        // 0.
        int index = 0;
        for(OrderStatus.DataEntity item:list){
            String taskStatus = item.getTaskStatus();
            // Entries without a task status always get a text row.
            if(taskStatus != null){
                if (taskStatus.equals("56") || taskStatus.equals("57") || taskStatus.equals("58")) {
                    addNewItem(item, index);
                }else{
                    addItem(item);
                }
            }else{
                addItem(item);
            }
            index++;
            // A later entry with a result overwrites an earlier entry's link, so the last such
            // entry wins.
            if(item.getResult() != null){
                path=item.getResult().getLink();
            }
        }
        // Falls back to the report path held by DetailActivity when no entry carried a link.
        if(TextUtils.isEmpty(path)){
            if(mActivity instanceof DetailActivity){
                path = ((DetailActivity)mActivity).getReportpath();
            }
        }
        // The button is styled and made clickable only when a link exists. An empty path leaves it
        // as the layout defined it.
        if(!TextUtils.isEmpty(path)){
            report.setBackgroundResource(R.color.app_main_color_new);
            report.setClickable(true);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Shows the loading view's error state; the reload listener set in onCreateView handles
        // the retry.
        loadingView.loadDataError();
    }

}
