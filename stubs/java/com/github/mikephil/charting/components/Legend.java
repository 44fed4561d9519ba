// Stand-in for MPAndroidChart (com.github.mikephil.charting: the app's price trend line chart and pie entries): the legend; when enabled the chart draws each data set's colour and label.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
