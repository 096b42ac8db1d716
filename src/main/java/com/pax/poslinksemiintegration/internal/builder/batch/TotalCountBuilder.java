/*
 * Collects one count string per payment kind and builds a TotalCount from them. Each setter
 * overwrites one field and returns this builder, so the counts can be set in any order; unset
 * kinds keep their initial value.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.TotalCount;

/**
 * Builder for TotalCount. String fields default to "". The build() arguments follow the TotalCount
 * constructor order.
 */
public final class TotalCountBuilder {
    private String creditCount = "";
    private String debitCount = "";
    private String ebtCount = "";
    private String giftCount = "";
    private String loyaltyCount = "";
    private String cashCount = "";
    private String checkCount = "";

    public TotalCountBuilder() {
    }

    /**
     * Stored as given, with no numeric check or null check; a count such as "3" or a null goes
     * into the built object unchanged.
     */
    public TotalCountBuilder creditCount(String creditCount) {
        this.creditCount = creditCount;
        return this;
    }

    public TotalCountBuilder debitCount(String debitCount) {
        this.debitCount = debitCount;
        return this;
    }

    public TotalCountBuilder ebtCount(String ebtCount) {
        this.ebtCount = ebtCount;
        return this;
    }

    public TotalCountBuilder giftCount(String giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public TotalCountBuilder loyaltyCount(String loyaltyCount) {
        this.loyaltyCount = loyaltyCount;
        return this;
    }

    public TotalCountBuilder cashCount(String cashCount) {
        this.cashCount = cashCount;
        return this;
    }

    public TotalCountBuilder checkCount(String checkCount) {
        this.checkCount = checkCount;
        return this;
    }

    public TotalCount build() {
        // All seven arguments are Strings, so swapping two of them, such as cashCount and
        // checkCount, still compiles; keep the order matched to the constructor by name.
        return new TotalCount(this.creditCount, this.debitCount, this.ebtCount, this.giftCount, this.loyaltyCount, this.cashCount, this.checkCount);
    }
}
