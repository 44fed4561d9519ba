// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): labels by index; the app overrides getFormattedValue.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] values;

    public IndexAxisValueFormatter() {
        values = new String[0];
    }

    /** The label at the value's index, or "" outside the labels. */
    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}
