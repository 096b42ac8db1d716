/*
 * Exposes seven terminal report queries to Dart over Flutter message channels, built like the
 * device and form bridges. Each query has an empty request class and an empty response class, all
 * fourteen given to CODEC. Each query also has a reply class that puts the response or a wrapped
 * error into the channel's map and sends it. setup registers one channel per query and hands each
 * decoded request, with its reply object, to the POSLinkReportApi implementation.
 */
package com.selrivel.pos.pigeon;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import io.flutter.plugin.common.BasicMessageChannel;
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
    /**
     * Completion callback for one report query; the reply classes at the end of this file
     * implement it.
     */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /**
     * No fields beyond JsonMessage's; the query parameters live entirely in the JSON.
     */
    public static class ReportHostReportRequest extends JsonMessage {}
    public static class ReportHistoryReportRequest extends JsonMessage {}
    public static class ReportSafSummaryReportRequest extends JsonMessage {}
    public static class ReportLocalFailedReportRequest extends JsonMessage {}
    public static class ReportLocalDetailReportRequest extends JsonMessage {}
    public static class ReportHostDetailReportRequest extends JsonMessage {}
    public static class ReportLocalTotalReportRequest extends JsonMessage {}

    /**
     * Empty as well; what the terminal returned is carried by the JsonResponse fields.
     */
    public static class ReportHostReportResponse extends JsonResponse {}
    public static class ReportHistoryReportResponse extends JsonResponse {}
    public static class ReportSafSummaryReportResponse extends JsonResponse {}
    public static class ReportLocalFailedReportResponse extends JsonResponse {}
    public static class ReportLocalDetailReportResponse extends JsonResponse {}
    public static class ReportHostDetailReportResponse extends JsonResponse {}
    public static class ReportLocalTotalReportResponse extends JsonResponse {}

    /**
     * Seven request classes, then seven response classes, in the same order as the declarations
     * above.
     */
    private static final JsonCodec CODEC = new JsonCodec(
            ReportHostReportRequest.class, ReportHistoryReportRequest.class, ReportSafSummaryReportRequest.class,
            ReportLocalFailedReportRequest.class, ReportLocalDetailReportRequest.class,
            ReportHostDetailReportRequest.class, ReportLocalTotalReportRequest.class,
            ReportHostReportResponse.class, ReportHistoryReportResponse.class, ReportSafSummaryReportResponse.class,
            ReportLocalFailedReportResponse.class, ReportLocalDetailReportResponse.class,
            ReportHostDetailReportResponse.class, ReportLocalTotalReportResponse.class);

    /**
     * An implementation receives each report query with its reply object and completes it by
     * calling success or error exactly once.
     */
    public interface POSLinkReportApi {
        void hostReport(ReportHostReportRequest request, Result<ReportHostReportResponse> result);

        void historyReport(ReportHistoryReportRequest request, Result<ReportHistoryReportResponse> result);

        void safSummaryReport(ReportSafSummaryReportRequest request, Result<ReportSafSummaryReportResponse> result);

        void localFailedReport(ReportLocalFailedReportRequest request, Result<ReportLocalFailedReportResponse> result);

        void localDetailReport(ReportLocalDetailReportRequest request, Result<ReportLocalDetailReportResponse> result);

        void hostDetailReport(ReportHostDetailReportRequest request, Result<ReportHostDetailReportResponse> result);

        void localTotalReport(ReportLocalTotalReportRequest request, Result<ReportLocalTotalReportResponse> result);

        /**
         * The one CODEC instance shared by all seven report channels.
         */
        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkReportApi api) {
            // Channel names are this prefix plus the method name, e.g.
            // dev.flutter.pigeon.POSLinkReportApi.hostReport.
            String prefix = "dev.flutter.pigeon.POSLinkReportApi.";
            // Each handler casts the request to its query's class and builds a new reply object
            // for this message only.
            channel(binaryMessenger, prefix + "hostReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.hostReport(
                    (ReportHostReportRequest) request, new HostReportReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "historyReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.historyReport(
                    (ReportHistoryReportRequest) request, new HistoryReportReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "safSummaryReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.safSummaryReport(
                    (ReportSafSummaryReportRequest) request, new SafSummaryReportReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "localFailedReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.localFailedReport(
                    (ReportLocalFailedReportRequest) request, new LocalFailedReportReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "localDetailReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.localDetailReport(
                    (ReportLocalDetailReportRequest) request, new LocalDetailReportReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "hostDetailReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.hostDetailReport(
                    (ReportHostDetailReportRequest) request, new HostDetailReportReply(wrapped, reply)));
            // localTotalReport is the last channel; a query added to the API needs its own channel
            // line, reply class and CODEC entries.
            channel(binaryMessenger, prefix + "localTotalReport", CODEC, api == null ? null : (request, wrapped, reply) -> api.localTotalReport(
                    (ReportLocalTotalReportRequest) request, new LocalTotalReportReply(wrapped, reply)));
        }
    }

    /**
     * Report errors take the same form as transaction errors, since this only delegates.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }

    /**
     * Compile-time constant false; readers inline it, so changing it means recompiling them.
     */
    static final boolean assertionsOff=false;

    /**
     * Answers the channel with wrapped: the response goes under "result", a failure under "error" via
     * wrapError.
     */
    static class HostReportReply implements POSLinkReport.Result<POSLinkReport.ReportHostReportResponse>{
    /**
     * Stores the channel's map and reply without copying; the fields may be declared after the
     * constructor because Java resolves them at class level.
     */
    HostReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    public void success(POSLinkReport.ReportHostReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    /**
     * Sends the throwable through wrapError and replies, the same error path as every other reply
     * class in this file.
     */
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}

    /**
     * Same reply shape for the history report: "result" on success, wrapError output under "error" on
     * failure.
     */
    static class HistoryReportReply implements POSLinkReport.Result<POSLinkReport.ReportHistoryReportResponse>{
    /**
     * Same two-field constructor as HostReportReply; nothing is sent until a callback runs.
     */
    HistoryReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * put comes before reply, so the sent map already holds the history report response.
     */
    public void success(POSLinkReport.ReportHistoryReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}

    /**
     * Puts the SAF summary response or the wrapped error into the caller's map, then replies with that
     * map.
     */
    static class SafSummaryReportReply implements POSLinkReport.Result<POSLinkReport.ReportSafSummaryReportResponse>{
    SafSummaryReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * The SAF summary response object itself is stored; the channel's codec encodes it when the
     * map is sent.
     */
    public void success(POSLinkReport.ReportSafSummaryReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    /**
     * Any Throwable is accepted, Errors included, and turned into a value by wrapError.
     */
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}

    /**
     * wrapped comes from the caller, so any entries already in it are sent along with "result" or
     * "error".
     */
    static class LocalFailedReportReply implements POSLinkReport.Result<POSLinkReport.ReportLocalFailedReportResponse>{
    LocalFailedReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    /**
     * Raw Map, so the put calls below compile without generic checks.
     */
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    public void success(POSLinkReport.ReportLocalFailedReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    /**
     * Calling error after success would add "error" beside "result" and reply a second time, so
     * callers use one callback.
     */
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}

    /**
     * success passes result into "result" without checking it, then replies with the whole map.
     */
    static class LocalDetailReportReply implements POSLinkReport.Result<POSLinkReport.ReportLocalDetailReportResponse>{
    LocalDetailReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * When driven through POSLinkHandler, this runs on the main thread, posted there after the
     * worker finishes.
     */
    public void success(POSLinkReport.ReportLocalDetailReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}

    /**
     * Replies for the host detail report; reply is called only after the entry is written, so the map
     * carries it.
     */
    static class HostDetailReportReply implements POSLinkReport.Result<POSLinkReport.ReportHostDetailReportResponse>{
    /**
     * Built once per message by the hostDetailReport channel handler in setup.
     */
    HostDetailReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    public void success(POSLinkReport.ReportHostDetailReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    /**
     * When driven through POSLinkHandler.run, worker failures arrive here, such as an unsuccessful
     * terminal result turned into an IllegalStateException.
     */
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}

    /**
     * error never rethrows; POSLinkReport.wrapError turns the throwable into a value that is sent in
     * the map.
     */
    static class LocalTotalReportReply implements POSLinkReport.Result<POSLinkReport.ReportLocalTotalReportResponse>{
    LocalTotalReportReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;}
    /**
     * Final and set once, in the constructor above.
     */
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * Like the other six reply classes, writes "result" and replies in one step.
     */
    public void success(POSLinkReport.ReportLocalTotalReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
}
