package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * For DoDebit, the entry is put before reply is called, so the map that is sent already holds it.
 */
class POSLinkTransaction$POSLinkTransactionApi$3 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoDebitResponse>{
POSLinkTransaction$POSLinkTransactionApi$3(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoDebitResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
