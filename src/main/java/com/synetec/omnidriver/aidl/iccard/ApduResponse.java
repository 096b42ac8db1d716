package com.synetec.omnidriver.aidl.iccard;

import android.os.Parcel;

import com.synetec.omnidriver.aidl.type.Calls;

/**
 * APDU response the service fills in IICCardReader.sendApdu and receiveApdu. No field of it is read on this side.
 */
public class ApduResponse implements Calls.Out {
    public static final Creator<ApduResponse> CREATOR = new Creator<ApduResponse>() {
        public ApduResponse createFromParcel(Parcel in) {
            return new ApduResponse();
        }

        public ApduResponse[] newArray(int size) {
            return new ApduResponse[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    public void readFromParcel(Parcel in) {
    }
}
