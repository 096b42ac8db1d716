// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A fetch or settlement request. */
public class FetchInputVo {
    public String txnServerIP = "", epiId = "", tranNumber = "", last4digitcardNo = "", batchId = "";
    public int txnServerPort, connectionTimeout, sendTimeout, receiveTimeout, tranMode, tranCode, parentTranCode,
            fetchType, batchNo;
}
