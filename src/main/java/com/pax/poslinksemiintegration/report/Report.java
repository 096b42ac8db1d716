package com.pax.poslinksemiintegration.report;

import com.pax.poslinkadmin.BaseTerminal;
import com.pax.poslinkadmin.ExecutionResult;

/**
 * Entry point for report commands: the terminal's and the host's totals and transactions, the
 * batch history and the store-and-forward summary. Each method, as in Transaction, wraps its
 * request in a new call on the terminal and executes it at once.
 */
public final class Report {
    private final BaseTerminal terminal;

    public Report(BaseTerminal terminal) {
        this.terminal = terminal;
    }

    public ExecutionResult<LocalTotalReportResponse> localTotalReport(LocalTotalReportRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<LocalDetailReportResponse> localDetailReport(LocalDetailReportRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<LocalFailedReportResponse> localFailedReport(LocalFailedReportRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<HostReportResponse> hostReport(HostReportRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<HostDetailReportResponse> hostDetailReport(HostDetailReportRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<HistoryReportResponse> historyReport(HistoryReportRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<SafSummaryReportResponse> safSummaryReport(SafSummaryReportRequest request) {
        return terminal.newCall(request).execute();
    }
}
