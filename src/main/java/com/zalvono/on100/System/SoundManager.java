/*
 * Callers first add sounds by slot index, then play and pause by the same index; both maps are
 * keyed by that index.
 */
package com.zalvono.on100.System;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short effect sounds through the given SoundPool. Each slot holds one loaded raw resource
 * and the stream it last played.
 */
public class SoundManager {
    private Context mContext;
    private SoundPool mSoundPool;
    private SparseIntArray mSoundMap = new SparseIntArray();
    private SparseIntArray mStreamMap = new SparseIntArray();

    public SoundManager(Context context, SoundPool soundPool) {
        mContext = context;
        mSoundPool = soundPool;
    }

    public void addSound(int index, int resId) {
        // load returns a sound id at once while loading continues, so playing before it finishes
        // can fail.
        mSoundMap.put(index, mSoundPool.load(mContext, resId, 1));
    }

    /**
     * Returns the stream id, 0 when it could not play.
     */
    public int playSound(int index) {
        // An unknown index reads sound id 0 from the map, and that id cannot play. Plays at full
        // volume on both sides, priority 1, no loop, normal rate.
        int streamId = mSoundPool.play(mSoundMap.get(index), 1f, 1f, 1, 0, 1f);
        mStreamMap.put(index, streamId);
        return streamId;
    }

    public void pauseSound(int index) {
        // Pauses only the stream this slot last started; an earlier stream from the same slot
        // keeps playing.
        mSoundPool.pause(mStreamMap.get(index));
    }
}
