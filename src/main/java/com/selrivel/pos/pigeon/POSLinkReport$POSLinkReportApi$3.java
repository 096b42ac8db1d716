package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Puts the SAF summary response or the wrapped error into the caller's map, then replies with that
 * map.
 */
class POSLinkReport$POSLinkReportApi$3 implements POSLinkReport.Result<POSLinkReport.ReportSafSummaryReportResponse>{
POSLinkReport$POSLinkReportApi$3(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportSafSummaryReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
