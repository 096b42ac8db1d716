package com.synetec.omnidriver.aidl.type;

import android.os.Parcel;

/**
 * Out value of a device call: the service sets data, the caller reads it after a success.
 */
public class IntWrapper implements Calls.Out {
    public int data;

    public IntWrapper() {
    }

    public static final Creator<IntWrapper> CREATOR = new Creator<IntWrapper>() {
        public IntWrapper createFromParcel(Parcel in) {
            IntWrapper wrapper = new IntWrapper();
            wrapper.readFromParcel(in);
            return wrapper;
        }

        public IntWrapper[] newArray(int size) {
            return new IntWrapper[size];
        }
    };

    public void readFromParcel(Parcel in) {
        data = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data);
    }
}
