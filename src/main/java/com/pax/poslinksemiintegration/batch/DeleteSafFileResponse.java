/*
 * Carries the terminal's reply to a SAF file delete: the deleted-record count as a string plus a
 * timeout-reversal group, both fixed at construction since this class has no setters.
 */
package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.unpacker.DeleteSafFileUnpacker;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Reply to a SAF file delete: how many stored records were deleted.
 */
@PackerClassName(unPackerClass = DeleteSafFileUnpacker.class)
public final class DeleteSafFileResponse extends Response {
    /**
     * Defaults to "" so a response built with the no-arg constructor returns an empty string from
     * safDeletedCount(), not null.
     */
    private String safDeletedCount = "";
    private TorResponse torInformation = new TorResponse();

    public DeleteSafFileResponse() {
        super();
    }

    public DeleteSafFileResponse(String safDeletedCount, TorResponse torInformation) {
        super();
        this.safDeletedCount = safDeletedCount;
        this.torInformation = torInformation;
    }

    public String safDeletedCount() {
        return safDeletedCount;
    }

    public TorResponse torInformation() {
        return torInformation;
    }
}
