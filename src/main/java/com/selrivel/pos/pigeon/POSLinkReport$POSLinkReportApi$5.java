package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * success passes result into "result" without checking it, then replies with the whole map.
 */
class POSLinkReport$POSLinkReportApi$5 implements POSLinkReport.Result<POSLinkReport.ReportLocalDetailReportResponse>{
POSLinkReport$POSLinkReportApi$5(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportLocalDetailReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
