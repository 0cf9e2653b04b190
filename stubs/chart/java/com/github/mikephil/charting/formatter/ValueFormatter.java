// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart, not served
// here). Turns a value into the text drawn for it.
package com.github.mikephil.charting.formatter;

public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
