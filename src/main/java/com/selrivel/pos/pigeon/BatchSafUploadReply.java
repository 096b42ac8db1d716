/*
 * Sends the result of a SAF upload back to Dart. The constructor's map is filled with the response
 * under "result" on success or with POSLinkBatch.wrapError's output under "error" on failure, then
 * handed to the channel reply.
 */
package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

class BatchSafUploadReply implements POSLinkBatch.Result<POSLinkBatch.BatchSafUploadResponse> {
    final BasicMessageChannel.Reply reply;
    final Map wrapped;

    BatchSafUploadReply(Map wrappedError, BasicMessageChannel.Reply reply) {
        this.wrapped = wrappedError;
        this.reply = reply;
    }

    @Override // POSLinkBatch.Result
    public void success(POSLinkBatch.BatchSafUploadResponse result) {
        this.wrapped.put("result", result);
        this.reply.reply(this.wrapped);
    }

    @Override // POSLinkBatch.Result
    public void error(Throwable error) {
        // Shares the map with success, so calling both would leave both keys in it.
        this.wrapped.put("error", POSLinkBatch.wrapError(error));
        this.reply.reply(this.wrapped);
    }
}
