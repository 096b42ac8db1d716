package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Same reply shape for the history report: "result" on success, wrapError output under "error" on
 * failure.
 */
class POSLinkReport$POSLinkReportApi$2 implements POSLinkReport.Result<POSLinkReport.ReportHistoryReportResponse>{
POSLinkReport$POSLinkReportApi$2(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportHistoryReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
