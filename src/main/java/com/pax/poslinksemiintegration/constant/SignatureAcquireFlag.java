package com.pax.poslinksemiintegration.constant;

public enum SignatureAcquireFlag {
    NOT_SET("");

    private String index;

    SignatureAcquireFlag(String index)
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
    public static SignatureAcquireFlag getValueByIndex(String index) {
        for (SignatureAcquireFlag c: SignatureAcquireFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
