// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A transaction request. */
public class TranInputVo {
    public String txnServerIP = "", epiId = "", profileType = "", track1 = "", track2 = "", DE55Data = "",
            cardHolderName = "", rrn = "", responseCode = "", authCode = "", maskedPan = "", mid = "",
            terminalId = "", tranNumber = "", clerkId = "", clerkLabel = "", clerkName = "";
    public int txnServerPort, connectionTimeout, sendTimeout, receiveTimeout, tranMode, fetchType, tranCode,
            tranType, amount, feeAmount, stateTaxAmt, stateTaxFeeAmt, cityTaxAmt, cityTaxFeeAmt, posEntryMode,
            stanNo, parentTranCode, batchNo, tipAmount, tipFeeAmt, cashBackAmount, cashDiscountAmt, offlineTxn;
    public boolean signMandatory;

    public int isOfflineTxn() {
        return offlineTxn;
    }
}
