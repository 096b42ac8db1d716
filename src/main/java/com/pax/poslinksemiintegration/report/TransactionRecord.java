package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinksemiintegration.util.AmountResponse;
import com.pax.poslinksemiintegration.util.TraceResponse;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * One transaction of a detail report: its type, amounts and trace numbers (the terminal's
 * transaction number is the trace's reference number).
 */
@Getter
@Accessors(fluent = true)
public final class TransactionRecord {
    private TransactionType transactionType;
    private AmountResponse amountInformation = new AmountResponse();
    private TraceResponse traceInformation = new TraceResponse();

    public TransactionRecord() {
    }

    public TransactionRecord(TransactionType transactionType, AmountResponse amountInformation,
                             TraceResponse traceInformation) {
        this.transactionType = transactionType;
        this.amountInformation = amountInformation;
        this.traceInformation = traceInformation;
    }
}
