package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * success for DoCheck passes result into "result" without checking it, then replies with the whole
 * map.
 */
class POSLinkTransaction$POSLinkTransactionApi$5 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoCheckResponse>{
POSLinkTransaction$POSLinkTransactionApi$5(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoCheckResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
