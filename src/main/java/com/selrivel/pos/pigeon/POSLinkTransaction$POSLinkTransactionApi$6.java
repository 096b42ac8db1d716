package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Completes a DoLoyalty call; each callback writes one key, "result" or "error", then replies with
 * the map.
 */
class POSLinkTransaction$POSLinkTransactionApi$6 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoLoyaltyResponse>{
POSLinkTransaction$POSLinkTransactionApi$6(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoLoyaltyResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
