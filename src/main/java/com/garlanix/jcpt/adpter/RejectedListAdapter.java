/*
 * Feeds rejected appraisal entries into a list, one RejectedListItemView per entry. setDatas
 * replaces the data and redraws. Binding passes the entry and its position to the view's setData.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.view.RejectedListItemView;

import java.util.List;

//驳回列表数据适配器
public class RejectedListAdapter extends RecyclerView.Adapter {

    /**
     * Null until setDatas is called, which getItemCount reports as zero rows.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> mDatas;
    private Context mContext;

    public RejectedListAdapter(Context context)
    {
        this.mContext = context;
    }

    public void setDatas(List<EvaluationData.TaskInfoListBean.AppraiseListBean> datas)
    {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are built in code, not inflated, so the parent is not used.
        RejectedListItemView view = new RejectedListItemView(mContext);
        return new RejectedListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only creates RejectedListItemHolder.
        onBindListHolder((RejectedListItemHolder)holder, position);
    }

    private void onBindListHolder(RejectedListItemHolder holder, int position)
    {
        // The type check guards the view cast; a holder with any other view type is left unbound.
        if(holder.itemView instanceof RejectedListItemView)
        {
            ((RejectedListItemView)holder.itemView).setData(mDatas.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas!=null)
        {
            return mDatas.size();
        }
        return 0;
    }


    class RejectedListItemHolder extends RecyclerView.ViewHolder
    {
        public RejectedListItemHolder(View view)
        {
            super(view);
        }
    }
}
