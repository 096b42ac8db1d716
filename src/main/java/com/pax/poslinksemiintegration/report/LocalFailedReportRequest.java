package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.LocalFailedReportPacker;

/**
 * Request that asks the terminal for the failed transactions of its open batch; packed by {@link
 * LocalFailedReportPacker} and answered with a {@link LocalFailedReportResponse}.
 */
@PackerClassName(packerClass = LocalFailedReportPacker.class, responseClass = LocalFailedReportResponse.class)
public final class LocalFailedReportRequest extends Request {
}
