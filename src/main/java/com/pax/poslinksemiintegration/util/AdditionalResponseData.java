/*
 * Read-only carrier of 25 network reply values, filled in constructor order and read back through
 * Lombok fluent getters named after the fields, such as transactionId() or emvTags(); with no
 * setters, an instance cannot be changed through its API after construction.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Network data from the ADDLRSPDATA group, one string per position, each starting as "".
 */
@Getter
@Accessors(fluent = true)
public final class AdditionalResponseData {
    private String aci = "";
    private String transactionId = "";
    private String cardLevelResult = "";
    private String sourceReasonCode = "";
    private String bankNetData = "";
    private String posEntryModeChange = "";
    private String transactionEditErrorCode = "";
    private String discoverProcessCode = "";
    private String discoverPosEntry = "";
    private String discoverResponseCode = "";
    private String posData = "";
    private String discoverTransactionQualifier = "";
    private String discoverNrid = "";
    private String transmissionDatetime = "";
    private String originalStan = "";
    private String cvvErrorCode = "";
    /**
     * With fluent accessors Lombok names this getter xCodeResponse(), keeping the field name
     * unchanged.
     */
    private String xCodeResponse = "";
    private String authorizingNetworkId = "";
    private String termEntryCapable = "";
    private String posEntryMode = "";
    private String serviceCode = "";
    private String spendQInd = "";
    private String wltId = "";
    private String localDateTime = "";
    private String emvTags = "";

    /**
     * Builds an instance with all 25 fields at "", which callers see in place of null for every
     * value.
     */
    public AdditionalResponseData() {
    }

    /**
     * All 25 parameters are String and positional, so the call must follow the field order
     * exactly; swapping two arguments, say discoverProcessCode and discoverPosEntry, compiles and
     * silently misplaces both values.
     */
    public AdditionalResponseData(String aci, String transactionId, String cardLevelResult, String sourceReasonCode, String bankNetData, String posEntryModeChange, String transactionEditErrorCode, String discoverProcessCode, String discoverPosEntry, String discoverResponseCode, String posData, String discoverTransactionQualifier, String discoverNrid, String transmissionDatetime, String originalStan, String cvvErrorCode, String xCodeResponse, String authorizingNetworkId, String termEntryCapable, String posEntryMode, String serviceCode, String spendQInd, String wltId, String localDateTime, String emvTags) {
        // Values are stored as given, with no trimming or checking, so a null argument is kept and
        // its getter returns null instead of "".
        this.aci = aci;
        this.transactionId = transactionId;
        this.cardLevelResult = cardLevelResult;
        this.sourceReasonCode = sourceReasonCode;
        this.bankNetData = bankNetData;
        this.posEntryModeChange = posEntryModeChange;
        this.transactionEditErrorCode = transactionEditErrorCode;
        this.discoverProcessCode = discoverProcessCode;
        this.discoverPosEntry = discoverPosEntry;
        this.discoverResponseCode = discoverResponseCode;
        this.posData = posData;
        this.discoverTransactionQualifier = discoverTransactionQualifier;
        this.discoverNrid = discoverNrid;
        this.transmissionDatetime = transmissionDatetime;
        this.originalStan = originalStan;
        this.cvvErrorCode = cvvErrorCode;
        this.xCodeResponse = xCodeResponse;
        this.authorizingNetworkId = authorizingNetworkId;
        this.termEntryCapable = termEntryCapable;
        this.posEntryMode = posEntryMode;
        this.serviceCode = serviceCode;
        this.spendQInd = spendQInd;
        this.wltId = wltId;
        this.localDateTime = localDateTime;
        this.emvTags = emvTags;
    }
}
