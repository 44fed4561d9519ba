/*
 * An outer RecyclerView adapter for photo groups: each row shows a group name above a nested
 * two-column grid of that group's picture slots. Every holder owns its own ConfigPhotoItemAdpter
 * and GridLayoutManager. On bind, the inner adapter receives the group's picture list and a
 * listener that forwards cell clicks and deletions upward, tagged with the group position, to the
 * single listener set on this adapter.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.view.MyRecyleView;

import java.util.List;

/**
 * Description:配置拍摄陈列分类适配器
 */
public class ConfigPhotoAdpter extends RecyclerView.Adapter<ConfigPhotoAdpter.ViewHolder> {

    private Context context;
    private OnItemClickListener listener;
    private List<ProgrammeData.ProgrammeGroupConfigBean> configPhotoList;
    private FrescoImageLoader frescoImageLoader;

    public ConfigPhotoAdpter(Context context, List<ProgrammeData.ProgrammeGroupConfigBean> taskInfoList) {
        this.context = context;
        this.configPhotoList = taskInfoList;

        this.frescoImageLoader = FrescoImageLoader.getSingleton();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_config_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ProgrammeData.ProgrammeGroupConfigBean configBean = configPhotoList.get(position);
        holder.tvPhotoTile.setText(configBean.getGroupName());
        List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> picBeens = configBean.getPicConfigList();
        // The holder's own manager and inner adapter are reattached on every bind. Nested
        // scrolling is turned off so the grid moves with the outer list instead of scrolling on
        // its own.
        holder.picGridview.setLayoutManager(holder.gridLayoutManagerpic);
        holder.picGridview.setAdapter(holder.configPhotoItemAdpter);
        holder.picGridview.setNestedScrollingEnabled(false);
        // setData calls notifyDataSetChanged on the inner adapter, so a recycled holder redraws
        // with this group's pictures.
        holder.configPhotoItemAdpter.setData(picBeens);
        // A fresh listener is installed per bind and captures the group position it was bound at.
        // For example, tapping cell 1 in group 2 calls onItemClick(2, view, 1) and deleting it
        // calls onDelItem(2, 1).
        holder.configPhotoItemAdpter.setOnItemClickListener(new ConfigPhotoItemAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int child) {
                // The outer listener is read at click time, so one set after binding is still
                // used.
                if (ConfigPhotoAdpter.this.listener != null) {
                    ConfigPhotoAdpter.this.listener.onItemClick(position, view, child);
                }
            }

            @Override
            public void onDelItem(int child) {
                if (ConfigPhotoAdpter.this.listener != null) {
                    ConfigPhotoAdpter.this.listener.onDelItem(position, child);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null group list is treated as empty.
        return configPhotoList == null ? 0 : configPhotoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView tvPhotoTile;
        private MyRecyleView picGridview;
        ConfigPhotoItemAdpter configPhotoItemAdpter;

        GridLayoutManager gridLayoutManagerpic;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvPhotoTile = (TextView) itemView.findViewById(R.id.tvPhotoTile);
            picGridview = (MyRecyleView) itemView.findViewById(R.id.picGridview);
            // Built with the enclosing adapter's context; two spans per row gives the two-column
            // picture grid.
            configPhotoItemAdpter = new ConfigPhotoItemAdpter(context);
            gridLayoutManagerpic = new GridLayoutManager(context, 2);
        }
    }

    public interface OnItemClickListener {
        /**
         * As called above, the first argument is the group position, the view comes second, and
         * the last argument is the cell index within the group; onDelItem's arguments follow the
         * same group-then-cell order.
         */
        void onItemClick(int child, View v, int i);

        void onDelItem(int child, int position);
    }
}
