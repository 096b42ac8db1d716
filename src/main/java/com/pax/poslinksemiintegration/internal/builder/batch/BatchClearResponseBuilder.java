package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.BatchClearResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for BatchClearResponse.  stay null unless set. The build() arguments follow the
 * BatchClearResponse constructor order.
 */
public final class BatchClearResponseBuilder {
    private TorResponse torInformation = new TorResponse();

    public BatchClearResponseBuilder() {
    }

    public BatchClearResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public BatchClearResponse build() {
        return new BatchClearResponse(this.torInformation);
    }
}
