/*
 * Shows the photos of the current album as grid thumbnails and toggles each photo in or out of a
 * selection list shared with the caller. The adapter keeps the caller's list references and calls
 * add and remove on them directly, so the caller sees every change. getView reuses or inflates a
 * cell, loads the thumbnail and sets the click handling for the current mode. It then restores the
 * selected look from the list. After every toggle, the listener is told only whether the selection
 * is empty (0) or not (1). notifyDataSetInvalidated switches the adapter into the capped, icon-tap
 * mode.
 */
package com.garlanix.jcpt.selectlocalphoto;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;

import java.util.List;

/**
 * 选择相册图片的适配器
 */

public class SelectPhotoAdapter extends BaseAdapter {
    private static final String TAG = SelectPhotoAdapter.class.getSimpleName();

    private List<PhotoInfo> currentSelectPhotoLists;  //点击后存储被选择的图片的集合
    private List<PhotoInfo> currentAlbumInPhotos;  //点击哪个相册，这个相册中的图片集合(当前相册中的图片集合)
    private Context context;
    /**
     * Cell height in the same units as the width passed in; the constructor always overwrites the
     * 80 default.
     */
    private int itemHeight = 80;
    private ICurrentSelectedCountChangeListener currentSelectedCountChangeListener;//当前图片被选中的张数有改变的监听
    /**
     * Only 1 picks whole-cell tapping with no count limit; any other value means tapping the state
     * icon, with the configured maximum enforced.
     */
    private int currentShowPhotoPage;//1、点击整张图片进行选择  其他、点击状态图标进行选择

    public SelectPhotoAdapter(Context context, int width,
                              List<PhotoInfo> currentSelectPhotoLists,
                              List<PhotoInfo> currentAlbumInPhotos,
                              ICurrentSelectedCountChangeListener currentSelectedCountChangeListener,
                              int currentShowPhotoPage) {
        this.context = context;
        // Three columns across the given width, one less per cell: a width of 1080 gives 359.
        this.itemHeight = (width / 3) - 1;
        this.currentSelectPhotoLists = currentSelectPhotoLists;//已经选择的图片集合
        this.currentAlbumInPhotos = currentAlbumInPhotos;
        this.currentSelectedCountChangeListener = currentSelectedCountChangeListener;
        this.currentShowPhotoPage = currentShowPhotoPage;
    }

    @Override
    public void notifyDataSetInvalidated() {
        // Resetting the mode before the refresh means the redraw that follows installs icon-tap
        // handlers, which enforce the selection cap.
        currentShowPhotoPage = 0;
        super.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return currentAlbumInPhotos.size();
    }

    @Override
    public Object getItem(int position) {
        return currentAlbumInPhotos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_select_image_item, null);
            holder.rlSelectPhoto = (RelativeLayout) convertView.findViewById(R.id.rlSelectPhoto);
            holder.sdvShowSelectPhoto = (SimpleDraweeView) convertView.findViewById(R.id.sdvShowSelectPhoto);
            holder.ivStatesSelectPhoto = (ImageView) convertView.findViewById(R.id.ivStatesSelectPhoto);
            // The thumbnail's own params object has its height changed in place and is then also
            // given to the state icon, so both views share one params object with the computed
            // height.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holder.sdvShowSelectPhoto.getLayoutParams();
            para.height = itemHeight;
            holder.ivStatesSelectPhoto.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The stored path becomes a file URI for the image loader; the position is read again at
        // bind time, so recycled cells always show the current item.
        FrescoUtils.showThumb(holder.sdvShowSelectPhoto, "file://" + currentAlbumInPhotos.get(position).getPhotoPath(), 50, 50);
        // A recycled cell may still carry the dim filter from an earlier item, so filters are
        // cleared before the state is set again below.
        holder.sdvShowSelectPhoto.setColorFilter(null);
        holder.ivStatesSelectPhoto.setColorFilter(null);

        if (currentShowPhotoPage == 1) {
            //用于显示相册中的图片，直接点击整体图片
            holder.rlSelectPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // contains and remove depend on PhotoInfo equality; the list holds the same
                    // objects that come from the album list.
                    if (currentSelectPhotoLists.contains(currentAlbumInPhotos.get(position))) {//如果当前选中的多图中包含点击的图片
                        //去掉图片
                        currentSelectPhotoLists.remove(currentAlbumInPhotos.get(position));
                        holder.ivStatesSelectPhoto.setSelected(false);
                        holder.sdvShowSelectPhoto.setColorFilter(null);
                    } else {
                        //当前选中的多图中不包含当前图片的话，你点击当前图片，则当前图片被选中
                        //添加图片
                        currentSelectPhotoLists.add(currentAlbumInPhotos.get(position));
                        holder.ivStatesSelectPhoto.setSelected(true);
                        // A translucent black filter dims the thumbnail to mark it as selected,
                        // the same filter used when the state is restored below.
                        holder.sdvShowSelectPhoto.setColorFilter(Color.parseColor("#77000000"));
                    }

                    //通知是否有选中的图片
                    if (currentSelectPhotoLists.size() > 0) {
                        currentSelectedCountChangeListener.onCountChange(1);
                    } else {
                        currentSelectedCountChangeListener.onCountChange(0);
                    }
                }
            });
        } else {
            // A recycled cell may still hold a whole-cell handler from mode 1; clearing it leaves
            // the icon as the only tap target in this mode.
            holder.rlSelectPhoto.setOnClickListener(null);
            //用于显示相册中的图片，点击状态选择图标
            holder.ivStatesSelectPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentSelectPhotoLists.contains(currentAlbumInPhotos.get(position))) {//如果当前选中的多图中包含点击的图片
                        //去掉图片
                        currentSelectPhotoLists.remove(currentAlbumInPhotos.get(position));
                        holder.ivStatesSelectPhoto.setSelected(false);
                        holder.sdvShowSelectPhoto.setColorFilter(null);
                    } else {

                        //当前选中的多图中没有此条图片并且总图片数小于最大选择数量的时候
                        if (currentSelectPhotoLists.size() < ConfigSelectPhoto.build().getSelectPhotoCount()) {
                            //添加图片
                            currentSelectPhotoLists.add(currentAlbumInPhotos.get(position));
                            holder.ivStatesSelectPhoto.setSelected(true);
                            holder.sdvShowSelectPhoto.setColorFilter(Color.parseColor("#77000000"));
                        } else {
                            //超过限定的最大数，Toast提示
                            Toast.makeText(context, context.getResources().getString(R.string.toast_you_max_select) + ConfigSelectPhoto.build().getSelectPhotoCount() + context.getResources().getString(R.string.string_zhang), Toast.LENGTH_SHORT).show();
                        }
                    }

                    //通知是否有选中的图片
                    if (currentSelectPhotoLists.size() > 0) {
                        currentSelectedCountChangeListener.onCountChange(1);
                    } else {
                        currentSelectedCountChangeListener.onCountChange(0);
                    }
                }
            });
        }

        // With a single-photo limit the state icon is hidden; other counts leave its visibility as
        // it was.
        if (ConfigSelectPhoto.build().getSelectPhotoCount() == 1) {
            holder.ivStatesSelectPhoto.setVisibility(View.GONE);
        }
        //配置Selector
        holder.ivStatesSelectPhoto.setImageResource(ConfigSelectPhoto.build().getSelectPhotoListSelector());

        //判断当前图片是否在选中图片的集合里
        if (currentSelectPhotoLists.contains(currentAlbumInPhotos.get(position))) { //如果当前选中了这张图片,则是选中的状态
            holder.ivStatesSelectPhoto.setSelected(true);
            holder.sdvShowSelectPhoto.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.sdvShowSelectPhoto.setColorFilter(null);
            holder.ivStatesSelectPhoto.setSelected(false);
        }
        return convertView;
    }

    /**
     * Cached in the cell's tag so findViewById runs only when a new cell is inflated.
     */
    class ViewHolder {
        SimpleDraweeView sdvShowSelectPhoto;//显示图片的
        ImageView ivStatesSelectPhoto;//选中、未选中状态的
        RelativeLayout rlSelectPhoto;  //整个View
    }
}
