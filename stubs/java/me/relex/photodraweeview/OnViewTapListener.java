// Stand-in for PhotoDraweeView (me.relex.photodraweeview: zoomable Fresco image view): tap callback with the tap position.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
