// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): a y axis; its minimum fixes the bottom of the value range.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Same as setAxisMinimum. */
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }
}
