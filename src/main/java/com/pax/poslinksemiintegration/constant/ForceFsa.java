/*
 * Encodes the force-FSA switch as "0" for NO and "1" for YES, empty for NOT_SET, and decodes it.
 */
package com.pax.poslinksemiintegration.constant;

public enum ForceFsa {
    NOT_SET(""),
    NO("0"),
    YES("1");

    private String index;

    ForceFsa(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Any other value, null included, comes back as NOT_SET.
     */
    public static ForceFsa getValueByIndex(String index) {
        for (ForceFsa c: ForceFsa.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }

}
