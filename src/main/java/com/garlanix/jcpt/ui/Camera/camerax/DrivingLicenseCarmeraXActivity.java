/*
 * Full-screen screen for the driving-licence CameraX capture: whenever a View is set as content,
 * it switches the window to full screen and then loads the CameraX layout instead.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.garlanix.jcpt.R;

public class DrivingLicenseCarmeraXActivity extends AppCompatActivity {

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This passes a layout id, so it calls the int overload rather than this View override,
        // and the method does not recurse.
        setContentView(R.layout.activity_drivinglicense_camerax);
    }
}
