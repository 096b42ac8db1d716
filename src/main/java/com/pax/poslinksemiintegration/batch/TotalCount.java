/*
 * Groups the seven per-tender transaction counts of a batch as strings, read through Lombok fluent
 * getters such as creditCount(); with no setters, the values set at construction never change.
 */
package com.pax.poslinksemiintegration.batch;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Transaction counts per tender of a closed batch, as strings.
 */
@Getter
@Accessors(fluent = true)
public final class TotalCount {
    private String creditCount = "";
    private String debitCount = "";
    private String ebtCount = "";
    private String giftCount = "";
    private String loyaltyCount = "";
    private String cashCount = "";
    private String checkCount = "";

    public TotalCount() {
    }

    /**
     * Arguments map to fields by position only, and a null is kept as null rather than replaced by
     * "".
     */
    public TotalCount(String creditCount, String debitCount, String ebtCount, String giftCount, String loyaltyCount, String cashCount, String checkCount) {
        this.creditCount = creditCount;
        this.debitCount = debitCount;
        this.ebtCount = ebtCount;
        this.giftCount = giftCount;
        this.loyaltyCount = loyaltyCount;
        this.cashCount = cashCount;
        this.checkCount = checkCount;
    }
}
