package com.pax.poslinksemiintegration.constant;

public enum TorRecordType {
    NOT_SET("");

    private String index;

    TorRecordType(String index)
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
    public static TorRecordType getValueByIndex(String index) {
        for (TorRecordType c: TorRecordType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
