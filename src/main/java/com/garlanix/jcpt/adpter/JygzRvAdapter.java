/*
 * Binds order records (JygzBean.ListBean) into cards showing order number, car style, creation
 * date, VIN and up to two prices in units of ten thousand. Each card's status fields decide which
 * report buttons appear and how the refine button looks. Those buttons open either
 * CreateOrderYpgActivity or WebViewActivity with extras taken from the bean. Data arrives through
 * setData, removeData and addData send matching change notifications, and an optional
 * OnItemClickLitener receives row clicks and long clicks by current layout position.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.utils.TimeUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.data.vo.JygzBean;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 鉴定跟踪列表列表
 */

public class JygzRvAdapter extends RecyclerView.Adapter<JygzRvAdapter.MyViewHolder> {
    private LayoutInflater layoutInflater;
    private List<JygzBean.ListBean> data;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * One formatter per adapter, reused for every row, turns createTime milliseconds into a
     * year-month-day string in the device's default locale.
     */
    SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public JygzRvAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Stores the list by reference and rebinds every row; before the first call getItemCount
     * reports zero.
     */
    public void setData(List<JygzBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_csbg, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final JygzBean.ListBean listBean = data.get(position);
        holder.tvOrderNum.setText(listBean.getOrderNo());
        holder.tvCarFullName.setText(listBean.getStyleName());
        String formatTime = TimeUtils.milliseconds2String(listBean.getCreateTime(), DEFAULT_SDF);
        holder.tvTime.setText(formatTime);
        holder.tvVIN.setText(listBean.getVin());


        // A zero price hides its whole block; any other value is shown in units of ten thousand.
        int c2bPrice = listBean.getC2bPrice();
        int b2cPrice = listBean.getB2cPrice();


        if (c2bPrice == 0) {
            holder.llCarPrice.setVisibility(View.GONE);
        } else {
            holder.llCarPrice.setVisibility(View.VISIBLE);
            // Divides by 10000 and keeps two decimals, so 123456 becomes "12.35". Values under
            // 10000 format with no leading digit: 5000 gives ".50", which the next step turns into
            // "0.50".
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            String pPrice = "" + c2bPrice;
            String p = decimalFormat.format(Double.valueOf(pPrice) / 10000f);
            if (p.startsWith(".")) {
                p = "0" + p;
            }
            // The 万 suffix marks units of ten thousand, so 5000 is shown as 0.50万.
            holder.tvPriceUnit.setText(p + "万");
        }
        if (b2cPrice == 0) {
            holder.llRetailPrice.setVisibility(View.GONE);
        } else {
            holder.llRetailPrice.setVisibility(View.VISIBLE);
            // Same conversion as for c2bPrice above, applied to b2cPrice.
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            String pPrice = "" + b2cPrice;
            String p = decimalFormat.format(Double.valueOf(pPrice) / 10000f);
            if (p.startsWith(".")) {
                p = "0" + p;
            }
            holder.tvRetailUnit.setText(p + "万");
        }
        holder.tvCarBaoGao.setText("简易估值报告");
        holder.tvJP.setVisibility(View.VISIBLE);
        int refinedStatus = listBean.getRefinedStatus();//0可以点击却未点击 1已经点击 2可以点击且已经点击

        // Both optional buttons start hidden on every bind, so a recycled holder never keeps a
        // button from its previous order, and only the branches below turn them back on.
        holder.tvJP.setVisibility(View.GONE);
        holder.tvCarBaoGao.setVisibility(View.GONE);
        // Status 2 shows the simple report button and a refine button whose form depends on
        // refinedStatus. Status 3 shows only a disabled failure label, and any other status leaves
        // both hidden.
        if (listBean.getStatus() == 2) {//订单完成
            holder.tvCarBaoGao.setVisibility(View.VISIBLE);
            // With refinedStatus 0, the refine button appears only when isFineComment is 1;
            // otherwise it stays hidden.
            if (refinedStatus == 0) {
                if (listBean.getIsFineComment() == 1) {
                    holder.tvJP.setVisibility(View.VISIBLE);
                    holder.tvJP.setText("精评");
                    holder.tvJP.setTextColor(context.getResources().getColor(R.color.bluecs));
                    holder.tvJP.setBackgroundResource(R.drawable.common_blue_bg);
                    holder.tvJP.setEnabled(true);
                }
            } else if (refinedStatus == 1) {//已经点击
                // Each visible branch sets text, colour, background and enabled state together,
                // since a recycled holder may still carry another branch's style.
                holder.tvJP.setVisibility(View.VISIBLE);
                holder.tvJP.setText("已精评");
                holder.tvJP.setTextColor(context.getResources().getColor(R.color.graycs));
                holder.tvJP.setBackgroundResource(R.drawable.common_gray_bg2);
                holder.tvJP.setEnabled(false);
            } else if (refinedStatus == 2) {//可以点击且已经点击
                holder.tvJP.setVisibility(View.VISIBLE);
                holder.tvJP.setText("评估报告");
                holder.tvJP.setTextColor(context.getResources().getColor(R.color.bluecs));
                holder.tvJP.setBackgroundResource(R.drawable.common_blue_bg);
                holder.tvJP.setEnabled(true);
            }
        } else if (listBean.getStatus() == 3) {//查询失败
            holder.tvJP.setVisibility(View.VISIBLE);
            holder.tvJP.setText("查询失败");
            holder.tvJP.setTextColor(context.getResources().getColor(R.color.graycs));
            holder.tvJP.setBackgroundResource(R.drawable.common_gray_bg2);
            holder.tvJP.setEnabled(false);
            holder.tvCarBaoGao.setVisibility(View.GONE);
        }


        // Where this button leads depends only on isFineComment, not on the label shown. A value
        // of 1 opens CreateOrderYpgActivity with the VIN and order number; any other value opens
        // the check report URL in WebViewActivity. A disabled label does not fire this listener.
        holder.tvJP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getLayoutPosition();
                if (listBean.getIsFineComment() == 1) {
                    Intent intent = new Intent(context, CreateOrderYpgActivity.class);
                    intent.putExtra("csbgvin", listBean.getVin());
                    intent.putExtra("historyOrderNo", listBean.getOrderNo());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "云评估报告");
                    intent.putExtra("path", listBean.getCheckReportUrl());
                    intent.putExtra("webview_title", 2);
                    context.startActivity(intent);
                }
            }
        });


        // Opens the simple valuation report URL in WebViewActivity under a fixed title.
        holder.tvCarBaoGao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getLayoutPosition();

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "简易估值报告");
                intent.putExtra("path", listBean.getReportUrl());
                intent.putExtra("webview_title", 2);
                context.startActivity(intent);
            }
        });
        CommonUtil.putTextIntoClip(context, holder.tvVIN);
        CommonUtil.putTextIntoClip(context, holder.tvOrderNum);
        // The copy buttons hand the order number and VIN views to CommonUtil, so they copy the
        // text this bind just set.
        holder.tvCopyOrder.setOnClickListener(v ->
                CommonUtil.copyTextIntoClip(context, holder.tvOrderNum)
        );

        holder.tvCopyVin.setOnClickListener(v -> {
            CommonUtil.copyTextIntoClip(context, holder.tvVIN);
        });

        // Positions are read at click time through getLayoutPosition, so they follow later
        // insertions and removals rather than the bind-time index.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });

        // The long press is consumed (true) only when a listener exists; otherwise false lets it
        // fall through to default handling.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                return true;
            }
            return false;
        });
    }


    public void notifyItem(int pos) {
        notifyItemChanged(pos);
    }

    /**
     * Only sends the notification: the caller must already have put the new item into the list
     * given to setData at pos, or the adapter's count and the notifications disagree.
     */
    public void addData(int pos) {
        notifyItemInserted(pos);
    }

    /**
     * Removes from the list before notifying, so getItemCount already reflects the smaller size
     * when the RecyclerView handles the removal; the caller's list shrinks too, since it is held
     * by reference.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderNum, tvTime, tvCarFullName, tvVIN;
        public LinearLayout llCarPrice, llRetailPrice;
        public TextView tvPriceUnit, tvRetailUnit, tvJP, tvCarBaoGao, tvCopyOrder, tvCopyVin;

        public MyViewHolder(View view) {
            super(view);
            tvOrderNum = view.findViewById(R.id.tvOrderNum);
            tvTime = view.findViewById(R.id.tvTime);
            tvCarFullName = view.findViewById(R.id.tvCarFullName);
            tvVIN = view.findViewById(R.id.tvVIN);
            llCarPrice = view.findViewById(R.id.llCarPrice);
            llRetailPrice = view.findViewById(R.id.llRetailPrice);
            tvPriceUnit = view.findViewById(R.id.tvPriceUnit);
            tvRetailUnit = view.findViewById(R.id.tvRetailUnit);
            tvJP = view.findViewById(R.id.tvJP);
            tvCarBaoGao = view.findViewById(R.id.tvCarBaoGao);
            tvCopyOrder = view.findViewById(R.id.tvCopyOrder);
            tvCopyVin = view.findViewById(R.id.tvCopyVin);
        }
    }

    /**
     * Receives row clicks and long clicks with the row view and its current layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
