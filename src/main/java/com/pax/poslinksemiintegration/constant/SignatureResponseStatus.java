package com.pax.poslinksemiintegration.constant;

public enum SignatureResponseStatus {
    NOT_SET("");

    private String index;

    SignatureResponseStatus(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * NOT_SET is the only constant, so any string or null returns it, never null.
     */
    public static SignatureResponseStatus getValueByIndex(String index) {
        for (SignatureResponseStatus c: SignatureResponseStatus.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
