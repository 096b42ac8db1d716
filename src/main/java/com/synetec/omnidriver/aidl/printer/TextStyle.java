package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of ICanvasPrinter.renderText. No field of it is read on this side.
 */
public class TextStyle implements Parcelable {
    public static final Creator<TextStyle> CREATOR = new Creator<TextStyle>() {
        public TextStyle createFromParcel(Parcel in) {
            return new TextStyle();
        }

        public TextStyle[] newArray(int size) {
            return new TextStyle[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
