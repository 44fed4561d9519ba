package com.garlanix.jcpt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * One statistics panel: a title, a ring chart of the order states with a text in its hole, and
 * a legend of five lines, each with the colour of its slice.
 */
public class StatisticsLayout extends LinearLayout {

    private TextView tvTitle;
    private RingView ringView;
    private final TextView[] describeViews = new TextView[5];
    private final View[] describeDots = new View[5];

    public StatisticsLayout(Context context) {
        this(context, null);
    }

    public StatisticsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        int pad = (int) (15 * density);
        setPadding(pad, pad, pad, pad);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        tvTitle = new TextView(context);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(HORIZONTAL);
        body.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams bodyParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bodyParams.topMargin = (int) (10 * density);
        addView(body, bodyParams);

        ringView = new RingView(context);
        int ringSize = (int) (130 * density);
        body.addView(ringView, new LayoutParams(ringSize, ringSize));

        LinearLayout legend = new LinearLayout(context);
        legend.setOrientation(VERTICAL);
        LayoutParams legendParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        legendParams.leftMargin = (int) (20 * density);
        body.addView(legend, legendParams);

        int dotSize = (int) (8 * density);
        for (int i = 0; i < describeViews.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            View dot = new View(context);
            LayoutParams dotParams = new LayoutParams(dotSize, dotSize);
            dotParams.rightMargin = (int) (6 * density);
            row.addView(dot, dotParams);
            TextView text = new TextView(context);
            text.setTextColor(0xFF666666);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = (int) (4 * density);
            legend.addView(row, rowParams);
            describeDots[i] = dot;
            describeViews[i] = text;
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCenterText(SpannableStringBuilder centerText) {
        ringView.setCenterText(centerText);
    }

    /**
     * The five legend lines, in slice order.
     */
    public void setDescribe(String first, String second, String third, String fourth, String fifth) {
        String[] texts = {first, second, third, fourth, fifth};
        for (int i = 0; i < describeViews.length; i++) {
            describeViews[i].setText(texts[i]);
        }
    }

    /**
     * The slices and their colours; colors.get(k) paints entries.get(k) and legend line k.
     */
    public void setData(List<PieEntry> entries, ArrayList<Integer> colors) {
        List<Float> values = new ArrayList<>();
        if (entries != null) {
            for (PieEntry entry : entries) {
                values.add(entry == null ? 0f : entry.getValue());
            }
        }
        List<Integer> sliceColors = colors == null ? new ArrayList<Integer>() : colors;
        ringView.setSlices(values, sliceColors);
        for (int i = 0; i < describeDots.length; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i < sliceColors.size() ? sliceColors.get(i) : Color.LTGRAY);
            describeDots[i].setBackground(dot);
        }
    }

    /**
     * Ring chart with a text in its hole.
     */
    private static class RingView extends View {
        private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private final TextView centerView;
        private List<Float> values = new ArrayList<>();
        private List<Integer> colors = new ArrayList<>();

        RingView(Context context) {
            super(context);
            slicePaint.setStyle(Paint.Style.STROKE);
            centerView = new TextView(context);
            centerView.setGravity(Gravity.CENTER);
            centerView.setTextColor(0xFF333333);
            centerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }

        void setSlices(List<Float> values, List<Integer> colors) {
            this.values = values;
            this.colors = colors;
            invalidate();
        }

        void setCenterText(CharSequence text) {
            centerView.setText(text);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float size = Math.min(getWidth(), getHeight());
            float stroke = size * 0.14f;
            slicePaint.setStrokeWidth(stroke);
            float left = (getWidth() - size) / 2f + stroke / 2f;
            float top = (getHeight() - size) / 2f + stroke / 2f;
            oval.set(left, top, left + size - stroke, top + size - stroke);

            float total = 0f;
            for (Float v : values) {
                total += Math.max(0f, v);
            }
            if (total > 0f) {
                float start = -90f;
                for (int i = 0; i < values.size(); i++) {
                    float sweep = Math.max(0f, values.get(i)) / total * 360f;
                    slicePaint.setColor(i < colors.size() ? colors.get(i) : Color.LTGRAY);
                    canvas.drawArc(oval, start, sweep, false, slicePaint);
                    start += sweep;
                }
            } else {
                slicePaint.setColor(Color.LTGRAY);
                canvas.drawArc(oval, 0f, 360f, false, slicePaint);
            }

            int hole = (int) (size - 2 * stroke);
            if (hole > 0) {
                int spec = MeasureSpec.makeMeasureSpec(hole, MeasureSpec.EXACTLY);
                centerView.measure(spec, spec);
                centerView.layout(0, 0, hole, hole);
                int save = canvas.save();
                canvas.translate((getWidth() - hole) / 2f, (getHeight() - hole) / 2f);
                centerView.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }
}
