/*
 * Feeds a RecyclerView of photo cells from a PhotoItem list supplied through setDataLists,
 * choosing each cell's look from type and position. When type is not -1, the last row is an
 * add-more slot that shows an upload panel until it holds a photo. Other rows show the photo at
 * their local path, or a placeholder from a DefaultDataFactory cover array indexed by position,
 * or, for type -1, a b_<id>.png resource file. Taps on a row and on its delete icon go to a single
 * OnItemClickListener, with the type and position.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.vo.PhotoItem;

import java.io.File;
import java.util.List;

public class ReconsiderationAdapter extends RecyclerView.Adapter<ReconsiderationAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setDataLists runs; getItemCount then reports zero rows.
     */
    private List<PhotoItem> dataLists;    //items

    private OnItemClickListener clickListener;
    /**
     * Picks the cover array in onBindViewHolder and is passed back in every click callback; -1
     * turns off the add-more slot.
     */
    private int type;

    /**
     * Chooses COVER_19 over COVER_20 for type 180; it is read at bind time, so a change shows only
     * after rows are rebound.
     */
    public boolean YX_19;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later edits appear at the
     * next bind.
     */
    public void setDataLists(List<PhotoItem> dataLists) {
        this.dataLists = dataLists;
        notifyDataSetChanged();
    }

    public ReconsiderationAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public ReconsiderationAdapter(Context context, int type, boolean YX_19) {
        this.context = context;
        this.type = type;
        this.YX_19 = YX_19;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reconsideration, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvType.setText("添加更多照片");
        holder.ivPlay.setVisibility(View.GONE);
        // Only the last row is the add-more slot; e.g. with 4 items and type 180, row 3 takes this
        // branch and rows 0 to 2 take the one below.
        if (type != -1 && position == dataLists.size() - 1) {//上传更多照片的item
            String localPath = dataLists.get(position).getLocalPath();
            // An empty path shows the upload panel alone; once a photo is set, the slot looks like
            // a normal photo row with its delete icon.
            if (TextUtils.isEmpty(localPath)) {
                holder.rlUpdata.setVisibility(View.VISIBLE);
                holder.rlPic.setVisibility(View.GONE);
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.rlUpdata.setVisibility(View.GONE);
                holder.rlPic.setVisibility(View.VISIBLE);
                holder.tvName.setText(dataLists.get(position).getName());
                FrescoImageLoader.getSingleton().displayImage(holder.sdv, localPath);
                if (TextUtils.isEmpty(localPath)) {
                    holder.ivDel.setVisibility(View.GONE);
                } else {
                    holder.ivDel.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.rlUpdata.setVisibility(View.GONE);
            holder.rlPic.setVisibility(View.VISIBLE);
            holder.tvName.setText(dataLists.get(position).getName());
            String localPath = dataLists.get(position).getLocalPath();
            if (TextUtils.isEmpty(localPath)) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(View.VISIBLE);
            }
            // Placeholder arrays are indexed by position, so for types 300, 180, 18 and 9 each
            // array needs an entry for every row before the add-more slot, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            if (TextUtils.isEmpty(localPath)) {
                if (type == 300) {
                    int coverResId = DefaultDataFactory.FY_COVER[position];
                    holder.sdv.setImageURI(Uri.parse("res:///" + (coverResId)));
                } else if (type == 180) {
                    int coverResId = 0;
                    if (YX_19) {
                        coverResId = DefaultDataFactory.COVER_19[position];
                    } else {
                        coverResId = DefaultDataFactory.COVER_20[position];
                    }
                    holder.sdv.setImageURI(Uri.parse("res:///" + (coverResId)));
                } else if (type == 18) {
                    int coverResId = DefaultDataFactory.COVER_18[position];
                    holder.sdv.setImageURI(Uri.parse("res:///" + (coverResId)));
                } else if (type == 9) {
                    int coverResId = DefaultDataFactory.COVER_9[position];
                    holder.sdv.setImageURI(Uri.parse("res:///" + (coverResId)));
                } else if (type == -1) {
                    int id = dataLists.get(position).getId();
                    if (FileUtils.isFileExists(AppContext.DATA_RESOURCES_PATH + File.separator + "b_" + id + ".png")) {
                        holder.sdv.setImageURI(Uri.parse("file://" + AppContext.DATA_RESOURCES_PATH + File.separator + "b_" + id + ".png"));
                    } else {
                        holder.sdv.setImageURI(Uri.parse("res:///" + R.drawable.tianjia));
                    }
                }
                Log.e("cache", "empty: pos = " + position);
            } else {
                FrescoImageLoader.getSingleton().displayImage(holder.sdv, localPath);
                Log.e("cache", " pos = " + position);
            }
        }
        // Both listeners capture this bind's position; setDataLists redraws every row, so
        // positions stay current after a list swap. Nothing happens when no listener is set.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDelItem(type, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(type, v, position);
                }
            }
        });
    }

    /**
     * 计算Item的宽高
     */
    private void calculationItemWH(ViewHolder holder) {
        // Fits two square cells across the screen minus 15dp; e.g. a 1080px screen with 15dp as
        // 45px gives (1080 - 45) / 2 = 517 by integer division.
        int itemW = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 15)) / 2;
        int ivDelWH = context.getResources().getDimensionPixelSize(R.dimen.ivdelwh);
        // With a 60px delete icon, 517 - 30 = 487px for both the image and the upload panel.
        int imgW = itemW - ivDelWH / 2;   //偏移ivDel一半宽度的位置
        ViewGroup.LayoutParams lpRoot = holder.rlRoot.getLayoutParams();
        lpRoot.width = itemW;   //item宽和高相同
        lpRoot.height = itemW;
        holder.rlRoot.setLayoutParams(lpRoot);
        RelativeLayout.LayoutParams lpSdv = (RelativeLayout.LayoutParams) holder.sdv.getLayoutParams();
        lpSdv.width = imgW;
        lpSdv.height = imgW;
        holder.sdv.setLayoutParams(lpSdv);
        RelativeLayout.LayoutParams lpRlUpdata = (RelativeLayout.LayoutParams) holder.rlUpdata.getLayoutParams();
        lpRlUpdata.width = imgW;
        lpRlUpdata.height = imgW;
        holder.rlUpdata.setLayoutParams(lpRlUpdata);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return dataLists == null ? 0 : dataLists.size();
    }

    /**
     * Looks up the views of item_reconsideration once per inflated cell, so binding does no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private ImageView ivDel;
        private RelativeLayout rlPic, rlUpdata, rlRoot;
        private TextView tvType, tvName;
        private ImageView ivPlay;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            ivDel = (ImageView) itemView.findViewById(R.id.ivDel);
            rlPic = (RelativeLayout) itemView.findViewById(R.id.rlPic);
            rlUpdata = (RelativeLayout) itemView.findViewById(R.id.rlUpdata);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rlRoot);
            ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Callbacks carry the adapter's type, so one listener can tell several adapters of this class
     * apart.
     */
    public interface OnItemClickListener {
        void onDelItem(int type, int postion);

        void onItemClick(int type, View bt, int position);
    }

}
