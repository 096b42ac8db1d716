/*
 * Encodes the additional-response-data flag as "0" for NO or "1" for YES, with an empty code for
 * NOT_SET, and decodes a code back to the flag.
 */
package com.pax.poslinksemiintegration.constant;

public enum AdditionalResponseDataFlag {
    NOT_SET(""),
    NO("0"),
    YES("1");

    private String index;

    AdditionalResponseDataFlag(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Any text other than "0" or "1", including null, returns NOT_SET rather than failing.
     */
    public static AdditionalResponseDataFlag getValueByIndex(String index) {
        for (AdditionalResponseDataFlag c: AdditionalResponseDataFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
