/*
 * Parcelable style object that carries no data. writeToParcel writes nothing and createFromParcel
 * reads nothing, so a BarcodeStyle sent with renderBarCode arrives as a new empty instance. It
 * also leaves the Parcel position unchanged for any argument after it.
 */
package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of ICanvasPrinter.renderBarCode. No field of it is read on this side.
 */
public class BarcodeStyle implements Parcelable {
    public static final Creator<BarcodeStyle> CREATOR = new Creator<BarcodeStyle>() {
        public BarcodeStyle createFromParcel(Parcel in) {
            return new BarcodeStyle();
        }

        public BarcodeStyle[] newArray(int size) {
            return new BarcodeStyle[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
