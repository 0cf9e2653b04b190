/*
 * Carries one message with its sender, receiver, text, type and date. Most values are fixed by the
 * constructor. Only read, accept and the public selected flag change afterwards, so a row's state
 * can be updated without rebuilding the object.
 */
package com.zalvono.on100.Structure;

import android.graphics.drawable.Drawable;

/**
 * One message of the message box. selected is set by MessageAdapter.selectedItem.
 */
public class EngMessage {
    private int iNo;
    private Drawable profile;
    private int seqNo;
    private String sender;
    private String receiver;
    private String message;
    private int type;
    private boolean read;
    private boolean accept;
    private String udtDate;
    /**
     * Not set by the constructor, so every message starts unselected.
     */
    public boolean selected;

    public EngMessage(int iNo, Drawable profile, int seqNo, String sender, String receiver, String message, int type, boolean read, boolean accept, String udtDate) {
        this.iNo = iNo;
        this.profile = profile;
        this.seqNo = seqNo;
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
        this.type = type;
        this.read = read;
        this.accept = accept;
        this.udtDate = udtDate;
    }

    public int getiNo() { return iNo; }
    public Drawable getProfile() { return profile; }
    public int getSeqNo() { return seqNo; }
    public String getSender() { return sender; }
    public String getReceiver() { return receiver; }
    public String getMessage() { return message; }
    public int getType() { return type; }
    public boolean isRead() { return read; }
    /**
     * The setters on read and accept let a click handler change those flags on the existing
     * object.
     */
    public void setRead(boolean read) { this.read = read; }
    public boolean isAccept() { return accept; }
    public void setAccept(boolean accept) { this.accept = accept; }
    public String getUdtDate() { return udtDate; }
}
