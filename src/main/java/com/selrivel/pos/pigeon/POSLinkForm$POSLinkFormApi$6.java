package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormShowDialogResponse outcome. Both paths reply with the caller's map after adding
 * exactly one key to it.
 */
class POSLinkForm$POSLinkFormApi$6 implements POSLinkForm.Result<POSLinkForm.FormShowDialogResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormShowDialogResponse result)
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
  
  POSLinkForm$POSLinkFormApi$6(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
