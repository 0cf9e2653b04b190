/*
 * Mutable record with public fields; every score starts at zero until a caller sets it.
 */
package com.zalvono.on100.Structure;

/**
 * A member's scores by kind: made notes, downloads, studies and tests.
 */
public class MemberScore {
    public int iMakeScore;
    public int iDownScore;
    public int iStudyScore;
    public int iTestScore;
}
