package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.unpacker.HostDetailReportUnpacker;

import java.util.List;

/**
 * Reply to a host detail report: the host's transactions of the open batch.
 */
@PackerClassName(unPackerClass = HostDetailReportUnpacker.class)
public final class HostDetailReportResponse extends RecordReportResponse {
    public HostDetailReportResponse() {
        super();
    }

    public HostDetailReportResponse(List<TransactionRecord> records) {
        super(records);
    }
}
