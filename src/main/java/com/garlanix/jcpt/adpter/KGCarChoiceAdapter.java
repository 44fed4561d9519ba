/*
 * Lists car style choices from a VIN lookup, one text row per VinCarStyleInfoBean, with chosen
 * entries coloured blue and the rest black. Tapping a row reports both its adapter position and
 * the bean's own stored position to an OnCarTypeChoiceListener. setDataLists swaps the list and
 * redraws everything.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;

import java.util.List;

public class KGCarChoiceAdapter extends RecyclerView.Adapter<KGCarChoiceAdapter.ViewHolder> {
    private Context context;
    List<KGVinQueryResults.VinCarStyleInfoBean> dataLists;

    /**
     * Keeps the caller's list by reference; null shows no rows.
     */
    public void setDataLists(List<KGVinQueryResults.VinCarStyleInfoBean> dataLists) {
        this.dataLists = dataLists;
        notifyDataSetChanged();
    }

    public KGCarChoiceAdapter(Context context, List<KGVinQueryResults.VinCarStyleInfoBean> dataLists) {
        this.context = context;
        this.dataLists = dataLists;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_kg_car_choice, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final KGVinQueryResults.VinCarStyleInfoBean vinCarStyleInfoBean = dataLists.get(position);
        holder.tvCar.setText(vinCarStyleInfoBean.getStyleFullName());
        // The colour follows the bean's isChoice flag on every bind, so changing the flags and
        // refreshing the adapter repaints the selection.
        if (vinCarStyleInfoBean.isChoice()) {
            holder.tvCar.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            holder.tvCar.setTextColor(context.getResources().getColor(R.color.black));
        }
        //点击事件
        holder.tvCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCarTypeChoiceListener != null) {
                    // parentPosition is the row index captured at bind time, while childPosition
                    // comes from the bean itself, so the two values need not match.
                    onCarTypeChoiceListener.onCarTypeChoice(position, vinCarStyleInfoBean.getPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return null == dataLists ? 0 : dataLists.size();
    }

    public void setOnCarTypeChoiceListener(OnCarTypeChoiceListener onCarTypeChoiceListener) {
        this.onCarTypeChoiceListener = onCarTypeChoiceListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so RecyclerView
        // never reuses one row's holder for another row and each row inflates its own view.
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCar;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCar = itemView.findViewById(R.id.tvCarType);
        }
    }


    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnCarTypeChoiceListener onCarTypeChoiceListener;

    public interface OnCarTypeChoiceListener {
        void onCarTypeChoice(int parentPosition, int childPosition);
    }

}
