package com.wizarpos.payment.aidl;

/**
 * Replacement of the payment app's response bean. It travels as JSON; the field names are the
 * JSON keys.
 */
public class GlobalAidlResponse {
    private String transType;
    private String transScheme;
    private String callerName;
    private String transIndexCode;
    private String transResult;
    private String respCode;
    private String respDesc;
    private String cardNum;
    private String entryMode;
    private String expiryDate;
    private String cardBrand;
    private String transAmount;
    private String otherAmount;
    private String tipAmount;
    private String balance;
    private String currencyCode;
    private String transDate;
    private String transTime;
    private String MID;
    private String TID;
    private String merchantName;
    private String merchantAddress;
    private String traceNum;
    private String transID;
    private String invoiceNum;
    private String RRN;
    private String authCode;
    private String oriTransIndexCode;
    private String oriInvoiceNum;
    private String oriTransId;
    private String oriRrn;
    private String emvAid;
    private String emvAppName;
    private String emvCryptogram;
    private String emvTVR;

    public String getTransType() {
        return transType;
    }

    public String getTransScheme() {
        return transScheme;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getTransIndexCode() {
        return transIndexCode;
    }

    public String getTransResult() {
        return transResult;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getEntryMode() {
        return entryMode;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public String getOtherAmount() {
        return otherAmount;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getMID() {
        return MID;
    }

    public String getTID() {
        return TID;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getTraceNum() {
        return traceNum;
    }

    public String getTransID() {
        return transID;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getRRN() {
        return RRN;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getOriTransIndexCode() {
        return oriTransIndexCode;
    }

    public String getOriInvoiceNum() {
        return oriInvoiceNum;
    }

    public String getOriTransId() {
        return oriTransId;
    }

    public String getOriRrn() {
        return oriRrn;
    }

    public String getEmvAid() {
        return emvAid;
    }

    public String getEmvAppName() {
        return emvAppName;
    }

    public String getEmvCryptogram() {
        return emvCryptogram;
    }

    public String getEmvTVR() {
        return emvTVR;
    }
}
