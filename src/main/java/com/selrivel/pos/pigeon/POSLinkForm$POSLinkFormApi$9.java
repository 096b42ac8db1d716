package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays a FormRemoveCardResponse outcome. The "result" or "error" key marks which path produced
 * the reply.
 */
class POSLinkForm$POSLinkFormApi$9 implements POSLinkForm.Result<POSLinkForm.FormRemoveCardResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormRemoveCardResponse result)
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
  
  POSLinkForm$POSLinkFormApi$9(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
