// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): one pie slice's value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
