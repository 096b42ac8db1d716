/*
 * Result type for the terminal's open-batch totals; it adds nothing to TotalReportResponse except
 * its own unpacker binding and public constructors.
 */
package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;
import com.pax.poslinksemiintegration.report.unpacker.LocalTotalReportUnpacker;

/**
 * Reply to a local total report: the terminal's totals of the open batch.
 */
@PackerClassName(unPackerClass = LocalTotalReportUnpacker.class)
public final class LocalTotalReportResponse extends TotalReportResponse {
    public LocalTotalReportResponse() {
        super();
    }

    /**
     * LocalTotalReportUnpacker calls this with the parsed counts and amounts; they are stored as
     * given, so a null argument comes back as null.
     */
    public LocalTotalReportResponse(TotalCount totalCount, TotalAmount totalAmount) {
        super(totalCount, totalAmount);
    }
}
