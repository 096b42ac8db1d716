package com.pax.poslinksemiintegration.constant;

public enum TaxType {
    NOT_SET("");

    private String index;

    TaxType(String index)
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
    public static TaxType getValueByIndex(String index) {
        for (TaxType c: TaxType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
