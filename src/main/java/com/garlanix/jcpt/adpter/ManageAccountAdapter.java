/*
 * Shows an account and its subordinate accounts in a RecyclerView. Position 0 is a header built
 * from the ManageAccountBean's own data, and positions 1 onward each show one entry of its
 * subordinates list. getItemViewType splits the two cases, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, so row i maps to subordinate i-1. Data arrives
 * through the two-argument constructor or setData, both of which also cache the subordinates list
 * in subdata. Because the header always counts as a row and its binding reads data directly, data
 * must be set before the first bind. Clicks on subordinate rows go to the listener from
 * setmOnItemClickLitener, while the header's password rows open ChangeAccountPwdActivity
 * themselves.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.data.vo.ManageAccountBean;
import com.garlanix.jcpt.ui.account.ChangeAccountPwdActivity;

import java.util.ArrayList;

public class ManageAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private View headView;
    private OnItemClickListener mOnItemClickLitener;
    /**
     * Cached reference to data's subordinates list. It drives getItemCount and the normal rows, so
     * it has to change whenever data changes; setData and the two-argument constructor keep them
     * in step.
     */
    ArrayList<ManageAccountBean.SubBean> subdata;
    ManageAccountBean data;
    private Context mContext;
    public ManageAccountAdapter(Context mContext, ManageAccountBean data)
    {
        this.mContext=mContext;
        this.data=data;
        subdata=data.getData().getSubordinates();
    }
    /**
     * Leaves data and subdata null. getItemCount then reports 1 for the header row, so setData has
     * to be called before the list is bound.
     */
    public ManageAccountAdapter(Context mContext)
    {
        this.mContext=mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0, which only position 0 gets, uses the header layout, and every other type
        // uses the normal row layout. Inflating with a null parent means the RecyclerView's layout
        // params are not applied to the root at inflation.
        if(i==0)
        {
            View view= View.inflate(mContext, R.layout.item_agency_heard,null);
            return new HeardViewHolder(view);
        }
        else
        {
            View view= View.inflate(mContext, R.layout.item_agency,null);
            return new NormalViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        if(getItemViewType(i)==0)
        {
            HeardViewHolder holder=(HeardViewHolder)viewHolder;
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            holder.agneyName.setText(""+data.getData().getTaskSourceName());
            holder.accountLabel.setText("账号: "+data.getData().getUserAccount());
            holder.leadLabel.setText(" |   所属上级:");
            holder.leadContent.setText(data.getData().getLeadName());
            // A count of 0 hides the subordinate count block, and any other count shows it again.
            // Both branches are needed because a recycled holder can still be GONE from an earlier
            // bind.
            if(data.getData().getSubordinatesCount()==0)
            {
                holder.subCountLayout.setVisibility(View.GONE);
            }
            else
            {
                if(View.GONE==holder.subCountLayout.getVisibility())
                    holder.subCountLayout.setVisibility(View.VISIBLE);
            }
            holder.subCount.setText("下属账号 ("+data.getData().getSubordinatesCount()+")");
            // The subordinate password row follows the real size of the subordinates list, not the
            // count field used just above, so the two checks can disagree if the bean's count and
            // list differ.
            if(data.getData().getSubordinates().size()<=0)
            {
                holder.subPwd.setVisibility(View.GONE);
            }
            else
            {
                if(View.GONE==holder.subPwd.getVisibility())
                    holder.subPwd.setVisibility(View.VISIBLE);
            }


        }
        else
        {
            NormalViewHolder holder=(NormalViewHolder)viewHolder;
            // The header takes position 0, so row i reads subordinate i-1. For example, with 3
            // subordinates getItemCount is 4, and position 3 shows subdata.get(2).
            holder.agneyName.setText(""+subdata.get(i-1).getTaskSourceName());
            holder.accountLabel.setText("账号: "+subdata.get(i-1).getUserAccount());
            holder.leadLabel.setText("|  下属账号 ("+subdata.get(i-1).getSubordinatesCount()+")");
            // The listener receives the adapter position i, which is offset by the header.
            // Subtract 1 to get the index into the subordinates list.
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(v, i);

                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // One header row plus one row per subordinate. With subdata null, only the header is
        // counted.
        return (subdata!=null)?subdata.size()+1:1;
    }



    @Override
    public int getItemViewType(int position) {

        return (position==0)?0:1;
    }

    public View getHeadView() {
        return headView;
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view , int position);
    }

    public void setmOnItemClickLitener(OnItemClickListener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder  {

        TextView agneyName;
        TextView accountLabel;
        TextView leadLabel;
        ViewGroup subpwd;
        ViewGroup info;
        View normalView;
        public NormalViewHolder(View view) {
            super(view);
            normalView=view;
            agneyName=(TextView)normalView.findViewById(R.id.agney_name);
            accountLabel=(TextView)normalView.findViewById(R.id.account_label);
            leadLabel=(TextView)normalView.findViewById(R.id.lead_label);
            info=(ViewGroup)normalView.findViewById(R.id.info_layout);
            subpwd=(ViewGroup)normalView.findViewById(R.id.manage_sub_pwd_layout);
        }

    }
    class HeardViewHolder extends RecyclerView.ViewHolder  {

        TextView agneyName;
        TextView accountLabel;
        TextView leadLabel;
        TextView subCount;
        TextView leadContent;
        ViewGroup selfPwd;
        ViewGroup subPwd;
        ViewGroup subCountLayout;
        View heardView;
        public HeardViewHolder(View view) {
            super(view);
            heardView=view;
            agneyName=(TextView)heardView.findViewById(R.id.agney_name);
            accountLabel=(TextView)heardView.findViewById(R.id.account_label);
            leadLabel=(TextView)heardView.findViewById(R.id.lead_label);
            leadContent=(TextView)heardView.findViewById(R.id.lead_label_content);
            subCount=(TextView)heardView.findViewById(R.id.sub_count);
            selfPwd=(ViewGroup)heardView.findViewById(R.id.manage_pwd_layout);
            subPwd=(ViewGroup)heardView.findViewById(R.id.manage_sub_pwd_layout);
            // Both header password rows pass the header account's name and selected user id. The
            // subordinate variant below also adds canEditPassword=true. The listeners read data at
            // click time, so they use whatever bean setData last stored.
            selfPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle=new Bundle();
                    bundle.putString("current.account",data.getData().getTaskSourceName());
                    bundle.putInt("current.account.id",data.getData().getSelectedUserId());
                    ActivityHelp.startActivity(mContext,ChangeAccountPwdActivity.class,bundle);
                }
            });

            subPwd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("current.account",data.getData().getTaskSourceName());
                    bundle.putInt("current.account.id",data.getData().getSelectedUserId());
                    bundle.putBoolean("canEditPassword", true);
                    ActivityHelp.startActivity(mContext,ChangeAccountPwdActivity.class,bundle);
                }
            });
            subCountLayout=(ViewGroup)heardView.findViewById(R.id.subcount_layout);

        }

    }

    public ManageAccountBean getData() {
        return data;
    }

    /**
     * Replaces the bean and re-caches its subordinates. It does not call notifyDataSetChanged, so
     * the caller must do that to redraw the list.
     */
    public void setData(ManageAccountBean data) {
        this.data = data;
        subdata=data.getData().getSubordinates();
    }
}
