/*
 * Accumulates the values of a forced batch close reply and turns them into a
 * ForceBatchCloseResponse in a single build() call. Callers chain the setters in any order; each
 * one overwrites one field and returns this builder, and any field never set keeps its initial
 * value. No value is parsed or checked here, so the response receives exactly what was passed in.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.ForceBatchCloseResponse;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for ForceBatchCloseResponse. String fields default to "". The build() arguments follow
 * the ForceBatchCloseResponse constructor order.
 */
public final class ForceBatchCloseResponseBuilder {
    /**
     * Both object parts start as new instances created with this builder, so a response built
     * without hostInformation(...) or torInformation(...) receives non-null parts.
     */
    private HostResponse hostInformation = new HostResponse();
    private String lineNumber = "";
    private String linesMessage = "";
    private String timeStamp = "";
    private String tid = "";
    private String mid = "";
    private TorResponse torInformation = new TorResponse();
    private String failedCount = "";
    private String failedTransactionNumber = "";
    private String safFailedCount = "";
    private String safFailedTotal = "";

    public ForceBatchCloseResponseBuilder() {
    }

    /**
     * Stores the reference without a null check, so passing null replaces the default instance and
     * build() then passes null. The other setters behave the same way.
     */
    public ForceBatchCloseResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    public ForceBatchCloseResponseBuilder lineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public ForceBatchCloseResponseBuilder linesMessage(String linesMessage) {
        this.linesMessage = linesMessage;
        return this;
    }

    public ForceBatchCloseResponseBuilder timeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public ForceBatchCloseResponseBuilder tid(String tid) {
        this.tid = tid;
        return this;
    }

    public ForceBatchCloseResponseBuilder mid(String mid) {
        this.mid = mid;
        return this;
    }

    public ForceBatchCloseResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public ForceBatchCloseResponseBuilder failedCount(String failedCount) {
        this.failedCount = failedCount;
        return this;
    }

    public ForceBatchCloseResponseBuilder failedTransactionNumber(String failedTransactionNumber) {
        this.failedTransactionNumber = failedTransactionNumber;
        return this;
    }

    public ForceBatchCloseResponseBuilder safFailedCount(String safFailedCount) {
        this.safFailedCount = safFailedCount;
        return this;
    }

    public ForceBatchCloseResponseBuilder safFailedTotal(String safFailedTotal) {
        this.safFailedTotal = safFailedTotal;
        return this;
    }

    public ForceBatchCloseResponse build() {
        // Eleven arguments, nine of them Strings. Because those positions share a type, swapping
        // two of them, such as tid and mid, would still compile, so keep this list matched to the
        // constructor by name. Repeated calls pass the same HostResponse and TorResponse objects
        // each time.
        return new ForceBatchCloseResponse(this.hostInformation, this.lineNumber, this.linesMessage, this.timeStamp, this.tid, this.mid, this.torInformation, this.failedCount, this.failedTransactionNumber, this.safFailedCount, this.safFailedTotal);
    }
}
