/*
 * Collects the fields of a report transaction record through chained setters and passes them all
 * to the ReportTransactionInformation constructor in build. Every String field starts as an empty
 * string, the four enum fields start as null, and the additional response data starts as a fresh
 * AdditionalResponseData, so a caller sets only what it has. Setters may run in any order and any
 * number of times, and the last value wins. build does not reset anything, so one builder can
 * produce several objects that reflect the setters called so far.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinkadmin.constant.UserLanguage;
import com.pax.poslinksemiintegration.constant.FpsReceipt;
import com.pax.poslinksemiintegration.constant.PinEntryStatus;
import com.pax.poslinksemiintegration.constant.SignatureResponseStatus;
import com.pax.poslinksemiintegration.util.AdditionalResponseData;
import com.pax.poslinksemiintegration.util.ReportTransactionInformation;

/**
 * Builder for {@link ReportTransactionInformation}.
 */
public final class ReportTransactionInformationBuilder {
    /**
     * An unset text field reaches the built object as "" rather than null, but passing null to a
     * setter overrides that default.
     */
    private String discountAmount = "";
    private String chargedAmount = "";
    /**
     * Enum fields have no default and stay null until their setter is called, so the built object
     * can hold null here.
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
     * This instance is created once per builder, so every build call passes the same
     * AdditionalResponseData object unless additionalResponseData is called in between.
     */
    private AdditionalResponseData additionalResponseData = new AdditionalResponseData();

    public ReportTransactionInformationBuilder discountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public ReportTransactionInformationBuilder chargedAmount(String chargedAmount) {
        this.chargedAmount = chargedAmount;
        return this;
    }

    public ReportTransactionInformationBuilder signatureStatus(SignatureResponseStatus signatureStatus) {
        this.signatureStatus = signatureStatus;
        return this;
    }

    public ReportTransactionInformationBuilder fps(String fps) {
        this.fps = fps;
        return this;
    }

    public ReportTransactionInformationBuilder fpsSignature(String fpsSignature) {
        this.fpsSignature = fpsSignature;
        return this;
    }

    public ReportTransactionInformationBuilder fpsReceipt(FpsReceipt fpsReceipt) {
        this.fpsReceipt = fpsReceipt;
        return this;
    }

    public ReportTransactionInformationBuilder token(String token) {
        this.token = token;
        return this;
    }

    public ReportTransactionInformationBuilder hostReferenceNumber(String hostReferenceNumber) {
        this.hostReferenceNumber = hostReferenceNumber;
        return this;
    }

    public ReportTransactionInformationBuilder sn(String sn) {
        this.sn = sn;
        return this;
    }

    public ReportTransactionInformationBuilder settlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
        return this;
    }

    public ReportTransactionInformationBuilder hostEchoData(String hostEchoData) {
        this.hostEchoData = hostEchoData;
        return this;
    }

    public ReportTransactionInformationBuilder pinStatusNumber(PinEntryStatus pinStatusNumber) {
        this.pinStatusNumber = pinStatusNumber;
        return this;
    }

    public ReportTransactionInformationBuilder validationCode(String validationCode) {
        this.validationCode = validationCode;
        return this;
    }

    public ReportTransactionInformationBuilder userLanguageStatus(UserLanguage userLanguageStatus) {
        this.userLanguageStatus = userLanguageStatus;
        return this;
    }

    public ReportTransactionInformationBuilder globalUid(String globalUid) {
        this.globalUid = globalUid;
        return this;
    }

    /**
     * Replaces the default instance outright, and nothing is merged with data set earlier.
     */
    public ReportTransactionInformationBuilder additionalResponseData(AdditionalResponseData additionalResponseData) {
        this.additionalResponseData = additionalResponseData;
        return this;
    }

    /**
     * Arguments are positional and mostly Strings, so this order must match the constructor's
     * parameter order exactly, and swapping two String arguments would still compile but put the
     * values in the wrong fields.
     */
    public ReportTransactionInformation build() {
        return new ReportTransactionInformation(discountAmount, chargedAmount, signatureStatus, fps, fpsSignature, fpsReceipt, token,
                hostReferenceNumber, sn, settlementDate, hostEchoData, pinStatusNumber, validationCode, userLanguageStatus, globalUid,
                additionalResponseData);
    }
}
