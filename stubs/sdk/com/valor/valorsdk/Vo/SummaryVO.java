// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A settled batch. Amounts are dollars ("12.50"). */
public class SummaryVO {
    public String batch, dashNonCash, dashTax, netAmount, batchOpenAt, batchClosedAt, saleAmt, voidAmt, refundAmt,
            ticketAmt, cashSaleAmt, cashRefundAmt, cashBackAmt, tipAmt, cityTaxAmt, stateTaxAmt, withdrawlAmt,
            closedBatchId, giftSaleAmount, giftAddValAmount, giftTipAmount;
    public int dashBatchCount, saleCount, voidCount, refundCount, ticketCount, cashSaleCount, cashRefundCount,
            cashBackCount, tipCount, withdrawlCount, closedBatchNo, giftSaleCount, giftAddValCount, giftTipCount,
            newbatch;
}
