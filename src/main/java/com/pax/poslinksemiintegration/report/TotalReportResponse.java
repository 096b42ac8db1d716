package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Response;
import com.pax.poslinksemiintegration.batch.TotalAmount;
import com.pax.poslinksemiintegration.batch.TotalCount;

/**
 * Reply with a batch's counts and amounts per tender: the base of the total, host and history
 * reports, each of which names its own unpacker.
 */
public abstract class TotalReportResponse extends Response {
    private TotalCount totalCount = new TotalCount();
    private TotalAmount totalAmount = new TotalAmount();

    protected TotalReportResponse() {
        super();
    }

    protected TotalReportResponse(TotalCount totalCount, TotalAmount totalAmount) {
        super();
        this.totalCount = totalCount;
        this.totalAmount = totalAmount;
    }

    public TotalCount totalCount() {
        return totalCount;
    }

    public TotalAmount totalAmount() {
        return totalAmount;
    }
}
