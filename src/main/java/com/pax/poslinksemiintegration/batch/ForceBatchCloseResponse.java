/*
 * Holds the reply to a forced batch close: host result, report line data, time stamp, terminal and
 * merchant identifiers, a timeout-reversal group and the failure counts. Every field is fixed at
 * construction, since this class has no setters, and each is read through a fluent accessor of the
 * same name.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.unpacker.ForceBatchCloseUnpacker;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a forced batch close. The four failure fields come from the reply's ext data.
 */
@PackerClassName(unPackerClass = ForceBatchCloseUnpacker.class)
public final class ForceBatchCloseResponse extends Response {
    /**
     * Object fields start as fresh empty instances and string fields as "", so a response made
     * with the no-arg constructor returns no nulls from its accessors.
     */
    private HostResponse hostInformation = new HostResponse();
    private String lineNumber = "";
    private String linesMessage = "";
    private String timeStamp = "";
    private String tid = "";
    private String mid = "";
    private TorResponse torInformation = new TorResponse();
    /**
     * The four failure values are kept as the strings received; nothing here parses them as
     * numbers, so callers handle "" and any non-numeric text themselves.
     */
    private String failedCount = "";
    private String failedTransactionNumber = "";
    private String safFailedCount = "";
    private String safFailedTotal = "";

    public ForceBatchCloseResponse() {
        super();
    }

    /**
     * Arguments are assigned in the listed order with no checks, and the objects are kept by
     * reference. Nine of the eleven are Strings, so two adjacent ones swapped still compile and
     * silently mislabel a field; nulls pass straight through to the accessors.
     */
    public ForceBatchCloseResponse(HostResponse hostInformation, String lineNumber, String linesMessage, String timeStamp, String tid, String mid, TorResponse torInformation, String failedCount, String failedTransactionNumber, String safFailedCount, String safFailedTotal) {
        super();
        this.hostInformation = hostInformation;
        this.lineNumber = lineNumber;
        this.linesMessage = linesMessage;
        this.timeStamp = timeStamp;
        this.tid = tid;
        this.mid = mid;
        this.torInformation = torInformation;
        this.failedCount = failedCount;
        this.failedTransactionNumber = failedTransactionNumber;
        this.safFailedCount = safFailedCount;
        this.safFailedTotal = safFailedTotal;
    }

    public HostResponse hostInformation() {
        return hostInformation;
    }

    public String lineNumber() {
        return lineNumber;
    }

    public String linesMessage() {
        return linesMessage;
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
