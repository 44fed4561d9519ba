/*
 * Lists account group members in a RecyclerView, one row per member, showing the phone number, a
 * shortened name, a status text and a renewal button. setData swaps in a new list and refreshes
 * all rows. Row taps go to OnItemClickListener, and renewal-button taps go to IViewListener. Both
 * listeners are optional, and a tap is ignored while its listener is unset. Until setData is
 * called the list is null and no rows are shown.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;
import com.garlanix.jcpt.view.ArrowView;

import java.util.List;

public class PhoneSearchAdpter extends RecyclerView.Adapter<PhoneSearchAdpter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;

    private IViewListener iViewListener;
    List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean> listBeans;

    public PhoneSearchAdpter(Context context) {
        this.context = context;
    }

    public void setData(List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean> listBeans) {
        this.listBeans = listBeans;
        // The whole list is refreshed, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.adapter_child, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AccountGroup2MemberInfoVo.GroupsBean.GroupListBean bean = listBeans.get(position);
        holder.img_arrow.changeArrowRight();
        holder.txt_phone.setText(bean.getItemMobile());
        String telName = bean.getTelName();
        // Names longer than five characters are cut to five plus "...", so "ABCDEFG" becomes
        // "ABCDE...". Null or short names are shown as they are.
        if (telName != null && telName.length() > 5) {
            telName = telName.substring(0, 5) + "...";
        }
        holder.txt_name.setText(telName);
        holder.txt_status.setText(bean.getStatusDes());
        // The renewal area is shown only when the renewal value is exactly 1, and it is hidden in
        // every other case, so a recycled row never keeps it.
        if (bean.getRenewal() == 1) {
            holder.rlXq.setVisibility(View.VISIBLE);
        } else {
            holder.rlXq.setVisibility(View.GONE);
        }
        // The position is captured at bind time, so the callback reports the index the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.rlXq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iViewListener != null) {
                    iViewListener.onXqClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder from running before setData.
        return listBeans == null ? 0 : listBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView txt_phone, txt_name, txt_status;
        private ArrowView img_arrow;
        private RelativeLayout rlXq;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rlXq = itemView.findViewById(R.id.rlXq);
            txt_phone = itemView.findViewById(R.id.txt_phone);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_status = itemView.findViewById(R.id.txt_status);
            img_arrow = itemView.findViewById(R.id.img_arrow);
        }
    }

    /**
     * The listener can be set or replaced at any time, because the click handlers read the field
     * only when a tap happens.
     */
    public void setiViewListener(IViewListener iViewListener) {
        this.iViewListener = iViewListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface IViewListener {
        void onXqClick(int position);
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
