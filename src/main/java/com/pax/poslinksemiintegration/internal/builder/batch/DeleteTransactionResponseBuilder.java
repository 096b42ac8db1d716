package com.pax.poslinksemiintegration.internal.builder.batch;

import com.pax.poslinksemiintegration.batch.DeleteTransactionResponse;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for DeleteTransactionResponse.  stay null unless set. The build() arguments follow the
 * DeleteTransactionResponse constructor order.
 */
public final class DeleteTransactionResponseBuilder {
    private TorResponse torInformation = new TorResponse();

    public DeleteTransactionResponseBuilder() {
    }

    public DeleteTransactionResponseBuilder torInformation(TorResponse torInformation) {
        this.torInformation = torInformation;
        return this;
    }

    public DeleteTransactionResponse build() {
        return new DeleteTransactionResponse(this.torInformation);
    }
}
