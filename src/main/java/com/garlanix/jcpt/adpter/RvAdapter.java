/*
 * Binds a list of car history orders into a RecyclerView, one card per order, showing order
 * number, car style, time, VIN and two optional prices. setData swaps in the list and redraws all
 * rows, while notifyItem, addData and removeData give finer updates; addData only signals an
 * insertion already made in that same list. Each bind picks the action button's label, color and
 * enabled state from the handle status, the fine-review flag and the pre-evaluation status. It
 * also wires clicks that open either the order creation screen or a web view. Row clicks and long
 * presses go to the optional OnItemClickLitener with the holder's current layout position.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.util.List;

public class RvAdapter extends RecyclerView.Adapter<RvAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * List shared with the caller by reference; removeData changes it, and null is treated as an
     * empty list.
     */
    private List<CarHistoryListBean.ListBean> data;
    /**
     * Optional; when null, row clicks do nothing and long presses are not consumed.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public RvAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than a copy and redraws every row, so later edits to that
     * list need one of the notify methods below to show.
     */
    public void setData(List<CarHistoryListBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RvAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_csbg, parent, false));
    }


    @Override
    public void onBindViewHolder(final RvAdapter.MyViewHolder holder, final int position) {
        // position must be within data, which getItemCount guarantees as long as the list is not
        // changed without a matching notify call.
        final CarHistoryListBean.ListBean listBean = data.get(position);
        final int status = listBean.getStatus();//预评估状态
        holder.tvOrderNum.setText(listBean.getOrderno());
        holder.tvCarFullName.setText(listBean.getStylename());
        holder.tvTime.setText(listBean.getCreatetime());
        holder.tvVIN.setText(listBean.getVin());

        // Prices are whole units and are shown in units of ten thousand with two decimals; a price
        // of zero hides its whole row.
        int c2bprice = listBean.getC2bprice();
        int b2cprice = listBean.getB2cprice();
        //车商报价（车商收车价）
        if (c2bprice == 0) {
            holder.llCarPrice.setVisibility(View.GONE);
        } else {
            holder.llCarPrice.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("#.00");  //构造方法的字符格式这里如果小数不足2位,会以0补足.
            // For example 123456 / 10000 = 12.3456, which formats as "12.35"; 5000 gives 0.5,
            // which "#.00" writes as ".50".
            String p1 = decimalFormat.format(Double.valueOf(c2bprice + "") / 10000); //format 返回的是字符串
            // The pattern has no required integer digit, so values under one start with a dot;
            // prefixing "0" turns ".50" into "0.50".
            if (p1.startsWith(".")) {
                p1 = "0" + p1;
            }
            holder.tvPriceUnit.setText(p1 + "万");
        }

        if (b2cprice == 0) {
            holder.llRetailPrice.setVisibility(View.GONE);
        } else {
            holder.llRetailPrice.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("#.00");  //构造方法的字符格式这里如果小数不足2位,会以0补足.
            // Same conversion as the dealer price, so 80000 becomes "8.00".
            String p = decimalFormat.format(Double.valueOf(b2cprice + "") / 10000); //format 返回的是字符串
            if (p.startsWith(".")) {
                p = "0" + p;
            }
            holder.tvRetailUnit.setText(p + "万");
        }


        // Reset to visible on every bind, because the status branches below may hide the button
        // on a recycled holder.
        holder.tvJP.setVisibility(View.VISIBLE);
        // Handle status 1 and 3 disable the action button and hide the car history report button;
        // status 2 shows the report button and lets the fine-review flag and the pre-evaluation
        // status decide the action button.
        if (listBean.getHandlestatus() == 1) {
            holder.tvJP.setText("查询中");
            holder.tvJP.setTextColor(context.getResources().getColor(R.color.graycs));
            holder.tvJP.setBackgroundResource(R.drawable.common_gray_bg2);
            holder.tvJP.setEnabled(false);
            holder.tvCarBaoGao.setVisibility(View.GONE);
        } else if (listBean.getHandlestatus() == 2) {
            holder.tvCarBaoGao.setVisibility(View.VISIBLE);
            // A fine-review flag of 1 takes precedence over the pre-evaluation status and gives an
            // enabled button, which the click listener sends to order creation.
            if (listBean.getIsFineComment() == 1) {
                holder.tvJP.setText("精评");
                holder.tvJP.setTextColor(context.getResources().getColor(R.color.bluecs));
                holder.tvJP.setBackgroundResource(R.drawable.common_blue_bg);
                holder.tvJP.setEnabled(true);
            } else {
                // Status 2 hides the button and status 3 disables it. Status 4 enables it as a
                // report link. Any other status has nothing to offer, so it hides the button too.
                if (status == 2) {
                    holder.tvJP.setText("精评");
                    holder.tvJP.setTextColor(context.getResources().getColor(R.color.graycs));
                    holder.tvJP.setBackgroundResource(R.drawable.common_gray_bg2);
                    holder.tvJP.setEnabled(false);
                    holder.tvJP.setVisibility(View.GONE);
                } else if (status == 3) {
                    holder.tvJP.setText("已精评");
                    holder.tvJP.setTextColor(context.getResources().getColor(R.color.graycs));
                    holder.tvJP.setBackgroundResource(R.drawable.common_gray_bg2);
                    holder.tvJP.setEnabled(false);
                } else if(status == 4){
                    holder.tvJP.setText("评估报告");

                    holder.tvJP.setTextColor(context.getResources().getColor(R.color.bluecs));
                    holder.tvJP.setBackgroundResource(R.drawable.common_blue_bg);
                    holder.tvJP.setEnabled(true);
                } else {
                    holder.tvJP.setVisibility(View.GONE);
                }
            }



        } else if (listBean.getHandlestatus() == 3) {
            holder.tvJP.setText("查询失败");
            holder.tvJP.setTextColor(context.getResources().getColor(R.color.graycs));
            holder.tvJP.setBackgroundResource(R.drawable.common_gray_bg2);
            holder.tvJP.setEnabled(false);
            holder.tvCarBaoGao.setVisibility(View.GONE);
        }


        //提交精评按钮
        holder.tvJP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getLayoutPosition();
                if (listBean.getIsFineComment() == 1) {
                    Intent orderMaintain = new Intent(context, CreateOrderYpgActivity.class);
                    orderMaintain.putExtra("csbgvin", listBean.getVin());
                    orderMaintain.putExtra("historyOrderNo", listBean.getOrderno());
                    context.startActivity(orderMaintain);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "评估报告");
                    intent.putExtra("path", listBean.getCheckReportUrl());
                    intent.putExtra("webview_title", 2);
                    context.startActivity(intent);
                }
            }
        });

        //车史报告按钮
        holder.tvCarBaoGao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.getLayoutPosition();
                Intent i = new Intent(context, WebViewActivity.class);
                i.putExtra("title", "车史报告");
                i.putExtra("path", listBean.getReportUrl());
                i.putExtra("webview_title", 2);
                context.startActivity(i);
            }
        });
        CommonUtil.putTextIntoClip(context, holder.tvVIN);
        CommonUtil.putTextIntoClip(context, holder.tvOrderNum);

        // Both copy buttons copy the text now shown in the bound views, so they follow whatever
        // the latest bind set.
        holder.tvCopyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.copyTextIntoClip(context, holder.tvOrderNum);
            }
        });

        holder.tvCopyVin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.copyTextIntoClip(context, holder.tvVIN);
            }
        });

        // Reads getLayoutPosition at click time rather than using the bind-time position, so the
        // index stays right after inserts or removals that did not rebind this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true only when a listener exists, so the long press is consumed only
                // when something handles it.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    return true;
                }
                return false;
            }
        });
    }

    public void notifyItem(int index) {
        notifyItemChanged(index);
    }

    /**
     * Leaves data untouched; the caller must already have inserted the item at index into the list
     * passed to setData, or the item count and the notification disagree.
     */
    public void addData(int index) {
        notifyItemInserted(index);
    }

    /**
     * Removes from the shared list before notifying so getItemCount already reflects the removal;
     * data must be non-null and position in range.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty, so the adapter can be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvOrderNum;
        public TextView tvTime;
        public TextView tvCarFullName;
        public TextView tvVIN;
        public LinearLayout llCarPrice;
        public LinearLayout llRetailPrice;
        public TextView tvPriceUnit;
        public TextView tvRetailUnit;
        public TextView tvJP;
        public TextView tvCarBaoGao;
        public TextView tvCopyOrder;
        public TextView tvCopyVin;

        /**
         * Looks up every child view once per inflated row so onBindViewHolder only sets values;
         * each id must exist in item_csbg.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tvOrderNum);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvCarFullName = itemView.findViewById(R.id.tvCarFullName);
            tvVIN = itemView.findViewById(R.id.tvVIN);
            llCarPrice = itemView.findViewById(R.id.llCarPrice);
            llRetailPrice = itemView.findViewById(R.id.llRetailPrice);
            tvPriceUnit = itemView.findViewById(R.id.tvPriceUnit);
            tvRetailUnit = itemView.findViewById(R.id.tvRetailUnit);
            tvJP = itemView.findViewById(R.id.tvJP);
            tvCarBaoGao = itemView.findViewById(R.id.tvCarBaoGao);
            tvCopyOrder = itemView.findViewById(R.id.tvCopyOrder);
            tvCopyVin = itemView.findViewById(R.id.tvCopyVin);
        }
    }

    /**
     * Positions passed are layout positions taken at the moment of the touch.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
