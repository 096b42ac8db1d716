/*
 * Holds the reply to a batch purge: host result, line data, time stamp, terminal and merchant
 * identifiers and a timeout-reversal group. The values are set once through a constructor and read
 * through fluent accessors; the fields match ForceBatchCloseResponse minus its four failure
 * fields.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.unpacker.PurgeBatchUnpacker;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a batch purge.
 */
@PackerClassName(unPackerClass = PurgeBatchUnpacker.class)
public final class PurgeBatchResponse extends Response {
    /**
     * Defaults are empty objects and "", so the no-arg constructor yields a response whose
     * accessors never return null.
     */
    private HostResponse hostInformation = new HostResponse();
    private String lineNumber = "";
    private String linesMessage = "";
    private String timeStamp = "";
    private String tid = "";
    private String mid = "";
    private TorResponse torInformation = new TorResponse();

    public PurgeBatchResponse() {
        super();
    }

    /**
     * Seven values are stored by reference in this order; five of them are Strings, so an order
     * slip compiles silently, and null arguments stay null.
     */
    public PurgeBatchResponse(HostResponse hostInformation, String lineNumber, String linesMessage, String timeStamp, String tid, String mid, TorResponse torInformation) {
        super();
        this.hostInformation = hostInformation;
        this.lineNumber = lineNumber;
        this.linesMessage = linesMessage;
        this.timeStamp = timeStamp;
        this.tid = tid;
        this.mid = mid;
        this.torInformation = torInformation;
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
}
