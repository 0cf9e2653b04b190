// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart, not
// served here). The app only uses it as the element type of a list of LineDataSets.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * Empty here; the library's interface declares the line settings.
 */
public interface ILineDataSet {
}
