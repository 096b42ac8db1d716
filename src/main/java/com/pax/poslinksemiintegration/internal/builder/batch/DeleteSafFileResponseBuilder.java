/*
 * Collects the two values of a SAF file delete reply, the deleted count and a TorResponse, and
 * passes both to DeleteSafFileResponse when build() is called; each setter overwrites one field
 * and returns the same builder so calls can be chained.
 */
package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.DeleteSafFileResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for DeleteSafFileResponse. String fields default to "". The build() arguments follow the
 * DeleteSafFileResponse constructor order.
 */
public final class DeleteSafFileResponseBuilder {
    private String safDeletedCount = "";
    /**
     * Each builder gets its own new TorResponse, so a response built without torInformation(...)
     * still receives an object rather than null.
     */
    private TorResponse torInformation = new TorResponse();

    public DeleteSafFileResponseBuilder() {
    }

    public DeleteSafFileResponseBuilder safDeletedCount(String safDeletedCount) {
        this.safDeletedCount = safDeletedCount;
        return this;
    }

    public DeleteSafFileResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public DeleteSafFileResponse build() {
        return new DeleteSafFileResponse(this.safDeletedCount, this.torInformation);
    }
}
