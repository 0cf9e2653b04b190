/*
 * Holds one note's metadata for list rows. MakeActivity builds its rows through the adapter, moves
 * the selected flag between them, and edits content in place before uploading it. Only groupCode,
 * groupName, groupType, selected, studied, tested, hitCount and content can change after
 * construction; the rest stay fixed.
 */
package com.zalvono.on100.Structure;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * One note (word group) row of a note list. It travels to StudyActivity in the Intent extra
 * "EngNoteList"; the icon is transient and arrives as null.
 */
public class EngNoteList implements Serializable {
    private transient Drawable groupIcon;
    private int groupCode;
    private String groupName;
    private int groupCount;
    /**
     * MakeActivity stores the MakeNoteList Type column here, which is 1 for the notes it creates.
     */
    private int groupType;
    private int isPublic;
    /**
     * In MakeActivity this marks the note whose words are shown, and deleting a marked note also
     * clears the word list.
     */
    private boolean selected;
    private String nickName;
    private int studied;
    private int tested;
    private int hitCount;
    /**
     * Edited through MakeActivity's comment dialog and sent as _Content when the note is uploaded.
     */
    private String content;
    /**
     * Date from comm.getDate at creation; MakeActivity lists local notes newest first by this
     * value.
     */
    private String udtDate;
    /**
     * Row of the list the note was taken from, set by the caller before a dialog.
     */
    public int position;

    /**
     * Leaves every field at its default value of 0, null or false, and position at 0.
     */
    public EngNoteList() {}

    public EngNoteList(Drawable groupIcon, int groupCode, String groupName, int groupCount, int groupType, int isPublic, boolean selected, String nickName, int studied, int tested, int hitCount, String content, String udtDate) {
        this.groupIcon = groupIcon;
        this.groupCode = groupCode;
        this.groupName = groupName;
        this.groupCount = groupCount;
        this.groupType = groupType;
        this.isPublic = isPublic;
        this.selected = selected;
        this.nickName = nickName;
        this.studied = studied;
        this.tested = tested;
        this.hitCount = hitCount;
        this.content = content;
        this.udtDate = udtDate;
    }

    public Drawable getGroupIcon() { return groupIcon; }
    public int getGroupCode() { return groupCode; }
    public void setGroupCode(int groupCode) { this.groupCode = groupCode; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    public int getGroupCount() { return groupCount; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public int getIsPublic() { return isPublic; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getNickName() { return nickName; }
    public int getStudied() { return studied; }
    public void setStudied(int studied) { this.studied = studied; }
    public int getTested() { return tested; }
    public void setTested(int tested) { this.tested = tested; }
    public int getHitCount() { return hitCount; }
    public void setHitCount(int hitCount) { this.hitCount = hitCount; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUdtDate() { return udtDate; }
}
