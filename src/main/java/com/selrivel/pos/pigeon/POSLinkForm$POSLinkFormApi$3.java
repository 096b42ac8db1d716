package com.selrivel.pos.pigeon;

import java.util.Map;

class POSLinkForm$POSLinkFormApi$3 implements POSLinkForm.Result<POSLinkForm.FormClearMessageResponse>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(POSLinkForm.FormClearMessageResponse result)
  {
    val$wrapped.put("result", result);
    val$reply.reply(val$wrapped);
  }

  @Override
  public void error(Throwable error)
  {
    // The throwable goes through POSLinkForm.wrapError before being stored, so the reply carries
    // that wrapped form, not the raw throwable.
    val$wrapped.put("error", POSLinkForm.wrapError(error));
    val$reply.reply(val$wrapped);
  }
  
  POSLinkForm$POSLinkFormApi$3(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
