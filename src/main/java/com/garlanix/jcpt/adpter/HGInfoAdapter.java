/*
 * Lists HGInfoBean entries in striped rows showing name, scene, usage and count, plus a jump link
 * when the bean carries a target class. The stripes come from the view type: getItemViewType marks
 * even positions, and binding reads that type back from the holder to pick the background colour.
 * Tapping the link hands the bean's target to ActivityHelp.startActivity.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;

import java.util.List;

public class HGInfoAdapter extends RecyclerView.Adapter<HGInfoAdapter.MyViewHolder> {
    List<HGInfoBean> datas;
    private Context context;

    public HGInfoAdapter(Context context, List<HGInfoBean> data) {
        this.datas = data;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_hg_info_item, parent, false);
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions get type 1 and odd ones fall back to the default type 0, so position 0 is
        // drawn white and position 1 gray.
        if (position % 2 == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final HGInfoBean bean = datas.get(position);
        // Reading the type from the holder ties the colour to the value getItemViewType gave for
        // this row.
        final int itemViewType = holder.getItemViewType();
        holder.tvName.setText(bean.getName());
        holder.tvSence.setText(bean.getScene());
        holder.tvUseMd.setText(bean.getUseMd());
        // A null count shows as "0" instead of the text "null" that string concatenation would
        // produce.
        holder.tvCollect.setText(bean.getCount() == null ? "0" : bean.getCount() + "");
        if (bean.getGoClass() == null) {
            // INVISIBLE, unlike GONE, keeps the link's space in the layout.
            holder.linGo.setVisibility(View.INVISIBLE);
        } else {
            holder.linGo.setVisibility(View.VISIBLE);
            holder.linGo.setOnClickListener(v -> {
                ActivityHelp.startActivity(context, bean.getGoClass());
            });
        }

        if (itemViewType == 1) {
            holder.linHgInfo.setBackgroundColor(context.getResources().getColor(com.garlanix.jcpt.R.color.white));
        } else {
            holder.linHgInfo.setBackgroundColor(context.getResources().getColor(com.garlanix.jcpt.R.color.zh_gray_bg));
        }
    }

    public void goActivity(int position) {

    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return datas == null ? 0 : datas.size();
    }


    /**
     * Holds the row's views, found once per inflated adapter_hg_info_item layout.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linHgInfo;
        TextView tvName, tvUseMd, tvSence, tvCollect;
        LinearLayout linGo;

        public MyViewHolder(View view, final int viewType) {
            super(view);
            linHgInfo = view.findViewById(R.id.linHgInfo);
            tvName = view.findViewById(R.id.tvName);
            tvUseMd = view.findViewById(R.id.tvUseMd);
            tvSence = view.findViewById(R.id.tvSence);
            tvCollect = view.findViewById(R.id.tvCollect);
            linGo = view.findViewById(R.id.linGo);
        }

    }
}
