package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.HostReportPacker;

/**
 * Request that asks the host for its totals of the open batch; packed by {@link HostReportPacker}
 * and answered with a {@link HostReportResponse}.
 */
@PackerClassName(packerClass = HostReportPacker.class, responseClass = HostReportResponse.class)
public final class HostReportRequest extends Request {
}
