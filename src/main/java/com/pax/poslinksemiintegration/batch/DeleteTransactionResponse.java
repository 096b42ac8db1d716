/*
 * Holds the reply to a delete-transaction command, exposing only the timeout-reversal group
 * through a fluent accessor; the value is set once through the constructor and never changed,
 * since this class has no setters.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.unpacker.DeleteTransactionUnpacker;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a delete-transaction command. Only the timeout-reversal group is read.
 */
@PackerClassName(unPackerClass = DeleteTransactionUnpacker.class)
public final class DeleteTransactionResponse extends Response {
    private TorResponse torInformation = new TorResponse();

    public DeleteTransactionResponse() {
        super();
    }

    /**
     * The given TorResponse is stored as passed, so a null here makes torInformation() return
     * null.
     */
    public DeleteTransactionResponse(TorResponse torInformation) {
        super();
        this.torInformation = torInformation;
    }

    public TorResponse torInformation() {
        return torInformation;
    }
}
