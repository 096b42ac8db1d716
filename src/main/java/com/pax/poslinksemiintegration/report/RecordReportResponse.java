package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing transactions: the base of the detail and failed reports, each of which names its
 * own unpacker.
 */
public abstract class RecordReportResponse extends Response {
    private List<TransactionRecord> records = new ArrayList<>();

    protected RecordReportResponse() {
        super();
    }

    protected RecordReportResponse(List<TransactionRecord> records) {
        super();
        this.records = records;
    }

    public List<TransactionRecord> records() {
        return records;
    }
}
