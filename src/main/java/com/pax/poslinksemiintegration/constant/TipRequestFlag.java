package com.pax.poslinksemiintegration.constant;

public enum TipRequestFlag {
    NOT_SET("");

    private String index;

    TipRequestFlag(String index)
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
    public static TipRequestFlag getValueByIndex(String index) {
        for (TipRequestFlag c: TipRequestFlag.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
