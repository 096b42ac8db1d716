package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Relays an UploadResult outcome. Errors are converted with POSLinkLogSet.wrapError before being
 * placed under "error" and sent.
 */
class POSLinkLogSet$POSLinkLogSetApi$1 implements POSLinkLogSet.Result<POSLinkLogSet.UploadResult>
{
  final Map val$wrapped;
  final io.flutter.plugin.common.BasicMessageChannel.Reply val$reply;
    
  @Override
  public void success(com.selrivel.pos.pigeon.POSLinkLogSet.UploadResult result)
  {
    val$wrapped.put("result", result);
    val$reply.reply(val$wrapped);
  }

  @Override
  public void error(Throwable error)
  {
    val$wrapped.put("error", POSLinkLogSet.wrapError(error));
    val$reply.reply(val$wrapped);
  }
  
  POSLinkLogSet$POSLinkLogSetApi$1(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
  {
    val$wrapped = map;
    val$reply = reply;
  }
}
