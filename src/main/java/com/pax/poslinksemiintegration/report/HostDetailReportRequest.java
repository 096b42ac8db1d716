package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.HostDetailReportPacker;

/**
 * Request that asks the host for its transactions of the open batch; packed by {@link
 * HostDetailReportPacker} and answered with a {@link HostDetailReportResponse}.
 */
@PackerClassName(packerClass = HostDetailReportPacker.class, responseClass = HostDetailReportResponse.class)
public final class HostDetailReportRequest extends Request {
}
