/*
 * Binds message list entries into rows through the CommonAdapter base. Each row gets a title,
 * content, a formatted creation time, a picture and a title color chosen from the order status.
 * The time label depends on age. A message under 24 hours old from the same day of the month shows
 * HH:mm. Otherwise the label shows month and day, and the year is added when a message older than
 * a day comes from a different calendar year.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.data.vo.MessageData;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends CommonAdapter<MessageData.DataBean.ListBean> {

    public List<MessageData.DataBean.ListBean> datas;
    public Context appContext;

    public MessageAdapter(Context context, int layoutId, List<MessageData.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        appContext = context;
        this.datas = datas;
    }

    /**
     * Milliseconds in one day (86,400,000), used as the cutoff between the recent and older time
     * formats.
     */
    private final long oneDayTime = 24 * 60 * 60 * 1000;

    @Override
    protected void convert(ViewHolder holder, MessageData.DataBean.ListBean listBean, int position) {
        SimpleDraweeView msgIcon = (SimpleDraweeView) holder.getView(R.id.ivLeftFront45);
        holder.setText(R.id.tv_title, listBean.getTitle());
        holder.setText(R.id.tv_content, listBean.getContent());
        // Stays as the text "null" when createTime is not a parseable number or formatting throws,
        // so the row still shows a value.
        String szTime = "null";
        try {
            long time = Long.parseLong(listBean.getCreateTime());

            long curtime = System.currentTimeMillis();
            SimpleDateFormat formate = new SimpleDateFormat("MM月dd日");
            // Within 24 hours only the day of the month is compared. For example, 23:00 yesterday
            // against 08:00 today gives different days and keeps MM月dd日, while 08:00 and 10:00
            // today give the same day and switch to HH:mm.
            if (curtime - time < oneDayTime) {
                SimpleDateFormat formt = new SimpleDateFormat("dd", Locale.getDefault());
                long day = Long.valueOf(TimeUtils.milliseconds2String(time, formt));
                long curDay = Long.valueOf(TimeUtils.milliseconds2String(curtime, formt));
                LogUtil.e("DDDDDDDDDDDD", "time = " + day + "  curtime = " + curDay);
                if (day == curDay)
                {
                    formate = new SimpleDateFormat("HH:mm");
                }
            } else {
                // For messages older than a day, the year is added only when the calendar year
                // differs. A message from December viewed in January therefore gets yyyy年MM月dd日.
                SimpleDateFormat formtYear = new SimpleDateFormat("yyyy", Locale.getDefault());
                long year = Long.valueOf(TimeUtils.milliseconds2String(time, formtYear));
                long curYear = Long.valueOf(TimeUtils.milliseconds2String(curtime, formtYear));
                if (year != curYear)
                {
                    formate = new SimpleDateFormat("yyyy年MM月dd日");
                }
            }

            // The chosen pattern is rebuilt with the default locale, so all three branches format
            // with that locale.
            szTime = TimeUtils.milliseconds2String(time, new SimpleDateFormat(formate.toPattern(), Locale.getDefault()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.tv_item, szTime);
        if (!TextUtils.isEmpty(listBean.getTaskPic())) {
            msgIcon.setImageURI(Uri.parse(listBean.getTaskPic()));
        } else {
            // With no picture, "/" is passed as the image URI.
            msgIcon.setImageURI(Uri.parse("/"));
        }
        // Statuses 3, 4, 9 and 12 color the title with line2. Every other status, including 0,
        // gets green_point.
        if (listBean.getOrderStatus() == 0) {
            holder.setTextColorRes(R.id.tv_title, R.color.green_point);
        } else if (listBean.getOrderStatus() == 4 || listBean.getOrderStatus() == 3 || listBean.getOrderStatus() == 12 || listBean.getOrderStatus() == 9) {
            holder.setTextColorRes(R.id.tv_title, R.color.line2);
        } else {
            holder.setTextColorRes(R.id.tv_title, R.color.green_point);
        }
    }

}
