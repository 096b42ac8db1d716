package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.unpacker.LocalDetailReportUnpacker;

import java.util.List;

/**
 * Reply to a local detail report: the approved transactions of the open batch.
 */
@PackerClassName(unPackerClass = LocalDetailReportUnpacker.class)
public final class LocalDetailReportResponse extends RecordReportResponse {
    public LocalDetailReportResponse() {
        super();
    }

    public LocalDetailReportResponse(List<TransactionRecord> records) {
        super(records);
    }
}
