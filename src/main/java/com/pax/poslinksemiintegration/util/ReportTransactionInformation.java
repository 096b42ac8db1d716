/*
 * Read-only holder of the transaction details a report record carries, read through fluent getters
 * such as token() and filled only through the sixteen-argument constructor, since Lombok generates
 * no setters. It has no print lines, ewic lists or reversal fields.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.constant.UserLanguage;
import com.pax.poslinksemiintegration.constant.FpsReceipt;
import com.pax.poslinksemiintegration.constant.PinEntryStatus;
import com.pax.poslinksemiintegration.constant.SignatureResponseStatus;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * The first fifteen fields of PaymentTransactionInformation plus the additional response data.
 */
@Getter
@Accessors(fluent = true)
public final class ReportTransactionInformation {
    private String discountAmount = "";
    private String chargedAmount = "";
    /**
     * The four enum fields, signatureStatus, fpsReceipt, pinStatusNumber and userLanguageStatus,
     * are null on a no-arg instance.
     */
    private SignatureResponseStatus signatureStatus;
    private String fps = "";
    private String fpsSignature = "";
    private FpsReceipt fpsReceipt;
    private String token = "";
    private String hostReferenceNumber = "";
    private String sn = "";
    private String settlementDate = "";
    private String hostEchoData = "";
    private PinEntryStatus pinStatusNumber;
    private String validationCode = "";
    private UserLanguage userLanguageStatus;
    private String globalUid = "";
    /**
     * Each no-arg instance owns its own AdditionalResponseData, so the getter returns non-null
     * unless the constructor was given null.
     */
    private AdditionalResponseData additionalResponseData = new AdditionalResponseData();

    public ReportTransactionInformation() {
    }

    /**
     * Parameters match the field order, and each argument is stored as given, without copying,
     * including a null AdditionalResponseData.
     */
    public ReportTransactionInformation(String discountAmount, String chargedAmount, SignatureResponseStatus signatureStatus, String fps, String fpsSignature, FpsReceipt fpsReceipt, String token, String hostReferenceNumber, String sn, String settlementDate, String hostEchoData, PinEntryStatus pinStatusNumber, String validationCode, UserLanguage userLanguageStatus, String globalUid, AdditionalResponseData additionalResponseData) {
        this.discountAmount = discountAmount;
        this.chargedAmount = chargedAmount;
        this.signatureStatus = signatureStatus;
        this.fps = fps;
        this.fpsSignature = fpsSignature;
        this.fpsReceipt = fpsReceipt;
        this.token = token;
        this.hostReferenceNumber = hostReferenceNumber;
        this.sn = sn;
        this.settlementDate = settlementDate;
        this.hostEchoData = hostEchoData;
        this.pinStatusNumber = pinStatusNumber;
        this.validationCode = validationCode;
        this.userLanguageStatus = userLanguageStatus;
        this.globalUid = globalUid;
        this.additionalResponseData = additionalResponseData;
    }
}
