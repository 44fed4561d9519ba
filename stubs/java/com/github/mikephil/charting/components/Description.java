// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): the chart's description text (the app passes none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
