/*
 * Collects twenty-six tag values, keyed by the short names used for the fields, and passes them to
 * PaymentEmvTag in one constructor call. Every setter overwrites one field and returns this
 * builder, so values may be supplied in any order and a later call for the same field replaces an
 * earlier one. Twenty-five fields are strings defaulting to empty; cvm, typed as
 * CardholderVerificationMethod, is the only one that defaults to null.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinkadmin.constant.CardholderVerificationMethod;
import com.pax.poslinksemiintegration.util.PaymentEmvTag;

public final class PaymentEmvTagBuilder {
    /**
     * Each field has a same-named setter; adding a field means declaring it here, adding a setter,
     * and placing it at the matching position in build().
     */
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
     * The only non-string field; left null unless cvm is called, so a built tag object can carry a
     * null cvm while its other fields hold "".
     */
    private CardholderVerificationMethod cvm;
    private String arqc = "";
    /**
     * From ac down to auc the fields have no counterpart in ReportEmvTagBuilder, which shares only
     * the twelve fields above plus panSequenceNumber.
     */
    private String ac = "";
    private String aip = "";
    private String avn = "";
    private String issuerAuthorizationData = "";
    private String cdol2 = "";
    private String hostResponseEmvData = "";
    /**
     * The three tac fields and three iac fields below are set independently; nothing here checks
     * that a group is filled together.
     */
    private String tacDefault = "";
    private String tacDenial = "";
    private String tacOnline = "";
    private String iacDefault = "";
    private String iacDenial = "";
    private String iacOnline = "";
    private String auc = "";
    private String panSequenceNumber = "";

    public PaymentEmvTagBuilder() {
    }

    public PaymentEmvTagBuilder tc(String tc) {
        this.tc = tc;
        return this;
    }

    public PaymentEmvTagBuilder tvr(String tvr) {
        this.tvr = tvr;
        return this;
    }

    public PaymentEmvTagBuilder aid(String aid) {
        this.aid = aid;
        return this;
    }

    public PaymentEmvTagBuilder tsi(String tsi) {
        this.tsi = tsi;
        return this;
    }

    public PaymentEmvTagBuilder atc(String atc) {
        this.atc = atc;
        return this;
    }

    public PaymentEmvTagBuilder appLabel(String appLabel) {
        this.appLabel = appLabel;
        return this;
    }

    public PaymentEmvTagBuilder appPreferName(String appPreferName) {
        this.appPreferName = appPreferName;
        return this;
    }

    public PaymentEmvTagBuilder iad(String iad) {
        this.iad = iad;
        return this;
    }

    public PaymentEmvTagBuilder arc(String arc) {
        this.arc = arc;
        return this;
    }

    public PaymentEmvTagBuilder cid(String cid) {
        this.cid = cid;
        return this;
    }

    public PaymentEmvTagBuilder cvm(CardholderVerificationMethod cvm) {
        this.cvm = cvm;
        return this;
    }

    public PaymentEmvTagBuilder arqc(String arqc) {
        this.arqc = arqc;
        return this;
    }

    public PaymentEmvTagBuilder ac(String ac) {
        this.ac = ac;
        return this;
    }

    public PaymentEmvTagBuilder aip(String aip) {
        this.aip = aip;
        return this;
    }

    public PaymentEmvTagBuilder avn(String avn) {
        this.avn = avn;
        return this;
    }

    public PaymentEmvTagBuilder issuerAuthorizationData(String issuerAuthorizationData) {
        this.issuerAuthorizationData = issuerAuthorizationData;
        return this;
    }

    public PaymentEmvTagBuilder cdol2(String cdol2) {
        this.cdol2 = cdol2;
        return this;
    }

    public PaymentEmvTagBuilder hostResponseEmvData(String hostResponseEmvData) {
        this.hostResponseEmvData = hostResponseEmvData;
        return this;
    }

    public PaymentEmvTagBuilder tacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
        return this;
    }

    public PaymentEmvTagBuilder tacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
        return this;
    }

    public PaymentEmvTagBuilder tacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
        return this;
    }

    public PaymentEmvTagBuilder iacDefault(String iacDefault) {
        this.iacDefault = iacDefault;
        return this;
    }

    public PaymentEmvTagBuilder iacDenial(String iacDenial) {
        this.iacDenial = iacDenial;
        return this;
    }

    public PaymentEmvTagBuilder iacOnline(String iacOnline) {
        this.iacOnline = iacOnline;
        return this;
    }

    public PaymentEmvTagBuilder auc(String auc) {
        this.auc = auc;
        return this;
    }

    public PaymentEmvTagBuilder panSequenceNumber(String panSequenceNumber) {
        this.panSequenceNumber = panSequenceNumber;
        return this;
    }

    /**
     * All twenty-six fields go in declaration order. Example: a builder given only tc("A") and
     * aid("B") passes "A", "", "B", then further empty strings, with null in the eleventh position
     * for cvm.
     */
    public PaymentEmvTag build() {
        return new PaymentEmvTag(this.tc, this.tvr, this.aid, this.tsi, this.atc, this.appLabel, this.appPreferName, this.iad, this.arc, this.cid, this.cvm, this.arqc, this.ac, this.aip, this.avn, this.issuerAuthorizationData, this.cdol2, this.hostResponseEmvData, this.tacDefault, this.tacDenial, this.tacOnline, this.iacDefault, this.iacDenial, this.iacOnline, this.auc, this.panSequenceNumber);
    }
}
