package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of ICanvasPrinter.renderQrCode. No field of it is read on this side.
 */
public class QrCodeStyle implements Parcelable {
    public static final Creator<QrCodeStyle> CREATOR = new Creator<QrCodeStyle>() {
        public QrCodeStyle createFromParcel(Parcel in) {
            return new QrCodeStyle();
        }

        public QrCodeStyle[] newArray(int size) {
            return new QrCodeStyle[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
