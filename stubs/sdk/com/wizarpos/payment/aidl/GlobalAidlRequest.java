package com.wizarpos.payment.aidl;

/**
 * Replacement of the payment app's request bean. It travels as JSON; the field names are the
 * JSON keys.
 */
public class GlobalAidlRequest {
    private String transType;
    private String transScheme;
    private String callerName;
    private String transIndexCode;
    private String transAmount;
    private String otherAmount;
    private String tipAmount;
    private String currencyCode;
    private String reqTransDate;
    private String reqTransTime;
    private String oriTransIndexCode;
    private String oriTraceNum;
    private String oriInvoiceNum;
    private String oriTransId;
    private String oriRrn;
    private boolean enableReceipt;
    private String appendingReceiptInfo;
    private boolean skipConfirmProcedure;
    private boolean skipUI;

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setTransScheme(String transScheme) {
        this.transScheme = transScheme;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setTransIndexCode(String transIndexCode) {
        this.transIndexCode = transIndexCode;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public void setOtherAmount(String otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setReqTransDate(String reqTransDate) {
        this.reqTransDate = reqTransDate;
    }

    public void setReqTransTime(String reqTransTime) {
        this.reqTransTime = reqTransTime;
    }

    public void setOriTransIndexCode(String oriTransIndexCode) {
        this.oriTransIndexCode = oriTransIndexCode;
    }

    public void setOriTraceNum(String oriTraceNum) {
        this.oriTraceNum = oriTraceNum;
    }

    public void setOriInvoiceNum(String oriInvoiceNum) {
        this.oriInvoiceNum = oriInvoiceNum;
    }

    public void setOriTransId(String oriTransId) {
        this.oriTransId = oriTransId;
    }

    public void setOriRrn(String oriRrn) {
        this.oriRrn = oriRrn;
    }

    public void setEnableReceipt(boolean enableReceipt) {
        this.enableReceipt = enableReceipt;
    }

    public void setAppendingReceiptInfo(String appendingReceiptInfo) {
        this.appendingReceiptInfo = appendingReceiptInfo;
    }

    public void setSkipConfirmProcedure(boolean skipConfirmProcedure) {
        this.skipConfirmProcedure = skipConfirmProcedure;
    }

    public void setSkipUI(boolean skipUI) {
        this.skipUI = skipUI;
    }
}
