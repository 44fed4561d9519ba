package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.youth.banner.loader.ImageLoader;

public class FrescoImageLoader extends ImageLoader {
    private static final String TAG = "FrescoImageLoader";
    /**
     * Every request built here asks Fresco to downscale the image toward 100x100 pixels.
     */
    private ResizeOptions resizeOptions = new ResizeOptions(100, 100);
    /**
     * volatile lets the double-checked locking in getSingleton hand other threads a fully built
     * instance.
     */
    private static volatile FrescoImageLoader singleton = null;
    private BaseControllerListener baseControllerListener = new BaseControllerListener<>();


    public static FrescoImageLoader getSingleton() {
        if (singleton == null) {
            synchronized (FrescoImageLoader.class) {
                if (singleton == null) {
                    singleton = new FrescoImageLoader();
                }
            }
        }
        return singleton;
    }


    /**
     * 清除内存和磁盘中的图片缓存
     *
     * @param imgUrl  要删除的图片的路径，可以是单个url路径或者存储账本根路径+url路径
     * @param isLocal 是否是本地路径url
     */
    public static void clearSingleCacheByUrl(final String imgUrl, boolean isLocal) {
        // Null or empty input does nothing.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (imgUrl.startsWith("http")) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(imgUrl));
        } else {
            Fresco.getImagePipeline().evictFromCache(Uri.parse("file://" + imgUrl));
        }
        // For local, non-http paths the file on disk is deleted as well, so the image cannot be
        // shown again from that path.
        if (isLocal && !imgUrl.startsWith("http")) {
            //此处直接删除了磁盘中的图片文件，需要谨慎操作
            com.blankj.utilcode.utils.FileUtils.deleteFile(imgUrl);
        }
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        LogUtil.i(TAG, "uri:" + path);
        // path must be a String. It is parsed and handed to the view's own URI loading.
        imageView.setImageURI(Uri.parse((String) path));
    }

    @Override
    public ImageView createImageView(Context context) {
        // The root of the inflated layout must be a SimpleDraweeView or the cast throws.
        return (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.simple_drawee_view, null);
    }

    @Override
    public ImageView createImageView(Context context, int round) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.simple_drawee_view, null);
        // Placeholder and failure states show the same default image, and round is used as the
        // corner radius.
        GenericDraweeHierarchy build = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setPlaceholderImage(R.drawable.img_load_photo_default)
                .setFailureImage(R.drawable.img_load_photo_default)
                .setRoundingParams(RoundingParams.fromCornersRadius(round))
                .build();
        simpleDraweeView.setHierarchy(build);
        return simpleDraweeView;
    }

    public void displayImage(SimpleDraweeView mSimpleDraweeView, String imgUrl) {
        if (mSimpleDraweeView == null) {
            return;
        }
        // Fallback for a path that starts neither with "http" nor with the app root path; such
        // input is requested through this empty URI.
        Uri uri = Uri.parse("");
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http")) {
            uri = Uri.parse(imgUrl);
        } else if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith(AppContext.NEW_ROOT_PATH + "")) {
            uri = Uri.parse("file://" + imgUrl);
        }
        // With no URL only the placeholder is switched to the logo, and the view's previous
        // controller stays in place.
        if (TextUtils.isEmpty(imgUrl)) {
            loadResPic(mSimpleDraweeView, R.drawable.jzg_logo_header);
        } else {
            // Local images are evicted first so that a file rewritten at the same path is decoded
            // again instead of being served from cache.
            if (!imgUrl.startsWith("http")) {
                //清除本地图片缓存
                Fresco.getImagePipeline().evictFromCache(uri);
            }

            // Request image
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    //注意:如果大小不设置 默认会裁剪机器宽高的2倍大小照片数据,是非常消耗内存的,这里需要做如下设置大小
                    .setResizeOptions(resizeOptions)
                    //自动旋转图片
                    .setAutoRotateEnabled(true).setLocalThumbnailPreviewsEnabled(true)
                    .build();
            // Passing the view's current controller lets Fresco reuse it rather than building a
            // new one, which matters for recycled views.
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest).setOldController(mSimpleDraweeView.getController());
            AbstractDraweeController controller = pipelineDraweeControllerBuilder.setControllerListener(baseControllerListener).build();
            mSimpleDraweeView.setController(controller);

        }
    }

    /**
     * Same request setup as displayImage, but with a ready URI and without the empty check, cache
     * eviction or placeholder fallback.
     */
    public void displayImageUri(SimpleDraweeView draweeView, Uri uri) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                //注意:如果大小不设置 默认会裁剪机器宽高的2倍大小照片数据,是非常消耗内存的,这里需要做如下设置大小
                .setResizeOptions(resizeOptions)
                //自动旋转图片
                .setAutoRotateEnabled(true).setLocalThumbnailPreviewsEnabled(true)
                .build();
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest).setOldController(draweeView.getController());
        AbstractDraweeController controller = pipelineDraweeControllerBuilder.setControllerListener(baseControllerListener).build();
        draweeView.setController(controller);
    }


    /**
     * Changes only the placeholder of the existing hierarchy; a loaded image and the controller
     * stay as they are.
     */
    public static void loadResPic(SimpleDraweeView mSimpleDraweeView, int resPic) {
        GenericDraweeHierarchy hierarchy = mSimpleDraweeView.getHierarchy();
        hierarchy.setPlaceholderImage(resPic);
        mSimpleDraweeView.setHierarchy(hierarchy);
    }


    public static void loadResDrawablePic(Context context, SimpleDraweeView mSimpleDraweeView, int resPic) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + resPic);
        mSimpleDraweeView.setImageURI(uri);
    }
}
