package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.unpacker.LocalFailedReportUnpacker;

import java.util.List;

/**
 * Reply to a local failed report: the failed transactions of the open batch.
 */
@PackerClassName(unPackerClass = LocalFailedReportUnpacker.class)
public final class LocalFailedReportResponse extends RecordReportResponse {
    public LocalFailedReportResponse() {
        super();
    }

    public LocalFailedReportResponse(List<TransactionRecord> records) {
        super(records);
    }
}
