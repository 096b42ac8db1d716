/*
 * Read-only holder of the transaction details a payment reply carries: amounts, signature and PIN
 * status, tokens, five print lines, ewic data and reversal data. Lombok gives each field a fluent
 * getter named after it, such as chargedAmount(), and no setters, so a filled instance comes only
 * from the thirty-argument constructor.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.constant.UserLanguage;
import com.pax.poslinksemiintegration.constant.FpsReceipt;
import com.pax.poslinksemiintegration.constant.PinEntryStatus;
import com.pax.poslinksemiintegration.constant.ReversalStatus;
import com.pax.poslinksemiintegration.constant.SignatureResponseStatus;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * edcType is a string holding the EdcType constant's name. The lists and additionalResponseData
 * start as empty instances, the enums as null.
 */
@Getter
@Accessors(fluent = true)
public final class PaymentTransactionInformation {
    private String discountAmount = "";
    private String chargedAmount = "";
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
    private String originalTipAmount = "";
    /**
     * As a plain String, edcType is stored without any check against the EdcType constants.
     */
    private String edcType = "";
    /**
     * A no-arg instance gets its own AdditionalResponseData, so additionalResponseData() is
     * non-null there; the constructor can still store null.
     */
    private AdditionalResponseData additionalResponseData = new AdditionalResponseData();
    private String signatureData = "";
    /**
     * The print lines are five separate strings, not a list, so each has its own getter and
     * constructor slot.
     */
    private String printLine1 = "";
    private String printLine2 = "";
    private String printLine3 = "";
    private String printLine4 = "";
    private String printLine5 = "";
    private String ewicBenefitExpiryDate = "";
    /**
     * Each no-arg instance owns fresh empty lists. The getters return these lists themselves, and
     * the constructor stores the caller's lists without copying, so later changes on either side
     * show through.
     */
    private List<EwicBalance> ewicBalance = new ArrayList<>();
    private List<EwicDetail> ewicDetail = new ArrayList<>();
    private String reverseAmount = "";
    private ReversalStatus reversalStatus;
    private String tokenSerialNumber = "";

    public PaymentTransactionInformation() {
    }

    /**
     * Thirty parameters in field order; neighbouring String parameters can be swapped without a
     * compile error, while the five enum parameters, the AdditionalResponseData and the two lists
     * are checked by type.
     */
    public PaymentTransactionInformation(String discountAmount, String chargedAmount, SignatureResponseStatus signatureStatus, String fps, String fpsSignature, FpsReceipt fpsReceipt, String token, String hostReferenceNumber, String sn, String settlementDate, String hostEchoData, PinEntryStatus pinStatusNumber, String validationCode, UserLanguage userLanguageStatus, String globalUid, String originalTipAmount, String edcType, AdditionalResponseData additionalResponseData, String signatureData, String printLine1, String printLine2, String printLine3, String printLine4, String printLine5, String ewicBenefitExpiryDate, List<EwicBalance> ewicBalance, List<EwicDetail> ewicDetail, String reverseAmount, ReversalStatus reversalStatus, String tokenSerialNumber) {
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
        this.originalTipAmount = originalTipAmount;
        this.edcType = edcType;
        this.additionalResponseData = additionalResponseData;
        this.signatureData = signatureData;
        this.printLine1 = printLine1;
        this.printLine2 = printLine2;
        this.printLine3 = printLine3;
        this.printLine4 = printLine4;
        this.printLine5 = printLine5;
        this.ewicBenefitExpiryDate = ewicBenefitExpiryDate;
        this.ewicBalance = ewicBalance;
        this.ewicDetail = ewicDetail;
        this.reverseAmount = reverseAmount;
        this.reversalStatus = reversalStatus;
        this.tokenSerialNumber = tokenSerialNumber;
    }
}
