package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shape drawn by ICanvasPrinter.renderShape. No field of it is read on this side.
 */
public class ShapeStyle implements Parcelable {
    public static final Creator<ShapeStyle> CREATOR = new Creator<ShapeStyle>() {
        public ShapeStyle createFromParcel(Parcel in) {
            return new ShapeStyle();
        }

        public ShapeStyle[] newArray(int size) {
            return new ShapeStyle[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
