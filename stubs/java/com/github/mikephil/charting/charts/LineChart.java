// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): a static line chart that draws its data sets, axis, labels and values with Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Holds a LineData and draws it: one polyline per data set (segment colours in turn), filled
 * points, point values, the x axis with its labels, and optional borders and legend. The x range
 * is the x axis minimum/maximum when set, else the data's; the y range starts at the left axis
 * minimum when set. It has no touch handling: the chart always shows all of its data.
 */
public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private boolean drawBorders;
    private float borderWidth = 1f;
    private int borderColor = Color.BLACK;
    private float extraTopOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Re-reads the data's range before the next draw. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** This chart draws no description text, so none (null) is what it shows. */
    public void setDescription(Description description) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    /** Extra space above the data in dp. */
    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    /** The y range is always computed from the data, so it already scales to the points. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    /** No grid background is drawn. */
    public void setDrawGridBackground(boolean enabled) {
    }

    /** The chart takes no touches. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** The chart cannot be zoomed. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The chart cannot be dragged. */
    public void setDragEnabled(boolean enabled) {
    }

    /** The chart is never zoomed, so it always fits its view. */
    public void fitScreen() {
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelSize = sp(10);
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float bottomSpace = xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelSize * 1.8f : 0;
        float topSpace = dp(extraTopOffset) + dp(10)
                + (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelSize * 1.8f : 0);
        content.set(getPaddingLeft() + dp(10), getPaddingTop() + topSpace,
                getWidth() - getPaddingRight() - dp(10), getHeight() - getPaddingBottom() - bottomSpace - dp(4));
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            paint.setStrokeWidth(dp(borderWidth));
            canvas.drawRect(content, paint);
        }

        boolean hasData = data != null && data.getEntryCount() > 0;
        float xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : hasData ? data.getXMin() : 0f;
        float xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : hasData ? data.getXMax() : 1f;
        if (xMax <= xMin) xMax = xMin + 1f;
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : hasData ? data.getYMin() : 0f;
        float yMax = hasData ? data.getYMax() : 1f;
        if (yMax <= yMin) yMax = yMin + 1f;
        yMax += (yMax - yMin) * 0.1f;

        drawXAxis(canvas, xMin, xMax, labelSize);
        if (!hasData) return;

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            for (int i = 1; i < entries.size(); i++) {
                paint.setColor(set.getColor(i - 1));
                canvas.drawLine(px(entries.get(i - 1).getX(), xMin, xMax), py(entries.get(i - 1).getY(), yMin, yMax),
                        px(entries.get(i).getX(), xMin, xMax), py(entries.get(i).getY(), yMin, yMax), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = px(e.getX(), xMin, xMax);
                float y = py(e.getY(), yMin, yMax);
                paint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawValuesEnabled()) {
                    ValueFormatter f = set.getValueFormatter();
                    String text = f != null ? f.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                    if (text != null) {
                        paint.setColor(set.getValueTextColor());
                        paint.setTextSize(sp(set.getValueTextSize()));
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(4), paint);
                    }
                }
            }
        }

        if (legend.isEnabled()) {
            float lx = content.left;
            float ly = getHeight() - getPaddingBottom() - dp(2);
            paint.setTextSize(labelSize);
            paint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(0));
                canvas.drawRect(lx, ly - labelSize * 0.8f, lx + labelSize * 0.8f, ly, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), lx + labelSize, ly, paint);
                lx += labelSize * 2 + paint.measureText(set.getLabel());
            }
        }
    }

    private void drawXAxis(Canvas canvas, float xMin, float xMax, float labelSize) {
        if (!xAxis.isEnabled()) return;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? content.bottom : content.top;
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, axisY, content.right, axisY, paint);
        }
        // Labels on whole x values, about labelCount of them.
        float step = Math.max(1f, (float) Math.ceil((xMax - xMin) / xAxis.getLabelCount()));
        for (float v = (float) Math.ceil(xMin); v <= xMax; v += step) {
            float x = px(v, xMin, xMax);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFFE0E0E0);
                paint.setStrokeWidth(Math.min(xAxis.getGridLineWidth(), dp(10)));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                ValueFormatter f = xAxis.getValueFormatter();
                String text = f != null ? f.getFormattedValue(v) : String.valueOf((int) v);
                if (text == null) continue;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(labelSize);
                float half = paint.measureText(text) / 2;
                if (xAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(content.left + half, Math.min(content.right - half, x));
                }
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, bottom ? content.bottom + labelSize * 1.4f : content.top - labelSize * 0.5f, paint);
            }
        }
    }

    private float px(float x, float min, float max) {
        return content.left + (x - min) / (max - min) * content.width();
    }

    private float py(float y, float min, float max) {
        return content.bottom - (y - min) / (max - min) * content.height();
    }
}
