/*
 * Holds the out value of IRFCardReader.activate, which crosses Binder as an int followed by a byte
 * array.
 */
package com.synetec.omnidriver.aidl.rfcard;

import android.os.Parcel;

import com.synetec.omnidriver.aidl.type.Calls;

/**
 * A contactless card's activation: its card type code (api/CardType values) and answer to select.
 */
public class ActivateCardResult implements Calls.Out {
    public int cardType;
    /**
     * Starts as an empty array rather than null, but readFromParcel sets it to null when a null
     * array was written.
     */
    public byte[] respData = new byte[0];

    public ActivateCardResult() {
    }

    public static final Creator<ActivateCardResult> CREATOR = new Creator<ActivateCardResult>() {
        public ActivateCardResult createFromParcel(Parcel in) {
            ActivateCardResult result = new ActivateCardResult();
            result.readFromParcel(in);
            return result;
        }

        public ActivateCardResult[] newArray(int size) {
            return new ActivateCardResult[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes; the CREATOR calls this on a fresh object.
     */
    public void readFromParcel(Parcel in) {
        cardType = in.readInt();
        respData = in.createByteArray();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cardType);
        dest.writeByteArray(respData);
    }
}
