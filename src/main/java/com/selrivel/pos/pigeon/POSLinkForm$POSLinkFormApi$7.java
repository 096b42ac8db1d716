package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormShowTextBoxResponse outcome. Success sets "result" and error sets a wrapped
 * "error", then both send the map.
 */
class POSLinkForm$POSLinkFormApi$7 implements POSLinkForm.Result<POSLinkForm.FormShowTextBoxResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormShowTextBoxResponse result)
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
  
  POSLinkForm$POSLinkFormApi$7(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
