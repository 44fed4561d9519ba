/*
 * A RecyclerView adapter that shows a grid of colour choices, each with a circular swatch, a name
 * and a selected or unselected background. Three exact names get fixed swatches built from colour
 * resources, and every other name has its colour string parsed. Each holder captures the click
 * listener when it is created and reports clicks with its position. updateAdapter swaps the list
 * and rebinds every row.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.view.CircleColorView;

import java.util.List;

public class ChooseColorAdapter extends RecyclerView.Adapter<ChooseColorAdapter.ChooseColorViewHolder> {

    /**
     * Read only in onCreateViewHolder, so setItemClickListener must run before holders are created
     * for them to receive it.
     */
    MyItemClickListener mItemClickListener;
    Context context;
    List<CarColorBean> colorList;

    /**
     * Leaves context and colorList null, yet onCreateViewHolder and getItemCount both read them.
     */
    public ChooseColorAdapter() {

    }

    public ChooseColorAdapter(Context mContext, List<CarColorBean> mList) {
        this.context = mContext;
        this.colorList = mList;
    }

    @Override
    public ChooseColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseColorViewHolder(LayoutInflater.from(context).inflate(R.layout.choosecoloritem, parent, false), mItemClickListener);
    }

    /**
     * This override and the two below only delegate to RecyclerView.Adapter, so there is one view
     * type and stable ids are left at the base defaults.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ChooseColorViewHolder holder, int position) {
        final CarColorBean bean = colorList.get(position);
        // Color.parseColor throws on an unrecognised string. If it fails, the swatch is cleared
        // to transparent, and the name and background below are still bound.
        try {
            // The first special name gets two resource colours, the next gets four, and the third
            // clears the swatch with 0, which is fully transparent.
            if ("双色".equals(bean.getName())) {
                holder.ivColor.setColors(context.getResources().getColor(R.color.gre_color), context.getResources().getColor(R.color.white));
            } else if ("多彩色".equals(bean.getName())) {
                holder.ivColor.setColors(context.getResources().getColor(R.color.green_point), context.getResources().getColor(R.color.blue),
                        context.getResources().getColor(R.color.red), context.getResources().getColor(R.color.yellow_point));
            } else if ("其他".equals(bean.getName())) {
                holder.ivColor.setColors(0);
            } else {
                // Color.parseColor accepts forms such as "#RRGGBB"; for example "#FF0000" gives
                // opaque red, while a null or malformed string throws and is caught below.
                holder.ivColor.setColors(Color.parseColor(bean.getColor()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.ivColor.setColors(0);
        }
        holder.tvColorText.setText(bean.getName());
        // Both branches set a background, so a recycled holder never keeps the selection state of
        // an earlier row.
        if (bean.isSelected()) {
            holder.ll_color_item.setBackgroundResource(R.drawable.selected_color_bg);
        } else {
            holder.ll_color_item.setBackgroundResource(R.drawable.car_color_unselected);
        }

    }

    @Override
    public int getItemCount() {
        // Throws if colorList is null, as it is after the no-argument constructor.
        return colorList.size();
    }

    public void setItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    class ChooseColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleColorView ivColor;
        TextView tvColorText;
        private MyItemClickListener mListener;
        RelativeLayout ll_color_item;

        public ChooseColorViewHolder(View itemView, MyItemClickListener myItemClickListener) {
            super(itemView);
            ivColor = itemView.findViewById(R.id.ivColor);
            tvColorText = itemView.findViewById(R.id.tvColorText);
            ll_color_item = itemView.findViewById(R.id.ll_color_item);
            // The listener is fixed per holder here; changing the adapter's listener later does
            // not reach holders that already exist.
            this.mListener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getPosition gives the holder's layout position at click time, not the position it
            // had when it was bound.
            mListener.onItemClick(view, getPosition());
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void updateAdapter(List<CarColorBean> newList) {
        // notifyDataSetChanged rebinds every visible row, which also refreshes the selection
        // backgrounds.
        this.colorList = newList;
        notifyDataSetChanged();
    }

}
