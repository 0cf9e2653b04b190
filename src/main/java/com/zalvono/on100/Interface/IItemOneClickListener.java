/*
 * Implementers must supply both onClickEvent overloads. The holder-based overload lets a handler
 * change the tapped row's views in place.
 */
package com.zalvono.on100.Interface;

import android.view.View;

import com.zalvono.on100.Adapter.MentorAdapter;

/**
 * Clicks of a mentor row (the row and its add/remove button) and of a plain list row by position.
 */
public interface IItemOneClickListener {
    void onClickEvent(MentorAdapter.ViewHolder holder, View view, int position);
    void onClickEvent(int position);
    void onClickAddDel(MentorAdapter.ViewHolder holder, View view, int position);
}
