package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

/**
 * Replies to a set call with a Boolean under "result", or the wrapped error under "error".
 */
class POSLinkSet$POSLinkSetApi$1 implements POSLinkSet.Result<Boolean>{
POSLinkSet$POSLinkSetApi$1(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
}
final Map wrapped;
final BasicMessageChannel.Reply reply;
public void success(Boolean result){wrapped.put("result",result);reply.reply(wrapped);}
public void error(Throwable error){wrapped.put("error",POSLinkSet .wrapError(error));reply.reply(wrapped);}}
