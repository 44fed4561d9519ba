/*
 * Shows a grid of photo slots for a task. Each slot is either a taken photo, shown as a thumbnail
 * with a delete icon, or an empty upload placeholder. Each delete icon carries its position as a
 * tag. onClick asks for confirmation, deletes the file, evicts it from Fresco's cache, and then
 * either removes the slot (photoType 3) or clears its path. It then tells the
 * OnImageDeleteListener and redraws. taskType 18 caps the visible count at 9, and photoType 3
 * takes slot labels from DefaultDataFactory.NAMES_EXTRA by position instead of each item's name.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 照片可编辑页面 适配器
 */
public class MorePhotoAdapter extends CommonAdapter<PhotoItem> implements View.OnClickListener {

    private static final String TAG = "EditablePhotoAdapter";

    private int taskType;
    private int photoType;

    /**
     * Private, so every caller goes through the five-argument constructor that also sets taskType
     * and photoType.
     */
    private MorePhotoAdapter(Context context, int layoutId, List<PhotoItem> datas) {
        super(context, layoutId, datas);
    }

    private OnImageDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnImageDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public MorePhotoAdapter(Context context, int layoutId, List<PhotoItem> datas, int type,int photoType) {
        this(context, layoutId, datas);
        this.taskType = type;
        this.photoType = photoType;
    }

    /**
     * Replaces the contents of the base class's list in place instead of swapping the list object,
     * then redraws everything.
     */
    public void update(List<PhotoItem> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 车况检测大概是9张图，估这儿减少数量
     */
    @Override
    public int getItemCount() {
        // For taskType 18, 12 items give 9 rows and 5 items give 5 rows. Any other task type shows
        // every item.
        if (mDatas != null) {//18代表是的工单是车况检测
            if (taskType == 18) {
                if (mDatas.size() >= 9){
                    return 9;
                } else {
                    return super.getItemCount();
                }
            } else {
                return super.getItemCount();
            }
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(ViewHolder holder, PhotoItem item, int position) {
        SimpleDraweeView imageOriginal = holder.getView(R.id.ivPhoto);
        ImageView iv_selected = holder.getView(R.id.ivDelete);
        // The tag is the bound position, which the confirm dialog reads back to find the item. It
        // is reset on every bind, so a recycled icon points to its current row.
        iv_selected.setTag(position);
        if (item.photoExist()) {
            FrescoUtils.showThumb(imageOriginal, "file://" + item.getLocalPath(), 80, 60);
            iv_selected.setVisibility(View.VISIBLE);

        } else {
            // When photoExist reports false, any leftover path is cleared, so the item is stored
            // as empty from then on.
            if (!TextUtils.isEmpty(item.getLocalPath())){
                item.setLocalPath("");
            }
            imageOriginal.setImageURI(Uri.parse("res:///" + R.drawable.bg_upload));
            iv_selected.setVisibility(View.GONE);
        }
        // With photoType 3 the label is NAMES_EXTRA[position], so that array needs an entry for
        // every shown position.
        if (photoType == 3){
            if (!TextUtils.isEmpty(item.getLocalPath())){
                holder.setText(R.id.tvPhotoName, DefaultDataFactory.NAMES_EXTRA[position]);
            }else {
                holder.setText(R.id.tvPhotoName, DefaultDataFactory.NAMES_EXTRA[position]);
            }
        } else {
            holder.setText(R.id.tvPhotoName, item.getName());
        }
        iv_selected.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        SweetAlertDialog sd = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sd
                .setTitleText("提示")
                .setContentText("您确定要删除该照片吗？")
                .setConfirmText("确定")
                .setCancelText("取消")

                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        try {
                            // The position is read when the deletion is confirmed, from the tag
                            // set at the last bind.
                            int position = (int) v.getTag();//所点击的本地路径的下标
                            PhotoItem photoItem = mDatas.get(position);
                            FileUtils.deleteFile(photoItem.getLocalPath());
                            //清除缓存
                            Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + photoItem.getLocalPath()));
                            // For photoType 3 the slot is removed, which shifts later items down
                            // one position. Other types keep the slot and null its path, so it
                            // rebinds as the upload placeholder.
                            if(photoType == 3){
                                mDatas.remove(position);
                            }else {
                                photoItem.setLocalPath(null);
                            }
                            // Exceptions thrown anywhere in these steps are caught and printed, so
                            // the steps after the failing one are not carried out.
                            onDeleteListener.deleteItem(photoType);
                            notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                })
                .show();

    }
}
