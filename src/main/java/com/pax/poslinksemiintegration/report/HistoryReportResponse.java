package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;
import com.pax.poslinksemiintegration.report.unpacker.HistoryReportUnpacker;
import com.pax.poslinksemiintegration.util.HostResponse;

/**
 * Reply to a history report: the last closed batch as its close answered it, the host's answer
 * (its batch number among it) and the totals.
 */
@PackerClassName(unPackerClass = HistoryReportUnpacker.class)
public final class HistoryReportResponse extends TotalReportResponse {
    private HostResponse hostInformation = new HostResponse();

    public HistoryReportResponse() {
        super();
    }

    public HistoryReportResponse(HostResponse hostInformation, TotalCount totalCount, TotalAmount totalAmount) {
        super(totalCount, totalAmount);
        this.hostInformation = hostInformation;
    }

    public HostResponse hostInformation() {
        return hostInformation;
    }
}
