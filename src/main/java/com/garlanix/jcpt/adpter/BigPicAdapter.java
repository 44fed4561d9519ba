/*
 * Pages through a list of pictures, creating a zoomable TouchImageView for each page. Its Fresco
 * controller loads either a remote http URL or a drawable resource, and falls back to a default
 * image when the URL is empty. Once the final image is set, its width and height are passed to the
 * view, and a tap reports the page position to the registered click listener.
 */
package com.garlanix.jcpt.adpter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.view.TouchImageView;

import java.util.List;

import me.relex.photodraweeview.OnViewTapListener;

/**
 * 大图
 */

public class BigPicAdapter extends PagerAdapter {
    private List<BigPicData.DataBean> Data;
    public OnItemClickListener onItemClickListener;

    public BigPicAdapter(List<BigPicData.DataBean> Data, AppContext appContext) {
        this.Data = Data;

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is keyed by its own view, because instantiateItem returns that view as the
        // page object.
        return view == o;
    }

    @Override
    public int getCount() {
        return Data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        BigPicData.DataBean data = Data.get(position);
        String imgurl = data.getPictureUrl();
        TouchImageView photoDraweeView = new TouchImageView(container.getContext());
        //设置URI
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        final Uri uri;
        if (!StringUtil.isEmpty(imgurl) && imgurl.startsWith("http")) {
            uri = Uri.parse(imgurl);
        } else {
            if (StringUtil.isEmpty(imgurl)) {
                imgurl = String.valueOf(R.drawable.img_load_photo_default);//默认加载为无图片
            }
            uri = Uri.parse("res://" + CommonUtil.getFrescoSperate() + imgurl);
        }
        if (uri != null) {
            controller.setUri(uri);
        }
        // Passes the new view's current controller, if any, as the old controller for Fresco to
        // reuse.
        controller.setOldController(photoDraweeView.getController());
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Sizing is skipped when Fresco reports no image info.
                if (imageInfo == null) {
                    return;
                }
                photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }
        });
        photoDraweeView.setController(controller.build());
        photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A listener must be set before a page is tapped, or this call throws.
                onItemClickListener.itemClickListener(photoDraweeView, position);
            }
        });

        try {
            // An exception while attaching is only printed, and the view is still returned as the
            // page.
            container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoDraweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added, which is the same object used as its
        // key.
        container.removeView((View) object);
    }

    /**
     * 设置选项点击回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void itemClickListener(View v, int position);

    }
}
