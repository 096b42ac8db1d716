/*
 * Holds the result of one swipe: two parallel arrays indexed by track number and sized by the
 * driver's track count, plus the truncated PAN.
 */
package com.meltatia.sdk.msr.impl;

import com.meltatia.jniinterface.MSRInterface;

/** The tracks read from one swipe: per track its data or its error code (0 when read). */
public class MSRTrackDataImpl {
    /**
     * Entries stay null for tracks that were never set.
     */
    private final byte[][] trackData = new byte[MSRInterface.TRACK_COUNT][];
    private final int[] trackError = new int[MSRInterface.TRACK_COUNT];
    private String truncatedPAN;

    public void setTrackError(int index, int error) {
        trackError[index] = error;
    }

    public void setTrackData(int index, byte[] data) {
        trackData[index] = data;
    }

    public void setTruncatedPAN(String pan) {
        truncatedPAN = pan;
    }

    public int getTrackError(int index) {
        return trackError[index];
    }

    public byte[] getTrackData(int index) {
        return trackData[index];
    }

    public String getTruncatedPAN() {
        return truncatedPAN;
    }
}
