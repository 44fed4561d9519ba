/*
 * Shows a single-choice list whose options, preselected index, title and result code come from
 * Intent extras, and returns the chosen text and index to the caller. onCreate reads the extras,
 * and setRadio then builds one RadioButton per option, using the option's index as its id. The
 * check listener stores that id as currentCheckPos and calls data_back, which sets the result and
 * finishes, so a single tap closes the screen. The back key also goes through data_back and
 * returns the incoming index unchanged, or -1.
 */
package com.garlanix.jcpt.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;

public class RadioActivity1 extends BaseActivity {

    TextView radio_title;

    RadioGroup radioGroup_traddition;

    /**
     * -1 means no option is chosen. data_back then returns the index but no text.
     */
    int currentCheckPos = -1;// 当前被选中的按钮位置

    /**
     * Comes from the "activity_radioGroup" extra. setRadio reads its length, so the caller must
     * supply it.
     */
    private String[] currentRadioGroup;// 当前的数据源

    int requestCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio1);

        radio_title = findViewById(R.id.radio_title);
        radioGroup_traddition = findViewById(R.id.radioGroup_traddition);
        requestCode = getIntent().getIntExtra("requestCode", 0);

        currentCheckPos = getIntent().getIntExtra("activity_radio_pos", -1);
        currentRadioGroup = getIntent().getStringArrayExtra("activity_radioGroup");
        radio_title.setText(getIntent().getStringExtra("activity_radio_title"));
        setRadio();
    }

    public void setRadio() {
        // Because ids equal the array indices, the listener's checkedId is the index itself:
        // tapping the third option gives id 2 and currentCheckPos 2.
        for (int i = 0; i < currentRadioGroup.length; i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.radio);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            RadioButton rb = new RadioButton(getApplicationContext());

            rb.setBackgroundResource(R.drawable.radio_bj);

            // The preselected button is checked before the change listener is attached at the end
            // of the loop, so the initial selection does not call data_back and close the screen.
            if (i == currentCheckPos)
                rb.setChecked(true);
            rb.setText(currentRadioGroup[i]);

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            rb.setTextAppearance(appContext, R.style.small_grey_text_style);
            rb.setPadding(0, 0, 50, 0);
            // The transparent button drawable hides the standard circle. The radio drawable is
            // drawn on the right instead, with 50px of right padding.
            rb.setButtonDrawable(android.R.color.transparent);
            rb.setCompoundDrawables(null, null, drawable, null);
            rb.setId(i);
            radioGroup_traddition.addView(rb);

        }
        radioGroup_traddition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                currentCheckPos = checkedId;
                data_back();
            }
        });

    }

    /**
     * Returns the pixel width of the text at the given size, using a default TextPaint with no
     * typeface or density set.
     */
    public static float GetTextWidth(String sText, float size) {
        TextPaint textpaint = new TextPaint();
        textpaint.setTextSize(size);
        return textpaint.measureText(sText);

    }

    public void act_radio_top_back(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void data_back() {
        Intent data = new Intent();
        // nothing may be selected yet when leaving with the back key
        if (currentCheckPos >= 0 && currentCheckPos < currentRadioGroup.length) {
            data.putExtra("activity_radio",
                    currentRadioGroup[currentCheckPos]);
        }
        data.putExtra("activity_radio_pos", currentCheckPos);
        // The incoming requestCode is passed as the result code, so the caller must compare
        // resultCode with it rather than with RESULT_OK.
        setResult(requestCode, data);
        finish();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted here so the current selection is always returned before the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            data_back();
            finish();
        }
        return false;
    }
}
