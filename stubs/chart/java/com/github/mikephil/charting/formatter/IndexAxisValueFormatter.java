// Stand-in for com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart,
// not served here). The label of x value i is the i-th given label; no label is blank.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // The library blanks non-whole values; here 1.6 gives label 2.
        return index >= 0 && index < mValues.length ? mValues[index] : "";
    }
}
