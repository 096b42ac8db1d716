package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;
import com.pax.poslinksemiintegration.report.unpacker.HostReportUnpacker;
import com.pax.poslinksemiintegration.util.HostResponse;

/**
 * Reply to a host report: the host's answer (its batch number among it) and its totals of the
 * open batch.
 */
@PackerClassName(unPackerClass = HostReportUnpacker.class)
public final class HostReportResponse extends TotalReportResponse {
    private HostResponse hostInformation = new HostResponse();

    public HostReportResponse() {
        super();
    }

    public HostReportResponse(HostResponse hostInformation, TotalCount totalCount, TotalAmount totalAmount) {
        super(totalCount, totalAmount);
        this.hostInformation = hostInformation;
    }

    public HostResponse hostInformation() {
        return hostInformation;
    }
}
