/*
 * Shared constants: an intent action string, a request code, Bundle key names, and the numeric
 * command values 1 to 12.
 */
package com.pax.unifiedsdk_psp_3rd_app.sdkconstants;

public class SdkConstants {

    public static final String ACTION = "android.pax.payment.entry";
    public static final int REQUEST_CODE = 100;

    public static final String SDK_VERSION = "sdk_version";

    public static final String COMMAND_TYPE = "command_type";
    /**
     * Same text as the key BaseResponse writes its app id under.
     */
    public static final String APP_ID = "app_id";
    public static final String APP_PACKAGE = "app_package";

    /**
     * Command values are distinct and consecutive, so a new command needs a number not already
     * listed here.
     */
    public static final int PRE_AUTH = 1;
    public static final int PURCHASE = 2;
    public static final int UNI_REVERSAL = 3;
    public static final int REFUND = 4;
    public static final int SETTLE = 5;
    public static final int REPRINT_TRANS = 6;
    public static final int REPRINT_TOTAL = 7;
    public static final int OFFLINE = 8;
    public static final int COMM_CONNECT = 9;
    public static final int COMM_DISCONNECT = 10;
    public static final int SETTING = 11;
    public static final int PRINT_BITMAP = 12;

    public static final int SDK_VERSION_VALUE = 0x01;

}
