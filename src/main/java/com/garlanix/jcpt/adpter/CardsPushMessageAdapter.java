/*
 * Fills stacked card views with push messages, showing the title, the summary and a count of
 * pending messages. A view-details button appears only when the detail text starts with http. Each
 * button passes its click, with the card position, to an optional listener that uses the same
 * three callback names as the returned-order cards. The ignore-all button and the count show only
 * when there are at least two messages.
 */
package com.garlanix.jcpt.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.wenchao.cardstack.CardStack;

import java.util.List;

/**
 * Description:动画展示推送消息数据
 */

public class CardsPushMessageAdapter extends ArrayAdapter<PushMessageBean> {

    public List<PushMessageBean> datas;
    public CardStack mCardStack;
    public OnPopItemClicklistener onPopItemClicklistener;

    public CardsPushMessageAdapter(Context context, List<PushMessageBean> objects, CardStack cardStack) {
        // Resource id 0 is passed because getView binds into the supplied view instead of
        // inflating one.
        super(context, 0, objects);
        this.datas = objects;
        this.mCardStack = cardStack;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is required, since findViewById is called on it directly.
        View mView = convertView;
        TextView tvPopTitle = mView.findViewById(R.id.tvPopTitle);
        TextView tvBackReasons = mView.findViewById(R.id.tv_back_reasons);
        TextView tvCount = mView.findViewById(R.id.tv_count);
        //全部忽略
        TextView tvIgnoreall = mView.findViewById(R.id.tv_ignoreall);
        TextView tvOk = mView.findViewById(R.id.tv_later_change);
        TextView tvLook = mView.findViewById(R.id.tv_Immediate_change);

        tvPopTitle.setText(datas.get(position).getMsgTitle());

        // Concatenating with "" turns a null detail into the text "null", which is not empty and
        // does not start with http, so it shows no details button.
        String msgDetail = "" + datas.get(position).getMsgDetail();

        //详情为链接时才显示查看详情按钮
        if (!TextUtils.isEmpty(msgDetail) && msgDetail.startsWith("http")) {
            tvOk.setText("知道了");
            tvLook.setText("查看详情");
            tvLook.setVisibility(View.VISIBLE);
        } else {
            tvOk.setText("知道了");
            // Without a link, only the confirm button remains.
            tvLook.setVisibility(View.GONE);
        }

        tvBackReasons.setText(datas.get(position).getMsgSummary());
        tvCount.setText("共有" + datas.size() + "条待处理信息");

        //全部忽略
        tvIgnoreall.setOnClickListener(v -> {
            if (onPopItemClicklistener != null) {
                onPopItemClicklistener.ignoreAll(v, position);
            }
        });
        //确认按钮
        tvOk.setOnClickListener(v -> {
            // The confirm button reuses laterChange, and the details button below reuses
            // immediateChange.
            if (onPopItemClicklistener != null) {
                onPopItemClicklistener.laterChange(v, position);
            }
        });
        //查看详情
        tvLook.setOnClickListener(v -> {
            if (onPopItemClicklistener != null) {
                onPopItemClicklistener.immediateChange(v, position);

            }
        });
        tvIgnoreall.setVisibility(datas.size() >= 2 ? View.VISIBLE : View.GONE);
        tvCount.setVisibility(!(datas.size() >= 2) ? View.GONE : View.VISIBLE);

        return mView;
    }


    public void setOnPopItemClicklistener(OnPopItemClicklistener onPopItemClicklistener) {
        this.onPopItemClicklistener = onPopItemClicklistener;
    }

    public interface OnPopItemClicklistener {

        void ignoreAll(View v, int pos);

        void laterChange(View v, int pos);

        void immediateChange(View v, int pos);
    }

}
