package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.HistoryReportPacker;

/**
 * Request that asks for the totals of the last closed batch; packed by {@link HistoryReportPacker}
 * and answered with a {@link HistoryReportResponse}.
 */
@PackerClassName(packerClass = HistoryReportPacker.class, responseClass = HistoryReportResponse.class)
public final class HistoryReportRequest extends Request {
}
