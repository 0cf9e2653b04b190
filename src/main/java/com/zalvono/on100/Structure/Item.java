/*
 * Mutable record with public fields; callers set and read viewType, viewID and text directly.
 */
package com.zalvono.on100.Structure;

/**
 * One view of a board text: viewType 1 is an image (text is its file name), 2 an edit (text is
 * its content).
 */
public class Item {
    public int viewType;
    public int viewID;
    public String text;
}
