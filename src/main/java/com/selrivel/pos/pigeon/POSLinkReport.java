package com.selrivel.pos.pigeon;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Map;

import static com.selrivel.pos.pigeon.POSLinkTransaction.channel;

/**
 * Pigeon bridge for POSLink reports: one BasicMessageChannel per method, as in
 * POSLinkTransaction. A request carries the POSLink request as POSLinkSemiGson JSON; a response
 * carries the terminal's response code and message beside the POSLink response as JSON.
 */
public class POSLinkReport {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class ReportHostReportRequest extends JsonMessage {}
    public static class ReportHistoryReportRequest extends JsonMessage {}
    public static class ReportSafSummaryReportRequest extends JsonMessage {}
    public static class ReportLocalFailedReportRequest extends JsonMessage {}
    public static class ReportLocalDetailReportRequest extends JsonMessage {}
    public static class ReportHostDetailReportRequest extends JsonMessage {}
    public static class ReportLocalTotalReportRequest extends JsonMessage {}

    public static class ReportHostReportResponse extends JsonResponse {}
    public static class ReportHistoryReportResponse extends JsonResponse {}
    public static class ReportSafSummaryReportResponse extends JsonResponse {}
    public static class ReportLocalFailedReportResponse extends JsonResponse {}
    public static class ReportLocalDetailReportResponse extends JsonResponse {}
    public static class ReportHostDetailReportResponse extends JsonResponse {}
    public static class ReportLocalTotalReportResponse extends JsonResponse {}

    private static final JsonCodec CODEC = new JsonCodec(
            ReportHostReportRequest.class, ReportHistoryReportRequest.class, ReportSafSummaryReportRequest.class,
            ReportLocalFailedReportRequest.class, ReportLocalDetailReportRequest.class,
            ReportHostDetailReportRequest.class, ReportLocalTotalReportRequest.class,
            ReportHostReportResponse.class, ReportHistoryReportResponse.class, ReportSafSummaryReportResponse.class,
            ReportLocalFailedReportResponse.class, ReportLocalDetailReportResponse.class,
            ReportHostDetailReportResponse.class, ReportLocalTotalReportResponse.class);

    public interface POSLinkReportApi {
        void hostReport(ReportHostReportRequest request, Result<ReportHostReportResponse> result);

        void historyReport(ReportHistoryReportRequest request, Result<ReportHistoryReportResponse> result);

        void safSummaryReport(ReportSafSummaryReportRequest request, Result<ReportSafSummaryReportResponse> result);

        void localFailedReport(ReportLocalFailedReportRequest request, Result<ReportLocalFailedReportResponse> result);

        void localDetailReport(ReportLocalDetailReportRequest request, Result<ReportLocalDetailReportResponse> result);

        void hostDetailReport(ReportHostDetailReportRequest request, Result<ReportHostDetailReportResponse> result);

        void localTotalReport(ReportLocalTotalReportRequest request, Result<ReportLocalTotalReportResponse> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkReportApi api) {
            String prefix = "dev.flutter.pigeon.POSLinkReportApi.";
            channel(binaryMessenger, prefix + "hostReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.hostReport(
                    (ReportHostReportRequest) request, new POSLinkReport$POSLinkReportApi$1(wrapped, reply)));
            channel(binaryMessenger, prefix + "historyReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.historyReport(
                    (ReportHistoryReportRequest) request, new POSLinkReport$POSLinkReportApi$2(wrapped, reply)));
            channel(binaryMessenger, prefix + "safSummaryReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.safSummaryReport(
                    (ReportSafSummaryReportRequest) request, new POSLinkReport$POSLinkReportApi$3(wrapped, reply)));
            channel(binaryMessenger, prefix + "localFailedReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.localFailedReport(
                    (ReportLocalFailedReportRequest) request, new POSLinkReport$POSLinkReportApi$4(wrapped, reply)));
            channel(binaryMessenger, prefix + "localDetailReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.localDetailReport(
                    (ReportLocalDetailReportRequest) request, new POSLinkReport$POSLinkReportApi$5(wrapped, reply)));
            channel(binaryMessenger, prefix + "hostDetailReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.hostDetailReport(
                    (ReportHostDetailReportRequest) request, new POSLinkReport$POSLinkReportApi$6(wrapped, reply)));
            channel(binaryMessenger, prefix + "localTotalReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.localTotalReport(
                    (ReportLocalTotalReportRequest) request, new POSLinkReport$POSLinkReportApi$7(wrapped, reply)));
        }
    }

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
