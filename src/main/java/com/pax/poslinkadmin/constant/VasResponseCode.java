package com.pax.poslinkadmin.constant;

/**
 * Codes are three-digit strings: "200" to "213" in sequence, then "255" for UNKNOWN_ERROR. Codes
 * "214" to "254" match nothing.
 */
public enum VasResponseCode {
    /**
     * Not set vas response code.
     */
    NOT_SET(""),

    /**
     * Vas ok vas response code.
     */
    VAS_OK("200"),

    /**
     * Vas ose error vas response code.
     */
    VAS_OSE_ERROR("201"),

    /**
     * Vas get data command error vas response code.
     */
    VAS_GET_DATA_COMMAND_ERROR("202"),

    /**
     * Vas issue need to start payment vas response code.
     */
    VAS_ISSUE_NEED_TO_START_PAYMENT("203"),

    /**
     * App version too low vas response code.
     */
    APP_VERSION_TOO_LOW("204"),

    /**
     * Skip protocol in vas mode vas response code.
     */
    SKIP_PROTOCOL_IN_VAS_MODE("205"),

    /**
     * Skip protocol and no data forthcoming in dual mode vas response code.
     */
    SKIP_PROTOCOL_AND_NO_DATA_FORTHCOMING_IN_DUAL_MODE("206"),

    /**
     * Skip protocol and no data forthcoming in single mode vas response code.
     */
    SKIP_PROTOCOL_AND_NO_DATA_FORTHCOMING_IN_SINGLE_MODE("207"),

    /**
     * Vas data not found vas response code.
     */
    VAS_DATA_NOT_FOUND("208"),

    /**
     * Vas data not active vas response code.
     */
    VAS_DATA_NOT_ACTIVE("209"),

    /**
     * User intervention required on mobile device vas response code.
     */
    USER_INTERVENTION_REQUIRED_ON_MOBILE_DEVICE("210"),

    /**
     * The merchant id is null vas response code.
     */
    THE_MERCHANT_ID_IS_NULL("211"),

    /**
     * Vas get key error vas response code.
     */
    VAS_GET_KEY_ERROR("212"),

    /**
     * Vas data decryption error vas response code.
     */
    VAS_DATA_DECRYPTION_ERROR("213"),

    /**
     * Unknown error vas response code.
     */
    UNKNOWN_ERROR("255"),
    ;

    /**
     * The code is kept as a string, so a numeric code must be formatted without padding or sign
     * before lookup. For example, "0200" does not find VAS_OK.
     */
    private String index;

    VasResponseCode(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }


    /**
     * Gets value by index.
     *
     * @param index the index
     * @return the value by index
     */
    public static VasResponseCode getValueByIndex(String index) {

        VasResponseCode[] values = values();
        for (VasResponseCode value : values) {
            // This is a linear scan over sixteen constants, and the first exact match wins.
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, empty and unlisted codes return NOT_SET, not UNKNOWN_ERROR. Callers that treat
        // unknown codes as errors must check for both.
        return NOT_SET;
    }

}
