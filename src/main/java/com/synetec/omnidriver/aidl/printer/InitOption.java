package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of IVectorPrinter.init. No field of it is read on this side.
 */
public class InitOption implements Parcelable {
    public static final Creator<InitOption> CREATOR = new Creator<InitOption>() {
        public InitOption createFromParcel(Parcel in) {
            return new InitOption();
        }

        public InitOption[] newArray(int size) {
            return new InitOption[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
