// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A transaction answer, from the host or stored offline. Amounts are dollars ("12.50"). */
public class TranOutputVo {
    public int tranType, tranMode, trancode, batchNo, stanNo, posEntryMode, offlineTxnID;
    public String tranAmount, partialNetAmount, adtlRespData, hostAuthRespTxt, txnId, respText, tranNumber, mid,
            tid, aid, tsi, tvr, appPreferredName, authcode, clerkId, clerkName, clerkLabel, tipAmout, totalAmout,
            balanccetipAmt, rrn, localDate, localTime, responseCode, terminalId, errorCode, balanceAmount,
            offlineTranNo;
    public boolean partialApproved, signMandatory;

    public boolean isPartialApproved() {
        return partialApproved;
    }

    public boolean isSignMandatory() {
        return signMandatory;
    }
}
