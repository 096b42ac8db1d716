/*
 * Holds the result of a batch close: host reply, count and amount totals, time stamp, tid, mid,
 * multi-merchant data, TorResponse data and four failure strings. Values arrive once through the
 * twelve-argument constructor and are read through fluent getters. The annotation names
 * BatchCloseUnpacker as the class that decodes the reply. Every object field starts as a fresh
 * empty instance and every string as "", so a response built with no arguments can be read without
 * null checks.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.batch.unpacker.BatchCloseUnpacker;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a batch close. The four failure fields come from the reply's ext data and stay "" when
 * their keys are absent.
 */
@PackerClassName(unPackerClass = BatchCloseUnpacker.class)
public final class BatchCloseResponse extends Response {
    /**
     * The getters hand back these objects themselves, not copies, so any change made through them
     * shows in this response.
     */
    private HostResponse hostInformation = new HostResponse();
    private TotalCount totalCount = new TotalCount();
    private TotalAmount totalAmount = new TotalAmount();
    private String timeStamp = "";
    private String tid = "";
    private String mid = "";
    private MultiMerchant multiMerchant = new MultiMerchant();
    private TorResponse torInformation = new TorResponse();
    /**
     * These four are kept as strings with no parsing; convert them before arithmetic and treat ""
     * as no value.
     */
    private String failedCount = "";
    private String failedTransactionNumber = "";
    private String safFailedCount = "";
    private String safFailedTotal = "";

    public BatchCloseResponse() {
        super();
    }

    /**
     * Each argument replaces its default as given, null included. The adjacent String parameters
     * (timeStamp, tid, mid and the last four) let a misordered call compile silently.
     */
    public BatchCloseResponse(HostResponse hostInformation, TotalCount totalCount, TotalAmount totalAmount, String timeStamp, String tid, String mid, MultiMerchant multiMerchant, TorResponse torInformation, String failedCount, String failedTransactionNumber, String safFailedCount, String safFailedTotal) {
        super();
        this.hostInformation = hostInformation;
        this.totalCount = totalCount;
        this.totalAmount = totalAmount;
        this.timeStamp = timeStamp;
        this.tid = tid;
        this.mid = mid;
        this.multiMerchant = multiMerchant;
        this.torInformation = torInformation;
        this.failedCount = failedCount;
        this.failedTransactionNumber = failedTransactionNumber;
        this.safFailedCount = safFailedCount;
        this.safFailedTotal = safFailedTotal;
    }

    public HostResponse hostInformation() {
        return hostInformation;
    }

    public TotalCount totalCount() {
        return totalCount;
    }

    public TotalAmount totalAmount() {
        return totalAmount;
    }

    public String timeStamp() {
        return timeStamp;
    }

    public String tid() {
        return tid;
    }

    public String mid() {
        return mid;
    }

    /**
     * Returns the stored MultiMerchant itself, so its setters change the name and id this response
     * reports.
     */
    public MultiMerchant multiMerchant() {
        return multiMerchant;
    }

    public TorResponse torInformation() {
        return torInformation;
    }

    public String failedCount() {
        return failedCount;
    }

    public String failedTransactionNumber() {
        return failedTransactionNumber;
    }

    public String safFailedCount() {
        return safFailedCount;
    }

    public String safFailedTotal() {
        return safFailedTotal;
    }
}
