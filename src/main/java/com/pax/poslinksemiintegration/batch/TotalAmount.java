/*
 * Groups the seven per-tender amounts of a batch as strings; Lombok's fluent getters expose them
 * as creditAmount(), debitAmount() and so on, and with no setters the values are fixed once
 * constructed.
 */
package com.pax.poslinksemiintegration.batch;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Amounts per tender of a closed batch, as strings.
 */
@Getter
@Accessors(fluent = true)
public final class TotalAmount {
    private String creditAmount = "";
    private String debitAmount = "";
    private String ebtAmount = "";
    private String giftAmount = "";
    private String loyaltyAmount = "";
    private String cashAmount = "";
    private String checkAmount = "";

    public TotalAmount() {
    }

    /**
     * Each argument is stored as given, null included; only the no-arg form guarantees all seven
     * are "".
     */
    public TotalAmount(String creditAmount, String debitAmount, String ebtAmount, String giftAmount, String loyaltyAmount, String cashAmount, String checkAmount) {
        this.creditAmount = creditAmount;
        this.debitAmount = debitAmount;
        this.ebtAmount = ebtAmount;
        this.giftAmount = giftAmount;
        this.loyaltyAmount = loyaltyAmount;
        this.cashAmount = cashAmount;
        this.checkAmount = checkAmount;
    }
}
