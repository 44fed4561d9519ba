/*
 * Shows a popup just below an anchor view, holding a zoomable example image and a confirm button.
 * The popup closes when the button is tapped, or on a touch outside it, which the background and
 * outside-touch settings allow.
 */
package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.AutoDirectionView;

import me.relex.photodraweeview.PhotoDraweeView;

public class PopWindowUtil {

  public static void showDrivingCameraExample(final Activity context, View view, int width, int height) {
    LayoutInflater mLayoutInflater = context.getLayoutInflater();
    View mView = mLayoutInflater.inflate(R.layout.pop_driving_camera_example, null);
    PhotoDraweeView photoDraweeView = mView.findViewById(R.id.pdv);
    photoDraweeView.setImageResource(R.drawable.xszexample);
    final AutoDirectionView tvKnow = mView.findViewById(R.id.tvKnow);
    tvKnow.setTitle("我知道了", true);

    // The caller supplies the size. The popup starts non-focusable and is made focusable before it
    // is shown.
    final PopupWindow mPopupWindow = new PopupWindow(mView, width, height, false);
    mPopupWindow.setOutsideTouchable(true);
    //设置只有这个才能响应事件，触摸外部可去除
    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    mPopupWindow.setFocusable(true);
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
      }
    });
    tvKnow.setOnClickListener(v -> {
              mPopupWindow.dismiss();
            }
    );
    // Anchored at the view's left edge and 1 dp lower, with the offset converted to pixels by
    // ScreenUtils.dip2px.
    mPopupWindow.showAsDropDown(view, 0,ScreenUtils.dip2px(context, 1.0F));
  }
}
