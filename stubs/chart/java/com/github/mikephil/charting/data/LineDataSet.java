// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served here).
// The entries of one line and how LineChart draws them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;
    private int circleHoleColor = Color.WHITE;
    private int fillColor = Color.BLUE;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private boolean drawFilled;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public LineDataSet(List<Entry> entries, String label) {
        // The library turns null entries into an empty list and computes the entries' min and max
        // here; this stub keeps entries as given, null included.
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getCircleColor() { return circleColor; }
    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleHoleColor() { return circleHoleColor; }
    public void setCircleHoleColor(int color) { circleHoleColor = color; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleRadius() { return circleRadius; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
