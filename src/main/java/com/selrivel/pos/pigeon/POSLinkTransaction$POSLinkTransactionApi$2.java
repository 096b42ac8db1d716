package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Same shape for DoEbt; the map handed in by the caller is the one sent, with its prior entries
 * kept.
 */
class POSLinkTransaction$POSLinkTransactionApi$2 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoEbtResponse>{
POSLinkTransaction$POSLinkTransactionApi$2(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoEbtResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
