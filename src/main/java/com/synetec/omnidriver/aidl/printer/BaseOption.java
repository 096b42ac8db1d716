package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of ICanvasPrinter.init. No field of it is read on this side.
 */
public class BaseOption implements Parcelable {
    public static final Creator<BaseOption> CREATOR = new Creator<BaseOption>() {
        public BaseOption createFromParcel(Parcel in) {
            return new BaseOption();
        }

        public BaseOption[] newArray(int size) {
            return new BaseOption[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
