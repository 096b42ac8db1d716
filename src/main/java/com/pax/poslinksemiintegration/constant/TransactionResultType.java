package com.pax.poslinksemiintegration.constant;

public enum TransactionResultType {
    NOT_SET("");

    private String index;

    TransactionResultType(String index)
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
    public static TransactionResultType getValueByIndex(String index) {
        for (TransactionResultType c: TransactionResultType.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
