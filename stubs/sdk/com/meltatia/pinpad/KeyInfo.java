package com.meltatia.pinpad;

/** Replacement of the device SDK's PIN pad key reference. */
public class KeyInfo {
    public int masterKeyID;
    public int keyID;

    public KeyInfo(int masterKeyID, int keyID) {
        this.masterKeyID = masterKeyID;
        this.keyID = keyID;
    }
}
