/*
 * Holds one mentor row. Every field except selected is set once in the constructor, and only the
 * profile, name, date and bType can be read back.
 */
package com.zalvono.on100.Structure;

import android.graphics.drawable.Drawable;

/**
 * One mentor or mentee row. bType true marks a search result that can be requested as mentor.
 * selected is set by MentorAdapter.selectedItem.
 */
public class MentorList {
    /**
     * iNo and iType are stored but have no getters.
     */
    private int iNo;
    private Drawable profile;
    private String mentor;
    private String date;
    private boolean bType;
    private int iType;
    /**
     * selected is public and starts false; callers flip it directly.
     */
    public boolean selected;

    public MentorList(int iNo, Drawable profile, String mentor, String date, boolean bType, int iType) {
        this.iNo = iNo;
        this.profile = profile;
        this.mentor = mentor;
        this.date = date;
        this.bType = bType;
        this.iType = iType;
    }

    public Drawable getProfile() { return profile; }
    public String getMentor() { return mentor; }
    public String getDate() { return date; }
    public boolean isbType() { return bType; }
}
