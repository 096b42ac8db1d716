package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Replies for the host detail report; reply is called only after the entry is written, so the map
 * carries it.
 */
class POSLinkReport$POSLinkReportApi$6 implements POSLinkReport.Result<POSLinkReport.ReportHostDetailReportResponse>{
POSLinkReport$POSLinkReportApi$6(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportHostDetailReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
