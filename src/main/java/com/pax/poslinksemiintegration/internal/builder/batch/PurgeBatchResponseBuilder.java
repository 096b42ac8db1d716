/*
 * Gathers the values of a batch purge reply and builds a PurgeBatchResponse from them. Setters may
 * be chained in any order; each replaces one field and returns this builder. Fields never set keep
 * their initial values.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.PurgeBatchResponse;
import com.pax.poslinksemiintegration.util.HostResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for PurgeBatchResponse. String fields default to "". The build() arguments follow the
 * PurgeBatchResponse constructor order.
 */
public final class PurgeBatchResponseBuilder {
    /**
     * Created fresh for each builder so an unset host part still reaches the response as an
     * object; calling hostInformation(null) replaces it with null.
     */
    private HostResponse hostInformation = new HostResponse();
    private String lineNumber = "";
    private String linesMessage = "";
    private String timeStamp = "";
    private String tid = "";
    private String mid = "";
    private TorResponse torInformation = new TorResponse();

    public PurgeBatchResponseBuilder() {
    }

    public PurgeBatchResponseBuilder hostInformation(HostResponse hostInformation) {
        this.hostInformation = hostInformation;
        return this;
    }

    public PurgeBatchResponseBuilder lineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    public PurgeBatchResponseBuilder linesMessage(String linesMessage) {
        this.linesMessage = linesMessage;
        return this;
    }

    public PurgeBatchResponseBuilder timeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public PurgeBatchResponseBuilder tid(String tid) {
        this.tid = tid;
        return this;
    }

    public PurgeBatchResponseBuilder mid(String mid) {
        this.mid = mid;
        return this;
    }

    public PurgeBatchResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public PurgeBatchResponse build() {
        // Seven arguments: the host part, five Strings, then the TorResponse. Two String arguments
        // swapped by mistake would still compile. A second build() call passes the same two part
        // objects again.
        return new PurgeBatchResponse(this.hostInformation, this.lineNumber, this.linesMessage, this.timeStamp, this.tid, this.mid, this.torInformation);
    }
}
