/*
 * Carries a status code and a message back from every device call. Calls.reply writes it on the
 * service side and Calls.result reads it in the proxy.
 */
package com.synetec.omnidriver.aidl.type;

import android.os.Parcel;
import android.os.Parcelable;
import com.synetec.omnidriver.api.Error;

/**
 * The answer of every device call: code 0 is success, any other code is the module's error code
 * (api/Error.kt) with the service's message.
 */
public class ResultWrapper implements Parcelable {
    private final int code;
    private final String message;

    public ResultWrapper(int code, String message) {
        this.code = code;
        // Null becomes empty, so getMessage never returns null, even after a parcel round trip
        // where the string read back is null.
        this.message = message == null ? "" : message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        // Success depends only on equality with Error.NONE; the message plays no part.
        return code == Error.NONE;
    }

    public boolean isFail() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "ResultWrapper{code=" + code + ", message=" + message + "}";
    }

    public static final Creator<ResultWrapper> CREATOR = new Creator<ResultWrapper>() {
        public ResultWrapper createFromParcel(Parcel in) {
            // Reads the code and then the message, the order writeToParcel writes them.
            return new ResultWrapper(in.readInt(), in.readString());
        }

        public ResultWrapper[] newArray(int size) {
            return new ResultWrapper[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
