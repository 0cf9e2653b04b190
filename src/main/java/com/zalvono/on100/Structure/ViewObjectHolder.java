/*
 * The constructor stores nothing from its view, so the two icons and three texts stay null until
 * the adapter assigns them.
 */
package com.zalvono.on100.Structure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one word row, kept in the row's tag. The adapter fills the fields.
 */
public class ViewObjectHolder {
    public ImageView ivIcon1;
    public ImageView ivIcon2;
    public TextView tvText1;
    public TextView tvText2;
    public TextView tvText3;

    public ViewObjectHolder(View itemView) {}
}
