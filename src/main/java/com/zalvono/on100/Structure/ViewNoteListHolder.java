/*
 * The constructor ignores its view and leaves every field null, so the adapter must assign each
 * view it later reads, and any field it does not use stays null.
 */
package com.zalvono.on100.Structure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one note row, kept in the row's tag. The adapter fills the fields it uses.
 */
public class ViewNoteListHolder {
    public ImageView ivIcon;
    public TextView tvGroupName;
    public TextView tvGroupCount;
    public TextView tvNickName;
    public TextView tvInputComment;
    public TextView tvUpDate;
    public ImageView imgShare;

    public ViewNoteListHolder(View itemView) {}
}
