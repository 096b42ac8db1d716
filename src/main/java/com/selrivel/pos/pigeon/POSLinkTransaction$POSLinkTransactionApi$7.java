package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * DoGift reply: "result" holds the response on success; on failure "error" holds wrapError's
 * output instead.
 */
class POSLinkTransaction$POSLinkTransactionApi$7 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoGiftResponse>{
POSLinkTransaction$POSLinkTransactionApi$7(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoGiftResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
