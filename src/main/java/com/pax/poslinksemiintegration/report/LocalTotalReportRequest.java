package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.LocalTotalReportPacker;

/**
 * Request that asks the terminal for the totals of its open batch; packed by {@link
 * LocalTotalReportPacker} and answered with a {@link LocalTotalReportResponse}.
 */
@PackerClassName(packerClass = LocalTotalReportPacker.class, responseClass = LocalTotalReportResponse.class)
public final class LocalTotalReportRequest extends Request {
}
