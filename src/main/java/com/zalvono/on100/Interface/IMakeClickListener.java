/*
 * MakeActivity implements all five methods and registers itself with both adapters. Note callbacks
 * index noteAdapter, and word callbacks index wordAdapter.
 */
package com.zalvono.on100.Interface;

/**
 * Clicks of the make screen's lists: note rows (MakeListAdapter) and word rows (MakeWordAdapter).
 */
public interface IMakeClickListener {
    void onClickDelete(int position);
    void onClickInputComment(int position);
    void onClickSelect(int position);
    void onClickDeleteWord(int position);
    void onClickSelectWord(int position);
}
