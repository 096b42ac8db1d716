/*
 * Collects the parts of a batch close reply one setter at a time, then creates the
 * BatchCloseResponse in a single constructor call. Each setter stores its argument and returns
 * this, so calls chain in any order, and anything not set keeps its default. build() reads the
 * fields without resetting them, so the same builder can build again.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinksemiintegration.batch.BatchCloseResponse;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for BatchCloseResponse. String fields default to "". The build() arguments follow the
 * BatchCloseResponse constructor order.
 */
public final class BatchCloseResponseBuilder {
    /**
     * Defaults are new objects made per builder, so separate builders never share them; repeated
     * build() calls on one builder, though, pass the same instances to each response.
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
     * The four failure values default to "" and are passed on as strings with no check.
     */
    private String failedCount = "";
    private String failedTransactionNumber = "";
    private String safFailedCount = "";
    private String safFailedTotal = "";

    public BatchCloseResponseBuilder() {
    }

    /**
     * Setters take null without a check, and build() then passes it on unchanged.
     */
    public BatchCloseResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    public BatchCloseResponseBuilder totalCount(TotalCount totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public BatchCloseResponseBuilder totalAmount(TotalAmount totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public BatchCloseResponseBuilder timeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public BatchCloseResponseBuilder tid(String tid) {
        this.tid = tid;
        return this;
    }

    public BatchCloseResponseBuilder mid(String mid) {
        this.mid = mid;
        return this;
    }

    public BatchCloseResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public BatchCloseResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public BatchCloseResponseBuilder failedCount(String failedCount) {
        this.failedCount = failedCount;
        return this;
    }

    public BatchCloseResponseBuilder failedTransactionNumber(String failedTransactionNumber) {
        this.failedTransactionNumber = failedTransactionNumber;
        return this;
    }

    public BatchCloseResponseBuilder safFailedCount(String safFailedCount) {
        this.safFailedCount = safFailedCount;
        return this;
    }

    public BatchCloseResponseBuilder safFailedTotal(String safFailedTotal) {
        this.safFailedTotal = safFailedTotal;
        return this;
    }

    /**
     * Positional call: adding a field means a new field here, a new setter and an argument at the
     * matching constructor position. Swapping two adjacent String arguments would still compile
     * and silently mix, for example, tid and mid.
     */
    public BatchCloseResponse build() {
        return new BatchCloseResponse(this.hostInformation, this.totalCount, this.totalAmount, this.timeStamp, this.tid, this.mid, this.multiMerchant, this.torInformation, this.failedCount, this.failedTransactionNumber, this.safFailedCount, this.safFailedTotal);
    }
}
