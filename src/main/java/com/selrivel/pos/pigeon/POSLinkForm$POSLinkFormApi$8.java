package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormShowDialogFormResponse outcome. The map and reply are fixed at construction, and
 * every callback replies through them.
 */
class POSLinkForm$POSLinkFormApi$8 implements POSLinkForm.Result<POSLinkForm.FormShowDialogFormResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormShowDialogFormResponse result)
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
  
  POSLinkForm$POSLinkFormApi$8(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
