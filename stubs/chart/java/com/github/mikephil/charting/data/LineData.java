// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart, not served here).
// The lines of a chart and the look of the values written at their points.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public void addDataSet(LineDataSet set) { dataSets.add(set); }
    public List<LineDataSet> getDataSets() { return dataSets; }
    public int getValueTextColor() { return valueTextColor; }
    /**
     * Covers sets added later too; MPAndroidChart only applies it to sets already added.
     */
    public void setValueTextColor(int color) { valueTextColor = color; }
    public float getValueTextSize() { return valueTextSize; }
    public void setValueTextSize(float size) { valueTextSize = size; }
}
