package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * error never rethrows; POSLinkReport.wrapError turns the throwable into a value that is sent in
 * the map.
 */
class POSLinkReport$POSLinkReportApi$7 implements POSLinkReport.Result<POSLinkReport.ReportLocalTotalReportResponse>{
POSLinkReport$POSLinkReportApi$7(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkReport.ReportLocalTotalReportResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkReport .wrapError(error));reply.reply(wrapped);}}
