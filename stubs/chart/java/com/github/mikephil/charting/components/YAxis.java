// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served here).
// A value axis of LineChart: its colours and what of it is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis {
    private int textColor = Color.BLACK;
    private int gridColor = Color.GRAY;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public int getGridColor() { return gridColor; }
    /**
     * This stub's chart also draws the axis line in this colour, where MPAndroidChart uses a
     * separate axis line colour.
     */
    public void setGridColor(int color) { gridColor = color; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
}
