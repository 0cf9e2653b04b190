/*
 * Passes everything to ArrayAdapter, so resource must be a TextView row layout, and the
 * array-backed list cannot grow.
 */
package com.zalvono.on100.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter over a fixed array of strings, one TextView row each.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

    public MySpinnerAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }
}
