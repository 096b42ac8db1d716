/*
 * Collects one amount string per payment kind and builds a TotalAmount from them. Each setter
 * overwrites one field and returns this builder, so the amounts can be set in any order; unset
 * kinds keep their initial value.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.TotalAmount;

/**
 * Builder for TotalAmount. String fields default to "". The build() arguments follow the
 * TotalAmount constructor order.
 */
public final class TotalAmountBuilder {
    private String creditAmount = "";
    private String debitAmount = "";
    private String ebtAmount = "";
    private String giftAmount = "";
    private String loyaltyAmount = "";
    private String cashAmount = "";
    private String checkAmount = "";

    public TotalAmountBuilder() {
    }

    /**
     * Stored as given, with no parsing, format check or null check; a null passed here goes
     * straight into the built object.
     */
    public TotalAmountBuilder creditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
        return this;
    }

    public TotalAmountBuilder debitAmount(String debitAmount) {
        this.debitAmount = debitAmount;
        return this;
    }

    public TotalAmountBuilder ebtAmount(String ebtAmount) {
        this.ebtAmount = ebtAmount;
        return this;
    }

    public TotalAmountBuilder giftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
        return this;
    }

    public TotalAmountBuilder loyaltyAmount(String loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
        return this;
    }

    public TotalAmountBuilder cashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
        return this;
    }

    public TotalAmountBuilder checkAmount(String checkAmount) {
        this.checkAmount = checkAmount;
        return this;
    }

    public TotalAmount build() {
        // All seven arguments are Strings, so an accidental swap of two of them, such as
        // creditAmount and debitAmount, still compiles; keep the order matched to the constructor
        // by name.
        return new TotalAmount(this.creditAmount, this.debitAmount, this.ebtAmount, this.giftAmount, this.loyaltyAmount, this.cashAmount, this.checkAmount);
    }
}
