/*
 * Builds a ReportEmvTag from thirteen values set through chained setters, each of which stores one
 * field and returns this builder. Its fields are the first twelve of PaymentEmvTagBuilder plus
 * panSequenceNumber, with the same defaults: empty strings everywhere except cvm, which starts
 * null.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinkadmin.constant.CardholderVerificationMethod;
import com.pax.poslinksemiintegration.util.ReportEmvTag;

public final class ReportEmvTagBuilder {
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
     * Left null unless cvm is called; the only field build() can pass as null without the caller
     * supplying null.
     */
    private CardholderVerificationMethod cvm;
    private String arqc = "";
    private String panSequenceNumber = "";

    public ReportEmvTagBuilder() {
    }

    public ReportEmvTagBuilder tc(String tc) {
        this.tc = tc;
        return this;
    }

    public ReportEmvTagBuilder tvr(String tvr) {
        this.tvr = tvr;
        return this;
    }

    public ReportEmvTagBuilder aid(String aid) {
        this.aid = aid;
        return this;
    }

    public ReportEmvTagBuilder tsi(String tsi) {
        this.tsi = tsi;
        return this;
    }

    public ReportEmvTagBuilder atc(String atc) {
        this.atc = atc;
        return this;
    }

    public ReportEmvTagBuilder appLabel(String appLabel) {
        this.appLabel = appLabel;
        return this;
    }

    public ReportEmvTagBuilder appPreferName(String appPreferName) {
        this.appPreferName = appPreferName;
        return this;
    }

    public ReportEmvTagBuilder iad(String iad) {
        this.iad = iad;
        return this;
    }

    public ReportEmvTagBuilder arc(String arc) {
        this.arc = arc;
        return this;
    }

    public ReportEmvTagBuilder cid(String cid) {
        this.cid = cid;
        return this;
    }

    public ReportEmvTagBuilder cvm(CardholderVerificationMethod cvm) {
        this.cvm = cvm;
        return this;
    }

    public ReportEmvTagBuilder arqc(String arqc) {
        this.arqc = arqc;
        return this;
    }

    /**
     * Same setter as in PaymentEmvTagBuilder, but the two builders keep separate state; filling
     * one does not fill the other.
     */
    public ReportEmvTagBuilder panSequenceNumber(String panSequenceNumber) {
        this.panSequenceNumber = panSequenceNumber;
        return this;
    }

    /**
     * Thirteen arguments in field order, with cvm eleventh and panSequenceNumber last; keep this
     * aligned with the ReportEmvTag constructor.
     */
    public ReportEmvTag build() {
        return new ReportEmvTag(this.tc, this.tvr, this.aid, this.tsi, this.atc, this.appLabel, this.appPreferName, this.iad, this.arc, this.cid, this.cvm, this.arqc, this.panSequenceNumber);
    }
}
