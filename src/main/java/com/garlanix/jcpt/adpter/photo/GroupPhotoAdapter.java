/*
 * Shows pictures under named group headers, one cell per PicListEntity, in an editable or a
 * read-only mode chosen at construction. In editable mode a cell shows the local file with a
 * delete icon, or a placeholder when no photo exists. In read-only mode it loads the entity's
 * remote path instead. Video groups get taller cells with no caption. expandGroup and
 * collapseGroup store expand flags on each PicGroupEntity, and each change is followed by a full
 * refresh.
 */
package com.garlanix.jcpt.adpter.photo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.CarDetailsNew.PicGroupEntity;
import com.garlanix.jcpt.data.vo.CarDetailsNew.PicListEntity;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;

import java.util.List;

public class GroupPhotoAdapter extends GroupedRecyclerViewAdapter {


    private List<PicGroupEntity> data;
    /**
     * Defaults to editable; the two-argument constructor also passes true.
     */
    private boolean isCanEdit = true;

    public GroupPhotoAdapter(Context context, List<PicGroupEntity> data) {
        this(context, data, true);
    }

    public GroupPhotoAdapter(Context context, List<PicGroupEntity> data, boolean isCanEdit) {
        super(context);
        this.data = data;
        this.isCanEdit = isCanEdit;
    }

    @Override
    public int getGroupCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    /**
     * Counts the group's pictures; a null picture list gives zero children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<PicListEntity> picList = data.get(groupPosition).getPicList();
        return picList != null ? picList.size() : 0;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.take_photo_adapter_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // hasFooter returns false for every group, so no footer layout is requested.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.take_photo_adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.txt_header, data.get(groupPosition).getGroupName());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * The height argument goes through ScreenUtils.dip2px before it is set, so callers pass 160 or
     * 120 rather than pixel counts. Only the height is changed; the width stays as the layout
     * defines it.
     */
    public void setImageSize(ImageView imageView, int height) {
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        imageParams.height = ScreenUtils.dip2px(mContext, height);
        imageView.setLayoutParams(imageParams);
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        PicListEntity picListEntity = data.get(groupPosition).getPicList().get(childPosition);
        if (picListEntity != null) {
            SimpleDraweeView simpleDraweeView = holder.get(R.id.ivPhoto);
            ImageView ivDelete = holder.get(R.id.ivDelete);
            if (isCanEdit) {
                if (picListEntity.photoExist()) {
                    ivDelete.setVisibility(View.VISIBLE);
                    FrescoUtils.showThumb(simpleDraweeView, "file://" + picListEntity.getLocalPath(), 80, 60);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    // When the photo is gone, the stale local path is cleared on the entity
                    // itself, so later reads of getLocalPath see it empty.
                    if (!TextUtils.isEmpty(picListEntity.getLocalPath())){
                        picListEntity.setLocalPath("");
                    }
                    simpleDraweeView.setImageURI(Uri.parse("res:///" + R.drawable.defult_260_160_nopic));
                }
            } else {
                ivDelete.setVisibility(View.GONE);
                // Read-only video cells use getPathBig and fall back to a placeholder when it is
                // empty; photo cells load getPath directly.
                if (data.get(groupPosition).isVideo()){
                    if (!StringUtil.isEmpty(picListEntity.getPathBig()))
                    simpleDraweeView.setImageURI(picListEntity.getPathBig());
                    else simpleDraweeView.setImageURI(Uri.parse("res:///" + R.drawable.def_100x125));
                }else simpleDraweeView.setImageURI(picListEntity.getPath());
            }

            // Size and caption depend on the group, not the cell. Video groups get a height of 160
            // with the name hidden; other groups get 120 with the name shown.
            if (data.get(groupPosition).isVideo()) {
                setImageSize(simpleDraweeView, 160);
                holder.setVisible(R.id.tvPhotoName, false);
            } else {
                setImageSize(simpleDraweeView, 120);
                holder.setVisible(R.id.tvPhotoName, true);
            }

            holder.setText(R.id.tvPhotoName, picListEntity.getItemName());

        }
    }

    /**
     * 是否展开折叠
     */
    public boolean isExpand(int groupPosition) {
        // A null group counts as collapsed.
        return data.get(groupPosition) == null ? false : data.get(groupPosition).isExpand();
    }

    /**
     * 展开 groupPosition 指定的 group
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is stored on the group entity, so it stays with the data list across rebinds.
        data.get(groupPosition).setExpand(true);
        if (animate) {
            notifyDataChanged();
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 折叠 groupPosition 指定的 group
     */
    public void collapseGroup(int groupPosition) {
        // Defaults animate to false.
        collapseGroup(groupPosition, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        data.get(groupPosition).setExpand(false);
        if (animate) {
            notifyDataChanged();
        } else {
            notifyDataChanged();
        }
    }
}
