package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Answers the channel with wrapped: the response goes under "result", a failure under "error" via
 * wrapError.
 */
class POSLinkReport$POSLinkReportApi$1 implements POSLinkReport.Result<POSLinkReport.ReportHostReportResponse>{
POSLinkReport$POSLinkReportApi$1(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportHostReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
