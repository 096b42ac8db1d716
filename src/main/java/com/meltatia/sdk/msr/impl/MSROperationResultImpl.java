package com.meltatia.sdk.msr.impl;

import com.meltatia.msr.MSROperationResult;

/** Outcome of one wait or listen: 1 with the tracks read, else the code dealWithDeviceException set. */
public class MSROperationResultImpl implements MSROperationResult {
    private int resultCode;
    private MSRTrackDataImpl trackData;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setMSTrackData(MSRTrackDataImpl trackData) {
        this.trackData = trackData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public MSRTrackDataImpl getMSTrackData() {
        return trackData;
    }
}
