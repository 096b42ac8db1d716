/*
 * Holds a batch-clear reply as a single TorResponse, set once by the one-argument constructor; the
 * annotation names BatchClearUnpacker as its decoder.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.unpacker.BatchClearUnpacker;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a batch clear. Only the timeout-reversal group is read.
 */
@PackerClassName(unPackerClass = BatchClearUnpacker.class)
public final class BatchClearResponse extends Response {
    /**
     * Starts as an empty TorResponse, so torInformation() is non-null unless the constructor is
     * handed null.
     */
    private TorResponse torInformation = new TorResponse();

    public BatchClearResponse() {
        super();
    }

    public BatchClearResponse(TorResponse torInformation) {
        super();
        this.torInformation = torInformation;
    }

    public TorResponse torInformation() {
        return torInformation;
    }
}
