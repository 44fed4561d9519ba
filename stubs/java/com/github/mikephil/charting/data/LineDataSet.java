// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): one line: its points and how they are drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float valueTextSize = 9f;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> circleColors = new ArrayList<>();

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
        circleColors.add(0xFF8CEAFF);
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** Line width in dp (clamped to 0.2..10). */
    public void setLineWidth(float width) {
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Point radius in dp. */
    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** Points are drawn filled; there is no hole to draw. */
    public void setDrawCircleHole(boolean enabled) {
    }

    /** Only used by the legend form, which this chart draws as a square. */
    public void setFormLineWidth(float width) {
    }

    /** No highlighting is drawn, so there is no indicator to turn off. */
    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    /** Only the line is drawn; the area below it stays empty. */
    public void setDrawFilled(boolean filled) {
    }

    /** Value text size in sp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** Segment colours, used in turn from the first segment. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Point colours, used in turn from the first point. */
    public void setCircleColors(List<Integer> colors) {
        circleColors = colors;
    }

    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }
}
