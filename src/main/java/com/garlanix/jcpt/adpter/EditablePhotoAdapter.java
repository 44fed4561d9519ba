/*
 * Binds PhotoItem rows into a thumbnail-and-name cell and deletes a photo after the user confirms
 * it. convert shows the item's local file when there is one; otherwise it picks a placeholder by
 * photoType, using taskType and the position to look up covers. Each delete icon carries its row
 * index as a tag, which onClick reads back to delete the file, drop it from the Fresco cache and
 * either remove the row or clear its path, then notify the listener and redraw.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class EditablePhotoAdapter extends CommonAdapter<PhotoItem> implements View.OnClickListener {
    private static final String TAG = "EditablePhotoAdapter";
    private int taskType;
    /**
     * Selects the placeholder branch in convert (1 to 4), and decides whether a delete removes the
     * row (3) or only clears its path.
     */
    private int photoType;

    private OnImageDeleteListener onDeleteListener;

    private EditablePhotoAdapter(Context context, int layoutId,
                                 List<PhotoItem> datas) {
        super(context, layoutId, datas);
    }

    public void setOnDeleteListener(OnImageDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public EditablePhotoAdapter(Context context, int layoutId,
                                List<PhotoItem> datas, int taskType, int photoType) {
        this(context, layoutId, datas);
        this.taskType = taskType;
        this.photoType = photoType;
    }


    /**
     * Refills the adapter's own list in place; clear runs first, so passing that same list
     * instance would leave it empty.
     */
    public void update(List<PhotoItem> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, PhotoItem item, int position) {
        SimpleDraweeView sdvPhoto = holder.getView(R.id.ivPhoto);
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        if (item.photoExist()) {
            FrescoUtils.showThumb(sdvPhoto, "file://" + item.getLocalPath(), 80, 60);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            // A path whose file is gone is reset to empty, so the item stops counting as having a
            // photo.
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                item.setLocalPath("");
            }
            if (photoType == 1) {
                sdvPhoto.setImageURI(Uri.parse("res:///"
                        + DefaultDataFactory.getCoverResId(taskType, position)));
            } else if (photoType == 2) {
                // Shifts the cover index past the procedures photos; if getProceduresPhotoNum
                // returned 5, row 0 would show cover 5. The shifted value also becomes the delete
                // icon's tag below, and that icon is hidden on this path.
                position += DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, null);
                sdvPhoto.setImageURI(Uri.parse("res:///"
                        + DefaultDataFactory.getCoverResId(taskType, position)));
            } else if (photoType == 3) {
                sdvPhoto.setImageURI(Uri.parse("res:///" + R.drawable.tianjia));
            } else if (photoType == 4) {
                // Falls back to the add icon when no b_<id>.png exists under the data resources
                // folder.
                String coverPath = AppContext.DATA_RESOURCES_PATH + File.separator + "b_" + item.getId() + ".png";
                LogUtil.e(TAG, "coverPath:" + coverPath);
                if (FileUtils.isFileExists(coverPath)) {
                    sdvPhoto.setImageURI(Uri.parse("file://" + AppContext.DATA_RESOURCES_PATH + File.separator + "b_" + item.getId() + ".png"));
                } else {
                    sdvPhoto.setImageURI(Uri.parse("res:///" + R.drawable.tianjia));
                }
            }
            ivDelete.setVisibility(View.GONE);
        }
        // For photoType 3 the label is looked up in NAMES_EXTRA by position, so that array needs
        // an entry for every row.
        if (photoType == 3) {
            holder.setText(R.id.tvPhotoName, DefaultDataFactory.NAMES_EXTRA[position]);
        } else {
            holder.setText(R.id.tvPhotoName, item.getName());
        }
        ivDelete.setTag(position);
        ivDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("您确定要删除该照片吗？")
                .setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        Integer pos = (Integer) view.getTag();
                        PhotoItem photoItem = mDatas.get(pos);
                        com.garlanix.jcpt.Utils.FileUtils.deleteFile(photoItem.getLocalPath());
                        // Evicting the file URI keeps Fresco from showing the old bitmap if a new
                        // photo is later saved at the same path.
                        Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + photoItem.getLocalPath()));
                        if (photoType == 3) {
                            // intValue selects List.remove(int) by index; passing the Integer
                            // would call remove(Object) and search for an equal element instead.
                            mDatas.remove(pos.intValue());
                        } else {
                            photoItem.setLocalPath(null);
                        }
                        // Any exception in this block is only printed, and by then the dialog has
                        // already been dismissed.
                        onDeleteListener.deleteItem(photoType);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();

    }
}
