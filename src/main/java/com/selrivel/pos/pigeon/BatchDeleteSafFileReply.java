/*
 * Completes a SAF file delete request by replying on the message channel. The constructor's map
 * receives either the response under "result" or POSLinkBatch.wrapError's output under "error",
 * and that same map is sent back.
 */
package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

class BatchDeleteSafFileReply implements POSLinkBatch.Result<POSLinkBatch.BatchDeleteSafFileResponse> {
    final BasicMessageChannel.Reply reply;
    final Map wrapped;

    BatchDeleteSafFileReply(Map wrappedError, BasicMessageChannel.Reply reply) {
        this.wrapped = wrappedError;
        this.reply = reply;
    }

    @Override // POSLinkBatch.Result
    public void success(POSLinkBatch.BatchDeleteSafFileResponse result) {
        this.wrapped.put("result", result);
        this.reply.reply(this.wrapped);
    }

    @Override // POSLinkBatch.Result
    public void error(Throwable error) {
        // Shares the map with success, so a second call would add a key to the map that was
        // already sent.
        this.wrapped.put("error", POSLinkBatch.wrapError(error));
        this.reply.reply(this.wrapped);
    }
}
