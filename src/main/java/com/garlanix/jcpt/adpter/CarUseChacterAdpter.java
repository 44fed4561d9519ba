/*
 * Shows a list of car service items as single text rows inflated from car_user_character_item, and
 * reports the tapped row's position to an optional listener. setData swaps in a new list and
 * redraws; a null list counts as zero rows.
 */
package com.garlanix.jcpt.adpter;

import android.app.AlarmManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.CarServiceBean;

import java.util.List;

/**
 * Description:車辆用途车辆特性
 */

public class CarUseChacterAdpter extends RecyclerView.Adapter<CarUseChacterAdpter.ViewHolder> {
    private Context context;
    private List<CarServiceBean.CarServiceItem> data;
    private OnItemClickListener listener;
    private FrescoImageLoader frescoImageLoader;
    /**
     * One day in milliseconds, taken from AlarmManager.
     */
    private final long oneDayTime = AlarmManager.INTERVAL_DAY;


    /**
     * 带参构造
     *
     * @param data
     */
    public CarUseChacterAdpter(Context context, List<CarServiceBean.CarServiceItem> data) {
        this.context = context;
        this.data = data;
        // Takes the shared FrescoImageLoader instance when the adapter is built.
        frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    public void setData(List<CarServiceBean.CarServiceItem> data) {
        // Keeps the caller's list reference, so later edits to that list show only after another
        // notify.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_user_character_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is captured when the row is bound, so a click reports the index from that
        // bind.
        final int pos = holder.getAdapterPosition();
        holder.tvName.setText(data.get(pos).getMessage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set.
                if (listener != null) {
                    listener.onItemClick(pos);
                }
            }
        });

    }


    /**
     * 返回item条数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * OnItemClickListener
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
