/*
 * Shows one large text view that acts as a button. Each tap calls FileUtils.deleteFileAsyn on a
 * fixed path and prints how many milliseconds passed.
 */
package com.garlanix.jcpt;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garlanix.jcpt.Utils.FileUtils;

public class TestDeleteFile extends AppCompatActivity {
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textView = new TextView(this);
        setContentView(textView);
        textView.setText("删除");
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(50);
        textView.setOnClickListener(v -> {
            // The timer covers only the deleteFileAsyn call, so the printed figure is how long
            // that call takes to return.
            long start = System.currentTimeMillis();
            FileUtils.deleteFileAsyn("/JZGOrg/deletetest");
            System.out.println("执行时间："+(System.currentTimeMillis()-start));
        });
    }
}
