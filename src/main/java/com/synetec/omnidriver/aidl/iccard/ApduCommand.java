package com.synetec.omnidriver.aidl.iccard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APDU command of IICCardReader.sendApdu and receiveApdu. No field of it is read on this side.
 */
public class ApduCommand implements Parcelable {
    public static final Creator<ApduCommand> CREATOR = new Creator<ApduCommand>() {
        public ApduCommand createFromParcel(Parcel in) {
            return new ApduCommand();
        }

        public ApduCommand[] newArray(int size) {
            return new ApduCommand[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
