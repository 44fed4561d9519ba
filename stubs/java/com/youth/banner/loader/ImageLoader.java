// Stand-in for the youth Banner (com.youth.banner: image carousel): makes and fills the ImageView of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /** An image view with corners rounded by round px; plain ImageViews are not rounded. */
    public ImageView createImageView(Context context, int round) {
        return createImageView(context);
    }
}
