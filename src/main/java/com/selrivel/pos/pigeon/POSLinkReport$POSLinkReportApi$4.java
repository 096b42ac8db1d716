package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * wrapped comes from the caller, so any entries already in it are sent along with "result" or
 * "error".
 */
class POSLinkReport$POSLinkReportApi$4 implements POSLinkReport.Result<POSLinkReport.ReportLocalFailedReportResponse>{
POSLinkReport$POSLinkReportApi$4(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportLocalFailedReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
