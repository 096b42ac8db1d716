/*
 * Read-only set of the amounts in a transaction reply: 14 strings filled through the constructor
 * and read through Lombok fluent getters such as approvedAmount().
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Amounts are the raw strings of the reply, with no numeric parsing.
 */
@Getter
@Accessors(fluent = true)
public final class AmountResponse {
    /**
     * Since these are strings, ordering them with compareTo is lexical, so "9.00" sorts after
     * "10.00"; parse them before comparing or summing.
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
    private String approvedTipAmount = "";
    private String approvedCashBackAmount = "";
    private String approvedMerchantFee = "";
    private String approvedTaxAmount = "";

    /**
     * Leaves all 14 amounts at "", so no getter returns null.
     */
    public AmountResponse() {
    }

    /**
     * Parameters are positional and all String, so swapping two arguments, such as tipAmount and
     * cashBackAmount, compiles silently; each value is stored as given, null included.
     */
    public AmountResponse(String approvedAmount, String amountDue, String tipAmount, String cashBackAmount, String merchantFee, String taxAmount, String balance1, String balance2, String serviceFee, String transactionRemainingAmount, String approvedTipAmount, String approvedCashBackAmount, String approvedMerchantFee, String approvedTaxAmount) {
        this.approvedAmount = approvedAmount;
        this.amountDue = amountDue;
        this.tipAmount = tipAmount;
        this.cashBackAmount = cashBackAmount;
        this.merchantFee = merchantFee;
        this.taxAmount = taxAmount;
        this.balance1 = balance1;
        this.balance2 = balance2;
        this.serviceFee = serviceFee;
        this.transactionRemainingAmount = transactionRemainingAmount;
        this.approvedTipAmount = approvedTipAmount;
        this.approvedCashBackAmount = approvedCashBackAmount;
        this.approvedMerchantFee = approvedMerchantFee;
        this.approvedTaxAmount = approvedTaxAmount;
    }
}
