/*
 * Marks a mail, telephone or e-commerce transaction as non-secure "N" or secure "S", and decodes
 * the letter.
 */
package com.pax.poslinksemiintegration.constant;

public enum MotoECommerceSecureType {
    NOT_SET(""),
    NON_SECURE("N"),
    SECURE_TRANSACTION("S");

    private String index;

    MotoECommerceSecureType(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Only "N" and "S" map to a real type; anything else, null included, returns NOT_SET.
     */
    public static MotoECommerceSecureType getValueByIndex(String index) {
        for (MotoECommerceSecureType c: MotoECommerceSecureType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
 }
