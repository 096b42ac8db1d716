package com.pax.poslinksemiintegration.constant;

public enum VehicleClassId {
    NOT_SET("");

    private String index;

    VehicleClassId(String index)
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
    public static VehicleClassId getValueByIndex(String index) {
        for (VehicleClassId c: VehicleClassId.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
