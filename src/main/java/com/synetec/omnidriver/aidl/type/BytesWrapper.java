package com.synetec.omnidriver.aidl.type;

import android.os.Parcel;

/**
 * Out value of a device call: the service sets data, the caller reads it after a success.
 */
public class BytesWrapper implements Calls.Out {
    public byte[] data = new byte[0];

    public BytesWrapper() {
    }

    public static final Creator<BytesWrapper> CREATOR = new Creator<BytesWrapper>() {
        public BytesWrapper createFromParcel(Parcel in) {
            BytesWrapper wrapper = new BytesWrapper();
            wrapper.readFromParcel(in);
            return wrapper;
        }

        public BytesWrapper[] newArray(int size) {
            return new BytesWrapper[size];
        }
    };

    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
