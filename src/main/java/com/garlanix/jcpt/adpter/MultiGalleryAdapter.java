/*
 * Pages through a list of PicListEntity images in a ViewPager, each page being a zoomable
 * PhotoDraweeView loaded from the entry's big-image path. instantiateItem inflates the page, adds
 * it to the container and returns the view itself as the page key. isViewFromObject therefore
 * compares by identity, and destroyItem removes that view. Every page gets the shared long-click
 * listener, and video entries also report a finger lift to MyOnItemClickable with the page
 * position.
 */
package com.garlanix.jcpt.adpter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.PicListEntity;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class MultiGalleryAdapter extends PagerAdapter {

    private AppContext context;

    private List<PicListEntity> imageList;

    private View.OnLongClickListener mLongClickListener;

    private MyOnItemClickable myOnItemClickable;

    public MultiGalleryAdapter(AppContext context, List<PicListEntity> imageList, View.OnLongClickListener longClick) {
        this.context = context;
        this.imageList = imageList;
        this.mLongClickListener = longClick;
    }

    public MultiGalleryAdapter(AppContext context, List<PicListEntity> imageList, View.OnLongClickListener longClick, MyOnItemClickable myOnItemClickable) {
        this.context = context;
        this.imageList = imageList;
        this.mLongClickListener = longClick;
        this.myOnItemClickable = myOnItemClickable;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_gallery, null);
        PhotoDraweeView photoDraweeView = view.findViewById(R.id.pdv);
        // A null entry or empty path leaves the page without an image, but the page is still added
        // and returned.
        if (imageList.get(position) != null && !TextUtils.isEmpty(imageList.get(position).getPathBig())) {
            String pathBig = imageList.get(position).getPathBig();
            if (pathBig.startsWith("http") || pathBig.startsWith("res")) {
                photoDraweeView.setPhotoUri(Uri.parse(pathBig));
            } else {
                photoDraweeView.setPhotoUri(Uri.parse("file://" + pathBig));
            }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoDraweeView.setOnLongClickListener(mLongClickListener);
        if (imageList.get(position) != null && imageList.get(position).isVideo()) {
            // Returning true from onTouch consumes every touch event on video pages, so the view's
            // own touch handling does not run for them.
            photoDraweeView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                            // Checked because the three-argument constructor leaves this callback
                            // null.
                            if (myOnItemClickable != null)
                                myOnItemClickable.OnItemPosClick(position);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface MyOnItemClickable {
        /**
         * pos is the ViewPager page index, which equals the entry's index in imageList.
         */
        void OnItemPosClick(int pos);
    }
}
