/*
 * Rows report a tap by position and list type, and onClickMenu also carries an int menu code.
 */
package com.zalvono.on100.Interface;

/**
 * Clicks of a note list row (NoteListAdapter). thread is the list type: 0 shared notes, 1 local
 * notes.
 */
public interface IItemClickListener {
    void onClickMenu(int position, int thread, int menu);
    void onClickHeader(int position, int thread);
    void onClickMessage(int position, int thread);
}
