/*
 * Adapter for a list of local albums with one row per LocalAlbumInfo. Each row shows a 50×50 dp
 * thumbnail of the album's top image, the trimmed folder name and the image count followed by a
 * localized unit string. Recycled rows keep their child views in a ViewHolder stored in the view's
 * tag.
 */
package com.garlanix.jcpt.selectlocalphoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;

import java.util.List;

/**
 * desc 本地相册列表的adapter
 */

public class LocalAlbumAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is stored by reference, so the caller's changes appear after
     * notifyDataSetChanged; it is protected so that subclasses can reach it.
     */
    protected List<LocalAlbumInfo> localAlbumList;

    public LocalAlbumAdapter(Context context, List<LocalAlbumInfo> localAlbumList){
        this.context = context;
        this.localAlbumList = localAlbumList;
    }

    @Override
    public int getCount() {
        return localAlbumList.size();
    }

    @Override
    public Object getItem(int position) {
        return localAlbumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A row is inflated only when there is no recycled view; the holder stored in the tag
        // spares later calls from running findViewById.
        if(convertView == null){
            holder = new LocalAlbumAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_local_image_item,null);
            holder.sdvLocalImageIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdvLocalImageIcon);
            holder.tvLocalImageName = (TextView) convertView.findViewById(R.id.tvLocalImageName);
            holder.tvLocalImageNumber= (TextView) convertView.findViewById(R.id.tvLocalImageNumber);
            convertView.setTag(holder);
        }else{
            holder = (LocalAlbumAdapter.ViewHolder)convertView.getTag();
        }

        FrescoUtils.showThumb(holder.sdvLocalImageIcon,"file://"+localAlbumList.get(position).getTopImagePath(),50,50);
        holder.tvLocalImageName.setText(localAlbumList.get(position).getFolderName().trim());
        // The count is followed directly by the string resource, e.g. 12 followed by the unit
        // text, with no space added.
        holder.tvLocalImageNumber.setText(Integer.toString(localAlbumList.get(position).getImageCounts())+context.getResources().getString(R.string.string_zhang));

        return convertView;
    }


    //View的缓存容器
    private static class ViewHolder{
        SimpleDraweeView sdvLocalImageIcon;
        TextView tvLocalImageName;
        TextView tvLocalImageNumber;

    }
}
