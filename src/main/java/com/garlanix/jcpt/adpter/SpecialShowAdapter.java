/*
 * Shows each picture entry as a captioned thumbnail, using CommonAdapter for holder handling.
 * convert sets the item name and passes the large image path to FrescoUtils.showThumb, or an empty
 * string when the path is null or empty.
 */
package com.garlanix.jcpt.adpter;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SpecialShowAdapter extends CommonAdapter<PicListEntity> {


    public SpecialShowAdapter(Context context, int layoutId, List<PicListEntity> list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder holder, PicListEntity pic, int position) {
        holder.setText(R.id.tvPhotoName,pic.getItemName());
        SimpleDraweeView PhoneNumberSetDraweeView = holder.getView(R.id.ivPhoto);
        FrescoUtils.showThumb(PhoneNumberSetDraweeView,TextUtils.isEmpty(pic.getPathBig())?"":pic.getPathBig(), 80,60);

    }

}
