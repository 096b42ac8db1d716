package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Completes a DoCredit call: response under "result" or wrapError output under "error", then
 * replies with the map.
 */
class POSLinkTransaction$POSLinkTransactionApi$1 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoCreditResponse>{
POSLinkTransaction$POSLinkTransactionApi$1(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoCreditResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
