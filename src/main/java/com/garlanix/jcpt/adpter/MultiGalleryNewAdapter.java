/*
 * Builds a ViewPager page for each GalleryEntity in a list that the caller owns, showing one
 * zoomable PhotoDraweeView per entry. instantiateItem inflates the page, chooses the image source
 * from the entry's path and type, and adds the page to the container. destroyItem later removes
 * that same view. Every page gets the shared long-click listener. Only video entries also get a
 * touch handler, which reports the page position to the optional MyOnItemClickable callback.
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

import java.io.Serializable;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class MultiGalleryNewAdapter extends PagerAdapter {
    private AppContext context;
    private List<GalleryEntity> imageList;
    private View.OnLongClickListener mLongClickListener;
    /**
     * This constructor leaves myOnItemClickable null, so tapping a video page reports nothing.
     */
    public MultiGalleryNewAdapter(AppContext context, List<GalleryEntity> imageList, View.OnLongClickListener mLongClickListener) {
        this.context = context;
        this.imageList = imageList;
        this.mLongClickListener=mLongClickListener;
    }

    public MultiGalleryNewAdapter(AppContext context, List<GalleryEntity> imageList, View.OnLongClickListener mLongClickListener,MyOnItemClickable myOnItemClickable) {
        this.context = context;
        this.imageList = imageList;
        this.mLongClickListener=mLongClickListener;
        this.myOnItemClickable=myOnItemClickable;
    }

    @Override
    public int getCount() {
        // The list must not be null, because the size is read directly.
        return imageList.size();
    }

    public interface MyOnItemClickable{
        void OnItemPosClick(int position);
    }
    private MyOnItemClickable myOnItemClickable;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_gallery, null);
        PhotoDraweeView photoView = (PhotoDraweeView) view.findViewById(R.id.pdv);
        // A null entry or an empty path leaves the view blank, but the page is still added so that
        // page indexes stay aligned with the list.
        if(imageList.get(position) != null && !TextUtils.isEmpty(imageList.get(position).getImgPath())){
            String imgPath=imageList.get(position).getImgPath();
            if( imageList.get(position).isVideo()){
                photoView.setImageURI(Uri.parse("res:///" + R.drawable.img_default_video));
            }else{
                if(imgPath.startsWith("http")||imgPath.startsWith("res"))
                    photoView.setPhotoUri(Uri.parse(imgPath));
                else
                    photoView.setPhotoUri(Uri.parse("file://" + imgPath));
            }
        }

        // The page fills the pager, because the layout was inflated without a parent and so has no
        // layout params of its own.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnLongClickListener(mLongClickListener);
        if(imageList.get(position) != null && imageList.get(position).isVideo()){
            // The listener returns true for every event, so a video page consumes all of its
            // touches and fires the callback only on ACTION_UP.
            photoView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP: {
                                if(myOnItemClickable!=null)
                                    myOnItemClickable.OnItemPosClick(position);
                                break;
                            }
                        }
                        return true;
                    }
                });
        }

        // The returned key is the page view itself, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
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
    /**
     * Serializable, so lists of entries can be passed in Intent extras.
     */
    public static class GalleryEntity implements Serializable {
        //文件路径
        String imgPath;
        //文件id
        int id;
        //0:图片  1：视频
        int type;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
        /**
         * Only type 1 counts as video; every other value, including the default 0, is treated as
         * an image.
         */
        public boolean isVideo(){
            return type==1?true:false;
        }
        public String getImgPath() {
            return imgPath;
        }
        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
        String imgName;
        public String getImgName() {
            return imgName;
        }
        public void setImgName(String imgName) {
            this.imgName = imgName;
        }
    }



}
