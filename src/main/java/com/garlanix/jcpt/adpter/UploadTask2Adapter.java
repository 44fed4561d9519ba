/*
 * Shows a list of PhotoItem entries for upload in a caller-supplied row layout, built on the
 * CommonAdapter base, whose convert callback fills each row. A row named "绕车视频" gets a fixed video
 * icon and a size from FileSizeUtil.getAutoFileOrFilesSize. Every other row gets a 30x30 Fresco
 * thumbnail of its local file and a size from calculateSize. This class adds rows one at a time
 * through add and empties them through clearData, each followed by the matching RecyclerView
 * notify call. isContain is a static check of a name against SPECIAL_NAME.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FileSizeUtil;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class UploadTask2Adapter extends CommonAdapter<PhotoItem> {
    public static final int MIN_SIZE = 500 * 1000, MAX_SIZE = MIN_SIZE * 3;
    public static final int SPECIAL_MAX_SIZE = MIN_SIZE * 4, SPECIAL_MIN_SIZE = MIN_SIZE * 2;
    public static final String[] SPECIAL_NAME = {"行驶证", "登记证"};
    public static final int LAST_POSITION = -1;
    public UploadTask2Adapter(Context context, int layoutId, List<PhotoItem> datas) {
        super(context, layoutId, datas);
    }

    public void add(PhotoItem item, int position) {
        // LAST_POSITION means append: with three items, position becomes getItemCount() and the
        // item lands at index 3.
        if (position == LAST_POSITION) {
            position = getItemCount();
        }
        mDatas.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    protected void convert(ViewHolder viewHolder, PhotoItem item, int position) {
        TextView tvPhotoName = (TextView) viewHolder.getView(R.id.tvPhotoName);
        TextView tvPhotoSize = (TextView) viewHolder.getView(R.id.tvPhotoSize);
        SimpleDraweeView ivPhoto = (SimpleDraweeView) viewHolder.getView(R.id.ivPhoto);
        String photoName = mDatas.get(position).getName();
        if("绕车视频".equals(photoName)){
            ivPhoto.setImageResource(R.drawable.default_video);
            tvPhotoSize.setText(FileSizeUtil.getAutoFileOrFilesSize(mDatas.get(position).getLocalPath()));
        }else {
            FrescoUtils.showThumb(ivPhoto, "file://" + mDatas.get(position).getLocalPath(), 30, 30);
            tvPhotoSize.setText(calculateSize(mDatas.get(position).getLocalPath(), photoName));
        }
        // A null name is shown as empty text rather than passed to setText.
        tvPhotoName.setText(photoName == null ? "" : photoName);
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    private String calculateSize(String path, String name) {
        long size = 0;
        try {
            size = FileSizeUtil.getFileSize(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = "";
        // Size stays 0 both when the file reports zero bytes and when getFileSize throws, and
        // either case shows the fixed "500KB" text rather than a zero size.
        if (size == 0) {//容错
            s = "500KB";
        } else {
            s = FileSizeUtil.FormetFileSize(size);
        }
        return s;
    }

    public static boolean isContain(String s) {
        if(s == null){
            return false;
        }
        // This is a substring match, not equality: a name with either SPECIAL_NAME entry anywhere
        // inside returns true, and null or a name with neither returns false.
        for (int i = 0; i < SPECIAL_NAME.length; i++) {
            if (s.contains(SPECIAL_NAME[i])) {
                return true;
            }
        }
        return false;
    }
}
