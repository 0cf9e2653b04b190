/*
 * Holds one notice's icon, id, author, title, body, attachment name and update time. Every field
 * is set once by the constructor and only read afterwards, since the class has no setters.
 */
package com.zalvono.on100.Structure;

import android.graphics.drawable.Drawable;

/**
 * One notice row. type is the pin icon picked from the notice weight.
 */
public class EngNotice {
    private Drawable type;
    private int idx;
    /**
     * weight has no getter, so callers see it only through the icon stored in type.
     */
    private int weight;
    private String nickName;
    private String title;
    private String content;
    private String fileName;
    /**
     * udtDate is kept as the string it was given, with no parsing or format check.
     */
    private String udtDate;

    public EngNotice(Drawable type, int idx, int weight, String nickName, String title, String content, String fileName, String udtDate) {
        this.type = type;
        this.idx = idx;
        this.weight = weight;
        this.nickName = nickName;
        this.title = title;
        this.content = content;
        this.fileName = fileName;
        this.udtDate = udtDate;
    }

    public Drawable getType() { return type; }
    public int getIdx() { return idx; }
    public String getNickName() { return nickName; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getFileName() { return fileName; }
    public String getUdtDate() { return udtDate; }
}
