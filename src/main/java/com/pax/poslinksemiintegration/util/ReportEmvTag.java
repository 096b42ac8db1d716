/*
 * Read-only holder of a report record's EMV tags, read through fluent getters like aid() and
 * filled only by the thirteen-argument constructor, since Lombok adds no setters.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.constant.CardholderVerificationMethod;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * The EMV tags a report carries: the first twelve of PaymentEmvTag, then the PAN sequence number.
 */
@Getter
@Accessors(fluent = true)
public final class ReportEmvTag {
    private String tc = "";
    private String tvr = "";
    private String aid = "";
    private String tsi = "";
    private String atc = "";
    private String appLabel = "";
    private String appPreferName = "";
    private String iad = "";
    private String arc = "";
    private String cid = "";
    /**
     * cvm stays null on a no-arg instance, while every string here starts as "".
     */
    private CardholderVerificationMethod cvm;
    private String arqc = "";
    private String panSequenceNumber = "";

    public ReportEmvTag() {
    }

    /**
     * Parameters follow field order: twelve are Strings and one, the eleventh, is a
     * CardholderVerificationMethod. All are stored as given, null included.
     */
    public ReportEmvTag(String tc, String tvr, String aid, String tsi, String atc, String appLabel, String appPreferName, String iad, String arc, String cid, CardholderVerificationMethod cvm, String arqc, String panSequenceNumber) {
        this.tc = tc;
        this.tvr = tvr;
        this.aid = aid;
        this.tsi = tsi;
        this.atc = atc;
        this.appLabel = appLabel;
        this.appPreferName = appPreferName;
        this.iad = iad;
        this.arc = arc;
        this.cid = cid;
        this.cvm = cvm;
        this.arqc = arqc;
        this.panSequenceNumber = panSequenceNumber;
    }
}
