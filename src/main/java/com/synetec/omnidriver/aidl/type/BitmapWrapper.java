/*
 * Holds a Bitmap that the service fills and that Calls.result reads back into the caller's object
 * through readFromParcel, after the reply's own flag int. The bitmap is nested with a second flag
 * of its own, so a null data survives the round trip as null.
 */
package com.synetec.omnidriver.aidl.type;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * Out value of a device call: the service sets data, the caller reads it after a success.
 */
public class BitmapWrapper implements Calls.Out {
    public Bitmap data;

    public BitmapWrapper() {
    }

    public static final Creator<BitmapWrapper> CREATOR = new Creator<BitmapWrapper>() {
        public BitmapWrapper createFromParcel(Parcel in) {
            BitmapWrapper wrapper = new BitmapWrapper();
            wrapper.readFromParcel(in);
            return wrapper;
        }

        public BitmapWrapper[] newArray(int size) {
            return new BitmapWrapper[size];
        }
    };

    public void readFromParcel(Parcel in) {
        data = Calls.readTyped(in, Bitmap.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Calls.writeTyped(dest, data);
    }
}
