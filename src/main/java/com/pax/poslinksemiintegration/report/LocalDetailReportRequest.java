package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.LocalDetailReportPacker;

/**
 * Request that asks the terminal for the approved transactions of its open batch; packed by {@link
 * LocalDetailReportPacker} and answered with a {@link LocalDetailReportResponse}.
 */
@PackerClassName(packerClass = LocalDetailReportPacker.class, responseClass = LocalDetailReportResponse.class)
public final class LocalDetailReportRequest extends Request {
}
