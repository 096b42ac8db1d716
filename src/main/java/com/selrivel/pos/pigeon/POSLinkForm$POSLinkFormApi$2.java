package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormInputTextResponse outcome. Success fills "result" and failure fills "error", so the
 * receiver can tell them apart by key.
 */
class POSLinkForm$POSLinkFormApi$2 implements POSLinkForm.Result<POSLinkForm.FormInputTextResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormInputTextResponse result)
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
  
  POSLinkForm$POSLinkFormApi$2(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
