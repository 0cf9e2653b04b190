/*
 * Handlers get the row's ViewHolder and the tapped View as well as the position, so they can
 * update that row's views directly.
 */
package com.zalvono.on100.Interface;

import android.view.View;

import com.zalvono.on100.Adapter.MessageAdapter;

/**
 * Clicks of a message row: the row itself, and its accept button.
 */
public interface IItemMessageClickListener {
    void onClickEvent(MessageAdapter.ViewHolder holder, View view, int position);
    void onClickAddDel(MessageAdapter.ViewHolder holder, View view, int position);
}
