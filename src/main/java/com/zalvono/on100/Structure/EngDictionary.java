/*
 * Holds one word's data for a word list row. Values are fixed at construction, and only word,
 * pronunciation, meaning and the selected flag are read back.
 */
package com.zalvono.on100.Structure;

import android.graphics.drawable.Drawable;

/**
 * One word row of a word list.
 */
public class EngDictionary {
    /**
     * Null for rows built by MakeActivity.
     */
    private Drawable icon;
    /**
     * MakeActivity.loadWords passes the note's GroupCode here and the row's SEQNO as seqNo.
     */
    private int wordCode;
    private int seqNo;
    private String nickName;
    private String word;
    private String pronSymbol;
    private String meaning;
    private boolean selected;
    private String inDate;

    public EngDictionary(Drawable icon, int wordCode, int seqNo, String nickName, String word, String pronSymbol, String meaning, boolean selected, String inDate) {
        this.icon = icon;
        this.wordCode = wordCode;
        this.seqNo = seqNo;
        this.nickName = nickName;
        this.word = word;
        this.pronSymbol = pronSymbol;
        this.meaning = meaning;
        this.selected = selected;
        this.inDate = inDate;
    }

    public String getWord() { return word; }
    public String getPronSymbol() { return pronSymbol; }
    public String getMeaning() { return meaning; }
    public boolean getSelected() { return selected; }
}
