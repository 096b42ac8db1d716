package com.pax.poslinksemiintegration.constant;

public enum TokenRequestFlag {
    NOT_SET("");

    private String index;

    TokenRequestFlag(String index)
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
    public static TokenRequestFlag getValueByIndex(String index) {
        for (TokenRequestFlag c: TokenRequestFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
