/*
 * Binds system notifications into RecyclerView cards showing a summary, a title badge and a send
 * time whose format depends on the message's age. The read status sets the summary color and the
 * notice type sets the badge colors. An empty detail moves the time into the detail slot and hides
 * the arrow. Item clicks go to the optional OnItemClickListener with the position from bind time,
 * and setData replaces the list by reference and redraws every row.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.SystemNotifyBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SystemMessageAdpter extends RecyclerView.Adapter<SystemMessageAdpter.ViewHolder> {
    private Context context;
    private List<SystemNotifyBean.DataBean> systemNotifyList;
    private FrescoImageLoader frescoImageLoader;
    /**
     * 86,400,000 milliseconds, used only to split recent messages from older ones before calendar
     * fields are compared.
     */
    private final long oneDayTime = 1000 * 60 * 60 * 24;

    public SystemMessageAdpter(Context context, List<SystemNotifyBean.DataBean> systemNotifyList) {
        this.context = context;
        this.systemNotifyList = systemNotifyList;
        frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    public void setData(List<SystemNotifyBean.DataBean> systemNotifyList) {
        this.systemNotifyList = systemNotifyList;
        notifyDataSetChanged();
    }

    @Override
    public SystemMessageAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_notify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SystemMessageAdpter.ViewHolder holder, final int position) {
        final SystemNotifyBean.DataBean dataBean = systemNotifyList.get(position);
        String msgDetail = dataBean.getMsgDetail();
        String noticeType = dataBean.getNoticeType();
        String msgSummary = dataBean.getMsgSummary();
        String msgTitle = dataBean.getMsgTitle();
        // Status 1 shows the summary in black; any other value shows it in gray.
        int status = dataBean.getStatus();
        holder.tvContent.setText(msgSummary);

        if (status == 1) {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.Black));
        } else {
            holder.tvContent.setTextColor(context.getResources().getColor(R.color.gray));
        }

        long nowMillis = System.currentTimeMillis();
        SimpleDateFormat format;
        String sendTime;
        long msgMillis = dataBean.getSendTime();
        String pattern = "MM.dd";
        String msgDay;
        String currentDay;
        // Within 24 hours the day of month decides: the same day gives HH:mm and otherwise MM.dd
        // stays. Sent at 20:00 on the 9th and read at 09:00 on the 10th is 13 hours apart, but
        // days 09 and 10 differ, so MM.dd is used. A send time in the future also lands here
        // because the difference is negative.
        if (nowMillis - msgMillis < oneDayTime) {
            format = new SimpleDateFormat("dd", Locale.getDefault());
            msgDay = TimeUtils.milliseconds2String(msgMillis, format);
            currentDay = TimeUtils.milliseconds2String(nowMillis, format);
            long msgDayLong = Long.valueOf(msgDay);
            long currentDayLong = Long.valueOf(currentDay);
            if (msgDayLong == currentDayLong) {
                pattern = "HH:mm";
            }
        } else {
            // Past 24 hours the year decides: the same year keeps MM.dd and any other year gets
            // yyyy.MM.dd.
            format = new SimpleDateFormat("yyyy", Locale.getDefault());
            msgDay = TimeUtils.milliseconds2String(msgMillis, format);
            currentDay = TimeUtils.milliseconds2String(nowMillis, format);
            long msgDayLong = Long.valueOf(msgDay);
            long currentDayLong = Long.valueOf(currentDay);
            if (msgDayLong != currentDayLong) {
                pattern = "yyyy.MM.dd";
            }
        }

        format = new SimpleDateFormat(pattern, Locale.getDefault());
        sendTime = TimeUtils.milliseconds2String(msgMillis, format);

        holder.tvFlag.setText(msgTitle);
        // Notice type "2" gets the orange text and background; every other type, including null,
        // gets the blue style.
        if ("2".equals(noticeType)) {
            holder.tvFlag.setTextColor(context.getResources().getColor(R.color.line2));
            holder.tvFlag.setBackgroundResource(R.drawable.drawable_orangebg);
        } else {
            holder.tvFlag.setTextColor(context.getResources().getColor(R.color.app_main_color_new));
            holder.tvFlag.setBackgroundResource(R.drawable.drawable_bluebg);
        }

        // With no detail, the time moves into tvDetail and both tvTime and the arrow are hidden;
        // otherwise tvTime shows the time and tvDetail shows the detail label. Both branches set
        // visibility, so recycled rows don't keep old state.
        if (TextUtils.isEmpty(msgDetail)) {
            holder.tvTime.setVisibility(View.GONE);
            holder.ivarrow.setVisibility(View.GONE);
            holder.tvDetail.setText(sendTime);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.ivarrow.setVisibility(View.VISIBLE);
            holder.tvTime.setText(sendTime);
            holder.tvDetail.setText("详情");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the position captured at bind time, not the holder's current layout
                    // position.
                    listener.onItemClick(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return systemNotifyList == null ? 0 : systemNotifyList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvFlag;
        private TextView tvTime;
        private TextView tvDetail;
        private View itemView;
        private SimpleDraweeView sdv;
        private ImageView ivarrow;
        private LinearLayout ll;
        private View vw;

        /**
         * Looks up the row's child views once so onBindViewHolder only sets values on them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvContent = itemView.findViewById(R.id.tvContent);
            tvFlag = itemView.findViewById(R.id.tvFlag);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            ivarrow = itemView.findViewById(R.id.ivarrow);
            ll = itemView.findViewById(R.id.ll);
            vw = itemView.findViewById(R.id.vw);
        }
    }

    /**
     * Optional; while none is set, item clicks do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int layoutPosition);
    }
}
