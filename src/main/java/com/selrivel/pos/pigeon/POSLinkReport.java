package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Types of the pigeon bridge's report calls, as its reply classes use them. The tree has no
 * request side for them (no POSLink requests or packers), so no API, setup or implementation.
 */
public class POSLinkReport {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class ReportHostReportResponse {}
    public static class ReportHistoryReportResponse {}
    public static class ReportSafSummaryReportResponse {}
    public static class ReportLocalFailedReportResponse {}
    public static class ReportLocalDetailReportResponse {}
    public static class ReportHostDetailReportResponse {}
    public static class ReportLocalTotalReportResponse {}

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
