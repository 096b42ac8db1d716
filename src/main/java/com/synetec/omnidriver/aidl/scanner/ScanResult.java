/*
 * Holds one decoded text as a Parcelable, so it can cross binder inside OnScanListener.onSuccess.
 * writeToParcel and the CREATOR write and read the single string field, so they must stay in step.
 */
package com.synetec.omnidriver.aidl.scanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A decoded code, delivered by OnScanListener.onSuccess.
 */
public class ScanResult implements Parcelable {
    public String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in.readString());
        }

        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }
}
