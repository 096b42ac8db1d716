package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * DoCash failures are not rethrown; POSLinkTransaction.wrapError turns the throwable into the
 * "error" value sent back.
 */
class POSLinkTransaction$POSLinkTransactionApi$4 implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoCashResponse>{
POSLinkTransaction$POSLinkTransactionApi$4(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(POSLinkTransaction.TransactionDoCashResponse result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
