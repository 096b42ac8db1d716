/*
 * Maps reversal outcomes (aborted, timeout, failed or successful) to codes "0" to "3", and decodes
 * a code to its outcome.
 */
package com.pax.poslinksemiintegration.constant;

public enum ReversalStatus {
    NOT_SET(""),
    ABORTED("0"),
    TIMEOUT("1"),
    REVERSAL_FAILED("2"),
    REVERSAL_SUCCESS("3");

    private String index;

    ReversalStatus(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * An unlisted code or null yields NOT_SET, which is separate from the ABORTED and
     * REVERSAL_FAILED results.
     */
    public static ReversalStatus getValueByIndex(String index) {
        for (ReversalStatus c: ReversalStatus.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
