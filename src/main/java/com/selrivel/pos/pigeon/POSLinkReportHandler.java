/*
 * Serves the pigeon report API by sending every call through run, which this class inherits from
 * POSLinkHandler. Each method hands run five things: the pigeon request, the POSLink request class
 * for that report, a lambda that makes a Report for the terminal and runs the matching report, a
 * fresh pigeon response to fill, and the Result's success and error callbacks. No state lives
 * here. The settings and POSLinkSemiGson's Gson both go to the base class; POSLinkSetHandler
 * writes the terminal's host and port into those settings.
 */
package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinksemiintegration.internal.util.POSLinkSemiGson;
import com.pax.poslinksemiintegration.report.HistoryReportRequest;
import com.pax.poslinksemiintegration.report.HostDetailReportRequest;
import com.pax.poslinksemiintegration.report.HostReportRequest;
import com.pax.poslinksemiintegration.report.LocalDetailReportRequest;
import com.pax.poslinksemiintegration.report.LocalFailedReportRequest;
import com.pax.poslinksemiintegration.report.LocalTotalReportRequest;
import com.pax.poslinksemiintegration.report.Report;
import com.pax.poslinksemiintegration.report.SafSummaryReportRequest;

import com.selrivel.pos.pigeon.POSLinkReport.*;

/** Runs Dart's POSLink reports: each through a new Report on the terminal. */
public class POSLinkReportHandler extends POSLinkHandler implements POSLinkReportApi {
    /**
     * Takes the same SharedPreferences that POSLinkSetHandler writes the host and port into, and
     * passes them to the base class together with POSLinkSemiGson's Gson.
     */
    public POSLinkReportHandler(SharedPreferences settings) {
        super(settings, POSLinkSemiGson.getGson());
    }

    @Override
    public void hostReport(ReportHostReportRequest request, Result<ReportHostReportResponse> result) {
        // The POSLink request class, the Report method and the pigeon response must all name the
        // same report; keep the three in step when adding one, as every method here does. The
        // lambda builds a new Report from the terminal that run supplies, so no Report is reused
        // across calls.
        run(request, HostReportRequest.class, (terminal, q) -> new Report(terminal).hostReport(q),
                new ReportHostReportResponse(), result::success, result::error);
    }

    @Override
    public void historyReport(ReportHistoryReportRequest request, Result<ReportHistoryReportResponse> result) {
        run(request, HistoryReportRequest.class, (terminal, q) -> new Report(terminal).historyReport(q),
                new ReportHistoryReportResponse(), result::success, result::error);
    }

    @Override
    public void safSummaryReport(ReportSafSummaryReportRequest request, Result<ReportSafSummaryReportResponse> result) {
        run(request, SafSummaryReportRequest.class, (terminal, q) -> new Report(terminal).safSummaryReport(q),
                new ReportSafSummaryReportResponse(), result::success, result::error);
    }

    @Override
    public void localFailedReport(ReportLocalFailedReportRequest request, Result<ReportLocalFailedReportResponse> result) {
        run(request, LocalFailedReportRequest.class, (terminal, q) -> new Report(terminal).localFailedReport(q),
                new ReportLocalFailedReportResponse(), result::success, result::error);
    }

    @Override
    public void localDetailReport(ReportLocalDetailReportRequest request, Result<ReportLocalDetailReportResponse> result) {
        run(request, LocalDetailReportRequest.class, (terminal, q) -> new Report(terminal).localDetailReport(q),
                new ReportLocalDetailReportResponse(), result::success, result::error);
    }

    @Override
    public void hostDetailReport(ReportHostDetailReportRequest request, Result<ReportHostDetailReportResponse> result) {
        run(request, HostDetailReportRequest.class, (terminal, q) -> new Report(terminal).hostDetailReport(q),
                new ReportHostDetailReportResponse(), result::success, result::error);
    }

    @Override
    public void localTotalReport(ReportLocalTotalReportRequest request, Result<ReportLocalTotalReportResponse> result) {
        run(request, LocalTotalReportRequest.class, (terminal, q) -> new Report(terminal).localTotalReport(q),
                new ReportLocalTotalReportResponse(), result::success, result::error);
    }
}
