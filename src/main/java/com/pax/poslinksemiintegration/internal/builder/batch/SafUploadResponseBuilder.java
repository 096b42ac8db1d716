/*
 * Holds the totals of a SAF upload reply, covering the overall, uploaded and failed counts and
 * amounts plus a timestamp and a TorResponse, and builds a SafUploadResponse from them. Each
 * setter overwrites one field and returns this builder for chaining. Setting a field after build()
 * affects only later builds, because setters reassign the field rather than change the object
 * already passed on.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.SafUploadResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for SafUploadResponse. String fields default to "". The build() arguments follow the
 * SafUploadResponse constructor order.
 */
public final class SafUploadResponseBuilder {
    private String safTotalCount = "";
    private String safTotalAmount = "";
    private String timeStamp = "";
    private String safUploadedCount = "";
    private String safUploadedAmount = "";
    private String safFailedCount = "";
    private String safFailedTotal = "";
    private TorResponse torInformation = new TorResponse();

    public SafUploadResponseBuilder() {
    }

    /**
     * Counts and amounts are kept as text; nothing parses or checks them, so a value such as
     * "12.50" or "abc" reaches the response unchanged.
     */
    public SafUploadResponseBuilder safTotalCount(String safTotalCount) {
        this.safTotalCount = safTotalCount;
        return this;
    }

    public SafUploadResponseBuilder safTotalAmount(String safTotalAmount) {
        this.safTotalAmount = safTotalAmount;
        return this;
    }

    public SafUploadResponseBuilder timeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public SafUploadResponseBuilder safUploadedCount(String safUploadedCount) {
        this.safUploadedCount = safUploadedCount;
        return this;
    }

    public SafUploadResponseBuilder safUploadedAmount(String safUploadedAmount) {
        this.safUploadedAmount = safUploadedAmount;
        return this;
    }

    public SafUploadResponseBuilder safFailedCount(String safFailedCount) {
        this.safFailedCount = safFailedCount;
        return this;
    }

    public SafUploadResponseBuilder safFailedTotal(String safFailedTotal) {
        this.safFailedTotal = safFailedTotal;
        return this;
    }

    public SafUploadResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public SafUploadResponse build() {
        // Eight arguments: seven Strings, then the TorResponse last. Since the seven String
        // positions share a type, swapping two of them, for example safUploadedCount and
        // safFailedCount, would compile without error.
        return new SafUploadResponse(this.safTotalCount, this.safTotalAmount, this.timeStamp, this.safUploadedCount, this.safUploadedAmount, this.safFailedCount, this.safFailedTotal, this.torInformation);
    }
}
