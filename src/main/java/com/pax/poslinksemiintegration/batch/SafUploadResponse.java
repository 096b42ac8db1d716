/*
 * Holds the reply to a SAF upload: the count and amount of all stored records, of those uploaded
 * and of those that failed, a time stamp and a timeout-reversal group. Values are set only by a
 * constructor and read through same-named fluent accessors.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.unpacker.SafUploadUnpacker;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a SAF upload: totals of the stored records and of those uploaded or failed.
 */
@PackerClassName(unPackerClass = SafUploadUnpacker.class)
public final class SafUploadResponse extends Response {
    /**
     * Counts and amounts stay strings as received and default to "", so callers must parse them
     * and handle the empty case themselves.
     */
    private String safTotalCount = "";
    private String safTotalAmount = "";
    private String timeStamp = "";
    private String safUploadedCount = "";
    private String safUploadedAmount = "";
    private String safFailedCount = "";
    private String safFailedTotal = "";
    private TorResponse torInformation = new TorResponse();

    public SafUploadResponse() {
        super();
    }

    /**
     * Seven String parameters precede the TorResponse; they are assigned in the listed order
     * without checks, so a swapped pair compiles and silently mislabels a total.
     */
    public SafUploadResponse(String safTotalCount, String safTotalAmount, String timeStamp, String safUploadedCount, String safUploadedAmount, String safFailedCount, String safFailedTotal, TorResponse torInformation) {
        super();
        this.safTotalCount = safTotalCount;
        this.safTotalAmount = safTotalAmount;
        this.timeStamp = timeStamp;
        this.safUploadedCount = safUploadedCount;
        this.safUploadedAmount = safUploadedAmount;
        this.safFailedCount = safFailedCount;
        this.safFailedTotal = safFailedTotal;
        this.torInformation = torInformation;
    }

    public String safTotalCount() {
        return safTotalCount;
    }

    public String safTotalAmount() {
        return safTotalAmount;
    }

    public String timeStamp() {
        return timeStamp;
    }

    public String safUploadedCount() {
        return safUploadedCount;
    }

    public String safUploadedAmount() {
        return safUploadedAmount;
    }

    public String safFailedCount() {
        return safFailedCount;
    }

    public String safFailedTotal() {
        return safFailedTotal;
    }

    public TorResponse torInformation() {
        return torInformation;
    }
}
