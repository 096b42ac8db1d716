/*
 * Collects the fourteen amount strings of a reply through chained setters and passes them to the
 * AmountResponse constructor in build(). Amounts stay text throughout, with no parsing, rounding
 * or summing between fields. For example, approvedAmount is not derived from tipAmount or
 * taxAmount.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.util.AmountResponse;

/**
 * Builder for AmountResponse. String fields default to "". The build() arguments follow the
 * AmountResponse constructor order.
 */
public final class AmountResponseBuilder {
    /**
     * Every field starts as "", so an unset amount reaches the response as an empty string rather
     * than "0" or null.
     */
    private String approvedAmount = "";
    private String amountDue = "";
    private String tipAmount = "";
    private String cashBackAmount = "";
    private String merchantFee = "";
    private String taxAmount = "";
    private String balance1 = "";
    private String balance2 = "";
    private String serviceFee = "";
    private String transactionRemainingAmount = "";
    /**
     * The approved fields are kept apart from their counterparts above, so setting tipAmount
     * leaves approvedTipAmount untouched and the caller must set each one.
     */
    private String approvedTipAmount = "";
    private String approvedCashBackAmount = "";
    private String approvedMerchantFee = "";
    private String approvedTaxAmount = "";

    public AmountResponseBuilder() {
    }

    /**
     * Like every setter here, this stores null without a check and returns the same builder, and
     * the last call for a field wins.
     */
    public AmountResponseBuilder approvedAmount(String approvedAmount) {
        this.approvedAmount = approvedAmount;
        return this;
    }

    public AmountResponseBuilder amountDue(String amountDue) {
        this.amountDue = amountDue;
        return this;
    }

    public AmountResponseBuilder tipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
        return this;
    }

    public AmountResponseBuilder cashBackAmount(String cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
        return this;
    }

    public AmountResponseBuilder merchantFee(String merchantFee) {
        this.merchantFee = merchantFee;
        return this;
    }

    public AmountResponseBuilder taxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
        return this;
    }

    public AmountResponseBuilder balance1(String balance1) {
        this.balance1 = balance1;
        return this;
    }

    public AmountResponseBuilder balance2(String balance2) {
        this.balance2 = balance2;
        return this;
    }

    public AmountResponseBuilder serviceFee(String serviceFee) {
        this.serviceFee = serviceFee;
        return this;
    }

    public AmountResponseBuilder transactionRemainingAmount(String transactionRemainingAmount) {
        this.transactionRemainingAmount = transactionRemainingAmount;
        return this;
    }

    public AmountResponseBuilder approvedTipAmount(String approvedTipAmount) {
        this.approvedTipAmount = approvedTipAmount;
        return this;
    }

    public AmountResponseBuilder approvedCashBackAmount(String approvedCashBackAmount) {
        this.approvedCashBackAmount = approvedCashBackAmount;
        return this;
    }

    public AmountResponseBuilder approvedMerchantFee(String approvedMerchantFee) {
        this.approvedMerchantFee = approvedMerchantFee;
        return this;
    }

    public AmountResponseBuilder approvedTaxAmount(String approvedTaxAmount) {
        this.approvedTaxAmount = approvedTaxAmount;
        return this;
    }

    /**
     * Arguments go by position and all are Strings, so swapping, say, balance1 and balance2 still
     * compiles. Keep this list aligned with the AmountResponse parameters.
     */
    public AmountResponse build() {
        // The builder keeps its values after this call, so repeated builds give equal responses.
        return new AmountResponse(this.approvedAmount, this.amountDue, this.tipAmount, this.cashBackAmount, this.merchantFee, this.taxAmount, this.balance1, this.balance2, this.serviceFee, this.transactionRemainingAmount, this.approvedTipAmount, this.approvedCashBackAmount, this.approvedMerchantFee, this.approvedTaxAmount);
    }
}
