/*
 * Gathers twenty-five String fields of additional reply data through chained setters and passes
 * them in one call to the AdditionalResponseData constructor when build() runs. Each setter
 * overwrites its field and returns this builder, so calls can be chained in any order and
 * repeated, and the last call wins. build() does not reset the fields, so one builder can produce
 * several equal objects.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.util.AdditionalResponseData;

/**
 * Builder for AdditionalResponseData. String fields default to "". The build() arguments follow the
 * AdditionalResponseData constructor order.
 */
public final class AdditionalResponseDataBuilder {
    /**
     * Every field starts as "", so an AdditionalResponseData built without any setter call holds
     * twenty-five empty strings and no nulls.
     */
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
    /**
     * transmissionDatetime and localDateTime are plain strings with no date parsing or format
     * check here, so whatever text the caller supplies reaches the built object unchanged.
     */
    private String transmissionDatetime = "";
    private String originalStan = "";
    private String cvvErrorCode = "";
    private String xCodeResponse = "";
    private String authorizingNetworkId = "";
    private String termEntryCapable = "";
    private String posEntryMode = "";
    private String serviceCode = "";
    private String spendQInd = "";
    private String wltId = "";
    private String localDateTime = "";
    /**
     * emvTags holds its data as one string, and nothing here splits or validates it.
     */
    private String emvTags = "";

    public AdditionalResponseDataBuilder() {
    }

    /**
     * Setters accept null without a check, so aci(null) replaces the "" default with null in the
     * built object.
     */
    public AdditionalResponseDataBuilder aci(String aci) {
        this.aci = aci;
        return this;
    }

    public AdditionalResponseDataBuilder transactionId(String transactionId) {
        this.transactionId = transactionId;
        return this;
    }

    public AdditionalResponseDataBuilder cardLevelResult(String cardLevelResult) {
        this.cardLevelResult = cardLevelResult;
        return this;
    }

    public AdditionalResponseDataBuilder sourceReasonCode(String sourceReasonCode) {
        this.sourceReasonCode = sourceReasonCode;
        return this;
    }

    public AdditionalResponseDataBuilder bankNetData(String bankNetData) {
        this.bankNetData = bankNetData;
        return this;
    }

    /**
     * posEntryModeChange and posEntryMode are separate fields, and setting one leaves the other at
     * its current value.
     */
    public AdditionalResponseDataBuilder posEntryModeChange(String posEntryModeChange) {
        this.posEntryModeChange = posEntryModeChange;
        return this;
    }

    public AdditionalResponseDataBuilder transactionEditErrorCode(String transactionEditErrorCode) {
        this.transactionEditErrorCode = transactionEditErrorCode;
        return this;
    }

    public AdditionalResponseDataBuilder discoverProcessCode(String discoverProcessCode) {
        this.discoverProcessCode = discoverProcessCode;
        return this;
    }

    public AdditionalResponseDataBuilder discoverPosEntry(String discoverPosEntry) {
        this.discoverPosEntry = discoverPosEntry;
        return this;
    }

    public AdditionalResponseDataBuilder discoverResponseCode(String discoverResponseCode) {
        this.discoverResponseCode = discoverResponseCode;
        return this;
    }

    public AdditionalResponseDataBuilder posData(String posData) {
        this.posData = posData;
        return this;
    }

    public AdditionalResponseDataBuilder discoverTransactionQualifier(String discoverTransactionQualifier) {
        this.discoverTransactionQualifier = discoverTransactionQualifier;
        return this;
    }

    /**
     * The discover-prefixed fields are only carried through, and no logic here depends on their
     * contents.
     */
    public AdditionalResponseDataBuilder discoverNrid(String discoverNrid) {
        this.discoverNrid = discoverNrid;
        return this;
    }

    public AdditionalResponseDataBuilder transmissionDatetime(String transmissionDatetime) {
        this.transmissionDatetime = transmissionDatetime;
        return this;
    }

    public AdditionalResponseDataBuilder originalStan(String originalStan) {
        this.originalStan = originalStan;
        return this;
    }

    public AdditionalResponseDataBuilder cvvErrorCode(String cvvErrorCode) {
        this.cvvErrorCode = cvvErrorCode;
        return this;
    }

    public AdditionalResponseDataBuilder xCodeResponse(String xCodeResponse) {
        this.xCodeResponse = xCodeResponse;
        return this;
    }

    public AdditionalResponseDataBuilder authorizingNetworkId(String authorizingNetworkId) {
        this.authorizingNetworkId = authorizingNetworkId;
        return this;
    }

    public AdditionalResponseDataBuilder termEntryCapable(String termEntryCapable) {
        this.termEntryCapable = termEntryCapable;
        return this;
    }

    public AdditionalResponseDataBuilder posEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
        return this;
    }

    public AdditionalResponseDataBuilder serviceCode(String serviceCode) {
        this.serviceCode = serviceCode;
        return this;
    }

    public AdditionalResponseDataBuilder spendQInd(String spendQInd) {
        this.spendQInd = spendQInd;
        return this;
    }

    public AdditionalResponseDataBuilder wltId(String wltId) {
        this.wltId = wltId;
        return this;
    }

    public AdditionalResponseDataBuilder localDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
        return this;
    }

    public AdditionalResponseDataBuilder emvTags(String emvTags) {
        this.emvTags = emvTags;
        return this;
    }

    /**
     * All twenty-five arguments are Strings passed by position, so a swap, for example of
     * discoverProcessCode and discoverPosEntry, compiles without complaint. The order must be
     * checked by hand against the AdditionalResponseData parameters.
     */
    public AdditionalResponseData build() {
        // Fields are read at the moment of this call, so setters called afterwards affect only
        // later build() results.
        return new AdditionalResponseData(this.aci, this.transactionId, this.cardLevelResult, this.sourceReasonCode, this.bankNetData, this.posEntryModeChange, this.transactionEditErrorCode, this.discoverProcessCode, this.discoverPosEntry, this.discoverResponseCode, this.posData, this.discoverTransactionQualifier, this.discoverNrid, this.transmissionDatetime, this.originalStan, this.cvvErrorCode, this.xCodeResponse, this.authorizingNetworkId, this.termEntryCapable, this.posEntryMode, this.serviceCode, this.spendQInd, this.wltId, this.localDateTime, this.emvTags);
    }
}
