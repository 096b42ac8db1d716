package com.pax.poslinksemiintegration.constant;

public enum TaxExemptIndicator {
    NOT_SET("");

    private String index;

    TaxExemptIndicator(String index)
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
    public static TaxExemptIndicator getValueByIndex(String index) {
        for (TaxExemptIndicator c: TaxExemptIndicator.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
