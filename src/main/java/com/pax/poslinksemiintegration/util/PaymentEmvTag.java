/*
 * Read-only holder of the EMV tag values a payment reply carries: twenty-five strings and one
 * CardholderVerificationMethod. Lombok generates a fluent getter named after each field, such as
 * tvr() or cvm(), and no setters, so the only way to fill an instance is the twenty-six-argument
 * constructor.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.constant.CardholderVerificationMethod;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * EMV tag values of a payment reply, as hex strings. cvm is the only enum.
 */
@Getter
@Accessors(fluent = true)
public final class PaymentEmvTag {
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
     * cvm is null on a no-arg instance, unlike every string field here, which starts as "".
     */
    private CardholderVerificationMethod cvm;
    private String arqc = "";
    private String ac = "";
    private String aip = "";
    private String avn = "";
    private String issuerAuthorizationData = "";
    private String cdol2 = "";
    private String hostResponseEmvData = "";
    /**
     * The tac and iac values come as Default, Denial and Online triples, each kept as its own
     * string.
     */
    private String tacDefault = "";
    private String tacDenial = "";
    private String tacOnline = "";
    private String iacDefault = "";
    private String iacDenial = "";
    private String iacOnline = "";
    private String auc = "";
    private String panSequenceNumber = "";

    public PaymentEmvTag() {
    }

    /**
     * Twenty-five of the twenty-six parameters are Strings in field order, so a shifted argument
     * still compiles; only cvm, the eleventh, is checked by type. Arguments are stored as given,
     * null included.
     */
    public PaymentEmvTag(String tc, String tvr, String aid, String tsi, String atc, String appLabel, String appPreferName, String iad, String arc, String cid, CardholderVerificationMethod cvm, String arqc, String ac, String aip, String avn, String issuerAuthorizationData, String cdol2, String hostResponseEmvData, String tacDefault, String tacDenial, String tacOnline, String iacDefault, String iacDenial, String iacOnline, String auc, String panSequenceNumber) {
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
        this.ac = ac;
        this.aip = aip;
        this.avn = avn;
        this.issuerAuthorizationData = issuerAuthorizationData;
        this.cdol2 = cdol2;
        this.hostResponseEmvData = hostResponseEmvData;
        this.tacDefault = tacDefault;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.iacDefault = iacDefault;
        this.iacDenial = iacDenial;
        this.iacOnline = iacOnline;
        this.auc = auc;
        this.panSequenceNumber = panSequenceNumber;
    }
}
