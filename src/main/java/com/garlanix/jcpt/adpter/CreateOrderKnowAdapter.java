/*
 * Shows a list of order notice entries, each row pairing a number with its text taken from an
 * OrderNoticeBean.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.notice.OrderNoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Item for order notice
 */

public class CreateOrderKnowAdapter extends RecyclerView.Adapter<CreateOrderKnowAdapter.MyHolder> {
    List<OrderNoticeBean> data = new ArrayList<>();
    private Context context;

    public CreateOrderKnowAdapter(Context context, List<OrderNoticeBean> bean) {
        this.context = context;
        // The initial empty list is replaced by this reference, and getItemCount calls size() on
        // it directly, so the list passed in must be non-null.
        data = bean;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.notice_know_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Appending an empty string turns the order number into text before it is set on the view.
        holder.noticeNum.setText(data.get(position).getOrderNum() + "");
        holder.noticeItem.setText(data.get(position).getContentItem());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView noticeNum;
        public TextView noticeItem;

        public MyHolder(View view) {
            super(view);
            // Child views are found once per inflated row and reused on every later bind.
            noticeItem = view.findViewById(R.id.txt_item);
            noticeNum = view.findViewById(R.id.txt_num);
        }
    }
}
