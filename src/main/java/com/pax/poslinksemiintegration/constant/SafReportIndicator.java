package com.pax.poslinksemiintegration.constant;

public enum SafReportIndicator {
    NOT_SET("");

    private String index;

    SafReportIndicator(String index)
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
    public static SafReportIndicator getValueByIndex(String index) {
        for (SafReportIndicator c: SafReportIndicator.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
