/*
 * Binds a list of photo slots to a RecyclerView, loading each slot's picture, sample image or
 * placeholder through Fresco, with a status badge and modify button when the 3.0 flow flag is set.
 * Tapping a slot's delete icon asks for confirmation, evicts the image from Fresco's cache and
 * deletes the file at its path. For photo type 3 it then removes the slot, keeps an empty slot at
 * the end and renumbers the rest; for other types it clears the slot. The owner is told through
 * OnImageDeleteListener after each deletion, so a listener must be set before deletes happen.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.view.MyButton;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BackModifyPhotoAdapter extends CommonAdapter<PicListEntity> implements View.OnClickListener {
    private static final String TAG = "BackModifyPhotoAdapter";
    private OnImageDeleteListener onDeleteListener;
    /**
     * Value 3 marks the extra-photo list, whose slots are removed and renumbered on delete instead
     * of being cleared.
     */
    private int photoType;
    //是否显示修改按钮
    private boolean showModifyBtn = false;
    private boolean isFlow3_0;
    //3.0中附加的几张照片的固定个数
    private int fixMoreNum;

    public void setOnDeleteListener(OnImageDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    private BackModifyPhotoAdapter(Context context, int layoutId, List<PicListEntity> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Leaves fixMoreNum at 0, so renumbered extra slots start at 附加1.
     */
    public BackModifyPhotoAdapter(Context context, int layoutId, List<PicListEntity> datas, int noEventlayoutId, int photoType, boolean isFlow3_0) {
        this(context, layoutId, datas);
        this.photoType = photoType;
        this.isFlow3_0 = isFlow3_0;
    }

    /**
     * fixMoreNum offsets the numbering: with 2 fixed extra photos, the first removable slot is
     * named 附加3.
     */
    public BackModifyPhotoAdapter(Context context, int layoutId, List<PicListEntity> datas, int photoType, boolean isFlow3_0, int fixMoreNum) {
        this(context, layoutId, datas);
        this.photoType = photoType;
        this.isFlow3_0 = isFlow3_0;
        this.fixMoreNum = fixMoreNum;
    }


    /**
     * 更新数据
     *
     * @param datas
     */
    public void update(List<PicListEntity> datas) {
        // Replaces the contents of the adapter's existing list in place and then redraws every
        // row.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(ViewHolder holder, PicListEntity item, int position) {
        SimpleDraweeView img = holder.getView(R.id.ivPhoto);
        ImageView delete = holder.getView(R.id.ivDelete);
        TextView addPic = holder.getView(R.id.tv_add_pic);
        TextView tvPicStatus = holder.getView(R.id.tv_pic_status);
        //是否有示例图片
        if (item.isHaveSampleImg()) {
            addPic.setText(item.getAddPicName() + "(示例照片)");
        } else {
            addPic.setText(item.getAddPicName());
        }
        // The status badge appears only in the 3.0 flow and only for items whose isEdit is 1.
        tvPicStatus.setVisibility(isFlow3_0 && item.getIsEdit() == 1 ? View.VISIBLE : View.GONE);
        MyButton btnModifyPic = holder.getView(R.id.btn_modify_pic);
        if (isFlow3_0) {
            // A result of 0 means no badge drawable applies, and the badge then keeps whatever
            // background it already had.
            int modifyHintImgId = getStatusResourceId(item);
            if (modifyHintImgId != 0) {
                tvPicStatus.setBackgroundResource(modifyHintImgId);
            }
            // The modify button shows only when it is enabled and the item needs modifying;
            // outside the 3.0 flow its visibility is left as the layout sets it.
            btnModifyPic.setVisibility(showModifyBtn && modifyHintImgId == R.drawable.ic_need_modify ? View.VISIBLE : View.GONE);
        }

        String imgUrl = item.getPathBig();
        //如果没有照片要加载,就从照片示例中取得示例图片
        if (TextUtils.isEmpty(imgUrl) && item.getIsEdit() == 1 && item.isHaveSampleImg()) {
            imgUrl = item.getSampleImg();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith("http")) {
                FrescoUtils.showThumb(img, imgUrl, 80, 60);
            } else {
                FrescoUtils.showThumb(img, "file://" + imgUrl, 80, 60);
            }
            // In the 3.0 flow, a slot marked as not deletable hides its delete icon even when it
            // has a picture.
            if (isFlow3_0 && !item.isCanBeDeleted()) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }
        } else {
            // With no picture and no sample, the slot shows its occupation placeholder and cannot
            // be deleted.
            FrescoUtils.showThumb(img, item.getOccupationMap(), 80, 60);
            delete.setVisibility(View.GONE);
        }
        //如果是附加照片
        if (photoType == 3) {
            //当是3.0流程,当前照片没有照片,并且有退回原因时,显示类别名称,否则隐藏
            if (isFlow3_0 && TextUtils.isEmpty(item.getPathBig()) && !TextUtils.isEmpty(item.getBackReason())) {
                addPic.setVisibility(View.VISIBLE);
            } else {
                addPic.setVisibility(View.GONE);
            }
            // An empty extra slot with no sample gets an add icon that replaces the thumbnail set
            // above; in 3.0 a deletable slot uses tianjia, all others use ic_add_pic.
            if (TextUtils.isEmpty(item.getPathBig()) && !item.isHaveSampleImg()) {
                if (isFlow3_0) {
                    img.setImageURI(Uri.parse("res:///" + (item.isCanBeDeleted() ? R.drawable.tianjia : R.drawable.ic_add_pic)));
                } else {
                    img.setImageURI(Uri.parse("res:///" + R.drawable.ic_add_pic));
                }
            }
        }
        holder.setText(R.id.tvPhotoName, item.getItemName());
        // The row position goes into the delete icon's tag so that the single shared onClick can
        // find the item.
        delete.setTag(position);
        delete.setOnClickListener(this);


    }

    /**
     * Checks the branches in order: no big path means it needs uploading; an empty small path with
     * the modified flag means uploaded; otherwise the modified flag chooses between modified and
     * needs modifying. Items that are not editable get 0.
     */
    private int getStatusResourceId(PicListEntity item) {
        if (item.getIsEdit() == 1) {
            if (TextUtils.isEmpty(item.getPathBig())) {
                return R.drawable.ic_need_upload;
            } else if (TextUtils.isEmpty(item.getPath()) && item.isModified()) {
                return R.drawable.ic_uploaded;
            } else if (!TextUtils.isEmpty(item.getPathBig()) && !item.isModified()) {
                return R.drawable.ic_need_modify;
            } else if (!TextUtils.isEmpty(item.getPathBig()) && item.isModified()) {
                return R.drawable.ic_modified;
            }
        }
        return 0;
    }

    /**
     * 删除子项中的图片
     *
     * @param v
     */
    @Override
    public void onClick(final View v) {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示").setContentText("您确定要删除该照片吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        //删除图片
                        Integer position = (Integer) v.getTag();
                        PicListEntity item = mDatas.get(position);
                        // Rebuilds the same URI used for display so the cached entry is matched.
                        // If pathBig is null this throws, the catch below prints it, and nothing
                        // else in the delete runs.
                        String loadedUrl = item.getPathBig().startsWith("http") ? item.getPathBig() : "file://" + item.getPathBig();
                        Fresco.getImagePipeline().evictFromCache(Uri.parse(loadedUrl));
                        FileUtils.deleteFile(item.getPathBig());
                        //附加照片类型,需要在删除之后,重排所有附加照片的名称
                        if (photoType == 3) {
                            // intValue() makes this call remove(int) by index instead of
                            // remove(Object).
                            mDatas.remove(position.intValue());
                            PicListEntity entity;
                            //当新的集合最后一个都不是空的时候,添加一个当前类型的空项目
                            String pathBig = mDatas.get(mDatas.size() - 1).getPathBig();
                            if (!TextUtils.isEmpty(pathBig)) {
                                if (isFlow3_0) {
                                    // The cast requires mDatas to be an ArrayList; the helper
                                    // builds the next slot from the current list and fixMoreNum.
                                    entity = BusinessHelper.generateNextMorePic((ArrayList<PicListEntity>) mDatas, fixMoreNum);
                                } else {
                                    entity = new PicListEntity();
                                }
                                mDatas.add(entity);
                            }
                            // Renumbering runs after any append so that the new trailing slot gets
                            // the bare name.
                            moreName();
                        } else {
                            // Other photo types keep the slot and only clear both paths, so it
                            // shows its placeholder again.
                            item.setPathBig("");
                            item.setPath("");
                        }
                        // If no listener is set, the exception is caught below after the data has
                        // already changed, and the list is not redrawn.
                        onDeleteListener.deleteItem(photoType);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                })
                .show();
    }

    /**
     * 重设名称
     */
    private void moreName() {
        // Example: with fixMoreNum 2 and three slots, the names become 附加3, 附加4 and then 附加 for
        // the last one.
        for (int i = 0; i < mDatas.size(); i++) {
            if (i != mDatas.size() - 1) {
                String name = "附加" + (i + 1 + fixMoreNum);
                mDatas.get(i).setItemName(name);
            } else {
                //最后一项为待添加的空位,名称不带序号
                mDatas.get(i).setItemName("附加");
            }
        }
    }

    /**
     * 设置是否显示修改图片的按钮
     *
     * @param showModifyBtn
     */
    public void setShowModifyBtn(boolean showModifyBtn) {
        this.showModifyBtn = showModifyBtn;
    }
}
