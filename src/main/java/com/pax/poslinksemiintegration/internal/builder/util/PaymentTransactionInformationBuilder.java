/*
 * Gathers thirty result values through chained setters and passes them, in field order, to the
 * PaymentTransactionInformation constructor. Twenty-two string fields default to empty and five
 * enum fields default to null. The two lists and the AdditionalResponseData field each start as a
 * new object created for this builder instance. Setters store what they are given, without copying
 * or checking, and return this builder, so a value set twice keeps only the last one.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinkadmin.constant.UserLanguage;
import com.pax.poslinksemiintegration.constant.FpsReceipt;
import com.pax.poslinksemiintegration.constant.PinEntryStatus;
import com.pax.poslinksemiintegration.constant.ReversalStatus;
import com.pax.poslinksemiintegration.constant.SignatureResponseStatus;
import com.pax.poslinksemiintegration.util.AdditionalResponseData;
import com.pax.poslinksemiintegration.util.EwicBalance;
import com.pax.poslinksemiintegration.util.EwicDetail;
import com.pax.poslinksemiintegration.util.PaymentTransactionInformation;

import java.util.ArrayList;
import java.util.List;

public final class PaymentTransactionInformationBuilder {
    /**
     * Amount fields here are Strings, so the builder enforces no numeric format or range.
     */
    private String discountAmount = "";
    private String chargedAmount = "";
    /**
     * Enum-typed status; it and the other enum fields (fpsReceipt, pinStatusNumber,
     * userLanguageStatus, reversalStatus) stay null until set.
     */
    private SignatureResponseStatus signatureStatus;
    private String fps = "";
    private String fpsSignature = "";
    private FpsReceipt fpsReceipt;
    private String token = "";
    /**
     * Set separately from the field of the same name in HostResponseBuilder; nothing here copies
     * one into the other.
     */
    private String hostReferenceNumber = "";
    private String sn = "";
    private String settlementDate = "";
    private String hostEchoData = "";
    private PinEntryStatus pinStatusNumber;
    private String validationCode = "";
    private UserLanguage userLanguageStatus;
    private String globalUid = "";
    private String originalTipAmount = "";
    private String edcType = "";
    /**
     * Starts as a fresh AdditionalResponseData per builder, so an unset value is an object rather
     * than null; replacing it through the setter drops this default instance.
     */
    private AdditionalResponseData additionalResponseData = new AdditionalResponseData();
    private String signatureData = "";
    /**
     * Five separate print-line fields rather than a list; each has its own setter and its own slot
     * in build().
     */
    private String printLine1 = "";
    private String printLine2 = "";
    private String printLine3 = "";
    private String printLine4 = "";
    private String printLine5 = "";
    private String ewicBenefitExpiryDate = "";
    /**
     * Each builder gets its own empty ArrayList, so two builders never share a default list.
     */
    private List<EwicBalance> ewicBalance = new ArrayList<>();
    private List<EwicDetail> ewicDetail = new ArrayList<>();
    private String reverseAmount = "";
    private ReversalStatus reversalStatus;
    private String tokenSerialNumber = "";

    public PaymentTransactionInformationBuilder() {
    }

    public PaymentTransactionInformationBuilder discountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
        return this;
    }

    public PaymentTransactionInformationBuilder chargedAmount(String chargedAmount) {
        this.chargedAmount = chargedAmount;
        return this;
    }

    public PaymentTransactionInformationBuilder signatureStatus(SignatureResponseStatus signatureStatus) {
        this.signatureStatus = signatureStatus;
        return this;
    }

    public PaymentTransactionInformationBuilder fps(String fps) {
        this.fps = fps;
        return this;
    }

    public PaymentTransactionInformationBuilder fpsSignature(String fpsSignature) {
        this.fpsSignature = fpsSignature;
        return this;
    }

    public PaymentTransactionInformationBuilder fpsReceipt(FpsReceipt fpsReceipt) {
        this.fpsReceipt = fpsReceipt;
        return this;
    }

    public PaymentTransactionInformationBuilder token(String token) {
        this.token = token;
        return this;
    }

    public PaymentTransactionInformationBuilder hostReferenceNumber(String hostReferenceNumber) {
        this.hostReferenceNumber = hostReferenceNumber;
        return this;
    }

    public PaymentTransactionInformationBuilder sn(String sn) {
        this.sn = sn;
        return this;
    }

    public PaymentTransactionInformationBuilder settlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
        return this;
    }

    public PaymentTransactionInformationBuilder hostEchoData(String hostEchoData) {
        this.hostEchoData = hostEchoData;
        return this;
    }

    public PaymentTransactionInformationBuilder pinStatusNumber(PinEntryStatus pinStatusNumber) {
        this.pinStatusNumber = pinStatusNumber;
        return this;
    }

    public PaymentTransactionInformationBuilder validationCode(String validationCode) {
        this.validationCode = validationCode;
        return this;
    }

    public PaymentTransactionInformationBuilder userLanguageStatus(UserLanguage userLanguageStatus) {
        this.userLanguageStatus = userLanguageStatus;
        return this;
    }

    public PaymentTransactionInformationBuilder globalUid(String globalUid) {
        this.globalUid = globalUid;
        return this;
    }

    public PaymentTransactionInformationBuilder originalTipAmount(String originalTipAmount) {
        this.originalTipAmount = originalTipAmount;
        return this;
    }

    public PaymentTransactionInformationBuilder edcType(String edcType) {
        this.edcType = edcType;
        return this;
    }

    /**
     * Stores the caller's reference itself, so later changes to that object are visible through
     * this builder; a null argument replaces the non-null default.
     */
    public PaymentTransactionInformationBuilder additionalResponseData(AdditionalResponseData additionalResponseData) {
        this.additionalResponseData = additionalResponseData;
        return this;
    }

    public PaymentTransactionInformationBuilder signatureData(String signatureData) {
        this.signatureData = signatureData;
        return this;
    }

    public PaymentTransactionInformationBuilder printLine1(String printLine1) {
        this.printLine1 = printLine1;
        return this;
    }

    public PaymentTransactionInformationBuilder printLine2(String printLine2) {
        this.printLine2 = printLine2;
        return this;
    }

    public PaymentTransactionInformationBuilder printLine3(String printLine3) {
        this.printLine3 = printLine3;
        return this;
    }

    public PaymentTransactionInformationBuilder printLine4(String printLine4) {
        this.printLine4 = printLine4;
        return this;
    }

    public PaymentTransactionInformationBuilder printLine5(String printLine5) {
        this.printLine5 = printLine5;
        return this;
    }

    public PaymentTransactionInformationBuilder ewicBenefitExpiryDate(String ewicBenefitExpiryDate) {
        this.ewicBenefitExpiryDate = ewicBenefitExpiryDate;
        return this;
    }

    /**
     * Keeps the caller's list object, not a copy, so adding to or clearing that list after this
     * call changes what build() passes on; null is accepted and replaces the empty default list.
     */
    public PaymentTransactionInformationBuilder ewicBalance(List<EwicBalance> ewicBalance) {
        this.ewicBalance = ewicBalance;
        return this;
    }

    /**
     * Same reference handling as ewicBalance: the given list is stored as is.
     */
    public PaymentTransactionInformationBuilder ewicDetail(List<EwicDetail> ewicDetail) {
        this.ewicDetail = ewicDetail;
        return this;
    }

    public PaymentTransactionInformationBuilder reverseAmount(String reverseAmount) {
        this.reverseAmount = reverseAmount;
        return this;
    }

    public PaymentTransactionInformationBuilder reversalStatus(ReversalStatus reversalStatus) {
        this.reversalStatus = reversalStatus;
        return this;
    }

    public PaymentTransactionInformationBuilder tokenSerialNumber(String tokenSerialNumber) {
        this.tokenSerialNumber = tokenSerialNumber;
        return this;
    }

    /**
     * Thirty arguments in field order. A builder on which nothing was called passes twenty-two
     * empty strings, five nulls, one AdditionalResponseData and two empty lists. Because these
     * objects are held by reference, calling build() twice hands the same list and
     * AdditionalResponseData references to each constructor call.
     */
    public PaymentTransactionInformation build() {
        return new PaymentTransactionInformation(this.discountAmount, this.chargedAmount, this.signatureStatus, this.fps, this.fpsSignature, this.fpsReceipt, this.token, this.hostReferenceNumber, this.sn, this.settlementDate, this.hostEchoData, this.pinStatusNumber, this.validationCode, this.userLanguageStatus, this.globalUid, this.originalTipAmount, this.edcType, this.additionalResponseData, this.signatureData, this.printLine1, this.printLine2, this.printLine3, this.printLine4, this.printLine5, this.ewicBenefitExpiryDate, this.ewicBalance, this.ewicDetail, this.reverseAmount, this.reversalStatus, this.tokenSerialNumber);
    }
}
