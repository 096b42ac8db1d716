/*
 * Result codes, zero for success and negatives for failures, each with a fixed English text.
 */
package com.pax.unifiedsdk_psp_3rd_app.sdkconstants;

import android.util.SparseArray;

public class SdkRspCode {
    public static final int SUCC = 0;
    public static final int ERR_TRANS_TIMEOUT = -1;
    public static final int ERR_TRANS_CANCEL = -2;
    public static final int ERR_TRANS_FAIL = -3;
    public static final int ERR_UNKNOWN = -101;


    /**
     * Filled once by the static block when the class loads; SparseArray keys the map by plain
     * ints, negatives included.
     */
    private static final SparseArray<String> messageMap = new SparseArray<>();

    static {
        messageMap.put(SUCC, "Transaction Successful");
        messageMap.put(ERR_TRANS_TIMEOUT, "Transaction Timeout");
        messageMap.put(ERR_TRANS_CANCEL, "Transaction Cancel");
        messageMap.put(ERR_TRANS_FAIL, "Transaction Fail");
        messageMap.put(ERR_UNKNOWN, "Unknown Error");
    }

    private SdkRspCode() {
    }

    /**
     * Any code not put into the map, for example -4, gives "UNDEFINE RESPONSE".
     */
    public static String getMessage(int code) {
        return messageMap.get(code, "UNDEFINE RESPONSE");
    }
}
