package com.synetec.omnidriver.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Style of ICanvasPrinter.renderImage. No field of it is read on this side.
 */
public class ImageStyle implements Parcelable {
    public static final Creator<ImageStyle> CREATOR = new Creator<ImageStyle>() {
        public ImageStyle createFromParcel(Parcel in) {
            return new ImageStyle();
        }

        public ImageStyle[] newArray(int size) {
            return new ImageStyle[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
