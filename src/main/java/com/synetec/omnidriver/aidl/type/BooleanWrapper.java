package com.synetec.omnidriver.aidl.type;

import android.os.Parcel;

/**
 * Out value of a device call: the service sets data, the caller reads it after a success.
 */
public class BooleanWrapper implements Calls.Out {
    public boolean data;

    public BooleanWrapper() {
    }

    public static final Creator<BooleanWrapper> CREATOR = new Creator<BooleanWrapper>() {
        public BooleanWrapper createFromParcel(Parcel in) {
            BooleanWrapper wrapper = new BooleanWrapper();
            wrapper.readFromParcel(in);
            return wrapper;
        }

        public BooleanWrapper[] newArray(int size) {
            return new BooleanWrapper[size];
        }
    };

    public void readFromParcel(Parcel in) {
        data = in.readInt() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data ? 1 : 0);
    }
}
