package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormShowMessageCenterResponse outcome to the channel reply. Each outcome puts one key
 * into the given map, then sends the whole map.
 */
class POSLinkForm$POSLinkFormApi$1 implements POSLinkForm.Result<POSLinkForm.FormShowMessageCenterResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormShowMessageCenterResponse result)
  {
    val$wrapped.put("result", result);
    val$reply.reply(val$wrapped);
  }

  @Override
  public void error(Throwable error)
  {
    val$wrapped.put("error", POSLinkForm.wrapError(error));
    val$reply.reply(val$wrapped);
  }
  
  POSLinkForm$POSLinkFormApi$1(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
