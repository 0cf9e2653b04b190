/*
 * Holds one ranking row that the constructor sets once; only the icon, nickname and study score
 * can be read back.
 */
package com.zalvono.on100.Structure;

import android.graphics.drawable.Drawable;

/**
 * One ranking row. type is the trophy icon picked from the rank.
 */
public class EngUserRank {
    private Drawable type;
    /**
     * rank has no getter, so callers see it only through the icon stored in type.
     */
    private int rank;
    private String nickName;
    private int studyScore;

    public EngUserRank(Drawable type, int rank, String nickName, int studyScore) {
        this.type = type;
        this.rank = rank;
        this.nickName = nickName;
        this.studyScore = studyScore;
    }

    public Drawable getType() { return type; }
    public String getNickName() { return nickName; }
    public int getStudyScore() { return studyScore; }
}
