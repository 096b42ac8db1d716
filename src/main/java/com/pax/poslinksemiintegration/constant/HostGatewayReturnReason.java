/*
 * Maps return reasons, general return "0" or adjustment "1", to string codes and resolves a code
 * back to its reason.
 */
package com.pax.poslinksemiintegration.constant;

public enum HostGatewayReturnReason {
    NOT_SET(""),
    GENERAL_RETURN("0"),
    ADJUSTMENT("1");

    private String index;

    HostGatewayReturnReason(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Returns the first constant whose code equals the argument; "2", null or other text yields
     * NOT_SET.
     */
    public static HostGatewayReturnReason getValueByIndex(String index) {
        for (HostGatewayReturnReason c: HostGatewayReturnReason.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
