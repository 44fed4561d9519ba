/*
 * Loads thumbnails into a SimpleDraweeView through the Fresco pipeline and reads a photo's EXIF
 * orientation as a rotation in degrees. showThumb calls initialize before building its request, so
 * Fresco is set up on first use with downsampling enabled. The request is resized to the given dp
 * size, and the view's previous controller is handed back for reuse.
 */
package com.garlanix.jcpt.selectlocalphoto;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.garlanix.jcpt.Utils.ScreenUtils;

import java.io.IOException;

/**
 * 显示图片
 */
public class FrescoUtils {



    public static void showThumb(final SimpleDraweeView draweeView, String uriStr, int width, int height) {
        // A null string is turned into an empty one so that Uri.parse is never handed null; the
        // null view check comes only after this.
        if(uriStr==null){uriStr = "";}
        if (draweeView == null) return;
        initialize(draweeView.getContext());

        Uri uri = Uri.parse(uriStr);
        // Width and height arrive in dp and are converted to pixels with ScreenUtils.dip2px, so
        // the decoded size follows the screen density.
        ResizeOptions resizeOptions = new ResizeOptions(ScreenUtils.dip2px(draweeView.getContext(), width), ScreenUtils.dip2px(draweeView.getContext(), height));
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(resizeOptions).build();
        // Passing the view's current controller as the old one lets Fresco reuse it when views are
        // recycled in lists; the listener is the do-nothing base listener.
        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request).setOldController(draweeView.getController())
                        .setControllerListener(new BaseControllerListener<ImageInfo>()).build();
        draweeView.setController(controller);
    }




    /**
     * The hasBeenInitialized guard makes every later call return at once; the application context
     * is used so the pipeline does not keep an Activity alive.
     */
    private static void initialize(Context context) {//Fresco 需要初始化
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        // Downsampling lets ResizeOptions shrink decoding for every image format, at the closest
        // supported rate.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)//在downsample Fresco使用能支持的最近的downsampling rate让图片大于你提供的尺寸。所以你可能无法显示你想要实现的确定的尺寸，需要启用
                .build();
        Fresco.initialize(context.getApplicationContext(), imagePipelineConfig);
    }


    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path) {
        // The default of 0 is returned for normal orientation, for any orientation not matched
        // below (such as the flip values), and when the EXIF data cannot be read.
        int degree  = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A file without an orientation tag reads as ORIENTATION_NORMAL and so yields 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:    //顺时针旋转90度
                    degree  = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:    //顺时针旋转180度
                    degree  = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:    //顺时针旋转270度
                    degree  = 270;
                    break;
            }
        } catch (IOException e) {
            // The IOException is only printed, and the method still returns 0.
            e.printStackTrace();
        }
        return degree ;
    }
}
