/*
 * Shows each photo group as a titled row holding its own two-column photo grid, and passes taps
 * and delete requests up with the group index added. The outer adapter binds a group's title and
 * picture list to a row. Each row's RefusePhotoItemAdpter renders the pictures. That inner
 * adapter's callbacks are wrapped so the single listener set here receives both the group position
 * and the picture position.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.data.vo.DetailsFixBean;
import com.garlanix.jcpt.view.MyRecyleView;

import java.util.List;

/**
 * 驳回后重新编辑那里的picturelist适配器
 */

public class RefusePhotoAdpter extends RecyclerView.Adapter<RefusePhotoAdpter.ViewHolder> {
    private Context context;
    /**
     * Groups to display, one row each; the caller's list object is kept as given, so later changes
     * to it only show after a notify call.
     */
    private List<DetailsFixBean.GroupListBean> configPhotoList;
    private FrescoImageLoader frescoImageLoader;

    public RefusePhotoAdpter(Context context, List<DetailsFixBean.GroupListBean> configPhotoList) {
        this.context = context;
        this.configPhotoList = configPhotoList;
        frescoImageLoader = FrescoImageLoader.getSingleton();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Holder也是需要手动创建的
        View view = LayoutInflater.from(context).inflate(R.layout.item_config_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //绑定数据，首先根据position查找数据
        final DetailsFixBean.GroupListBean bean = configPhotoList.get(position);
        holder.tvPhotoTile.setText(bean.getGroupName());


        List<DetailsFixBean.GroupListBean.PicListBeanX> pic = bean.getPicList();

        // The layout manager and inner adapter belong to the holder, so a recycled row reuses them
        // and only the picture data is swapped; disabling nested scrolling keeps the grid from
        // scrolling on its own inside the outer list.
        holder.picGridview.setLayoutManager(holder.gridLayoutManagerpic);
        holder.picGridview.setAdapter(holder.configPhotoItemAdpter);
        holder.picGridview.setNestedScrollingEnabled(false);
        // setData replaces the inner adapter's list and calls notifyDataSetChanged, so the grid
        // redraws for this group.
        holder.configPhotoItemAdpter.setData(pic);
        // A fresh inner listener is set on every bind, replacing the one from the row's previous
        // group, so events carry this bind's group position; e.g. tapping picture 1 in group 2
        // arrives as onItemClick(2, view, 1).
        holder.configPhotoItemAdpter.setOnItemClickListener(new RefusePhotoItemAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (listener != null) {
                    listener.onItemClick(position, view, pos);
                }

            }

            @Override
            public void onDelItem(int pos) {
                if (listener != null) {
                    listener.onDelItem(position, pos);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be attached before data arrives.
        return configPhotoList == null ? 0 : configPhotoList.size();
    }


    /**
     * Non-static inner class so the constructor can use the adapter's context for the child
     * adapter and layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        GridLayoutManager gridLayoutManagerpic;
        //自定义Item的内部类
        private TextView tvPhotoTile;
        private MyRecyleView picGridview;
        RefusePhotoItemAdpter configPhotoItemAdpter;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            //通过parent itemView去findViewById
            tvPhotoTile = (TextView) itemView.findViewById(R.id.tvPhotoTile);
            picGridview = (MyRecyleView) itemView.findViewById(R.id.picGridview);
            configPhotoItemAdpter = new RefusePhotoItemAdpter(context);
            // Grid of two columns, created once per holder and reused across binds.
            gridLayoutManagerpic = new GridLayoutManager(context, 2);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called; forwarded events are dropped while it is
     * null.
     */
    private OnItemClickListener listener;

    /**
     * pos is the group's index in the outer list; picPosition is the picture's index inside that
     * group.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, View view, int picPosition);

        void onDelItem(int pos, int picPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
