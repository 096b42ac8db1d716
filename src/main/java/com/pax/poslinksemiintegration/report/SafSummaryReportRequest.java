package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.report.packer.SafSummaryReportPacker;

/**
 * Request that asks for the counts and amounts of the store-and-forward records per card brand;
 * packed by {@link SafSummaryReportPacker} and answered with a {@link SafSummaryReportResponse}.
 */
@PackerClassName(packerClass = SafSummaryReportPacker.class, responseClass = SafSummaryReportResponse.class)
public final class SafSummaryReportRequest extends Request {
}
