package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormShowItemResponse outcome. Whatever the passed map already holds is sent along with
 * the one key added here.
 */
class POSLinkForm$POSLinkFormApi$4 implements POSLinkForm.Result<POSLinkForm.FormShowItemResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormShowItemResponse result)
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
  
  POSLinkForm$POSLinkFormApi$4(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
