package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Text format of IVectorPrinter.setFormat. No field of it is read on this side.
 */
public class TextFormat implements Parcelable {
    public static final Creator<TextFormat> CREATOR = new Creator<TextFormat>() {
        public TextFormat createFromParcel(Parcel in) {
            return new TextFormat();
        }

        public TextFormat[] newArray(int size) {
            return new TextFormat[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
