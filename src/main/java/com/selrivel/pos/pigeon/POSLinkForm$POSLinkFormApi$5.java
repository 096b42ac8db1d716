package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormShowMessageResponse outcome. Success writes "result" and error writes "error", and
 * each sends the same map through the reply.
 */
class POSLinkForm$POSLinkFormApi$5 implements POSLinkForm.Result<POSLinkForm.FormShowMessageResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormShowMessageResponse result)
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
  
  POSLinkForm$POSLinkFormApi$5(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
