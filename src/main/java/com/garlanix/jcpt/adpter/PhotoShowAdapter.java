/*
 * Binds PicListEntity items into a CommonAdapter list, showing each item's name and an 80×60
 * thumbnail through FrescoUtils.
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

public class PhotoShowAdapter extends CommonAdapter<PicListEntity> {

    public PhotoShowAdapter(Context context, int layoutId, List<PicListEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PicListEntity picListEntity, int position) {
        holder.setText(R.id.tvPhotoName, picListEntity.getItemName());
        //图片
        String path = TextUtils.isEmpty(picListEntity.getPathBig()) ? "": picListEntity.getPathBig();
        FrescoUtils.showThumb((SimpleDraweeView) holder.getView(R.id.ivPhoto),path,80,60);
    }

}
