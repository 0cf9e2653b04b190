// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart, not served here).
// The x axis of LineChart: where its labels go, how they read and where it starts.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis {
    public enum XAxisPosition { TOP, BOTTOM }

    private ValueFormatter valueFormatter = new ValueFormatter();
    private int labelCount = 6;
    private float granularity = 1f;
    private float axisMinimum = Float.NaN;
    private float labelRotationAngle;
    /**
     * Defaults to BOTTOM here, while MPAndroidChart's x axis starts at TOP and also offers
     * BOTH_SIDED and inside positions.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public void setLabelCount(int count) { labelCount = count; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    // NaN until set: the axis then starts at the first entry.
    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getLabelRotationAngle() { return labelRotationAngle; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
}
