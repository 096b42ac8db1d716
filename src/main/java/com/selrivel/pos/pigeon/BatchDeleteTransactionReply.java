/*
 * Carries the result of a transaction delete back to Dart. On success the response goes into the
 * constructor's map under "result"; on error the wrapped throwable goes in under "error". The
 * filled map is then passed to the channel reply.
 */
package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

class BatchDeleteTransactionReply implements POSLinkBatch.Result<POSLinkBatch.BatchDeleteTransactionResponse> {
    final BasicMessageChannel.Reply reply;
    final Map wrapped;

    BatchDeleteTransactionReply(Map wrappedError, BasicMessageChannel.Reply reply) {
        this.wrapped = wrappedError;
        this.reply = reply;
    }

    @Override // POSLinkBatch.Result
    public void success(POSLinkBatch.BatchDeleteTransactionResponse result) {
        this.wrapped.put("result", result);
        this.reply.reply(this.wrapped);
    }

    @Override // POSLinkBatch.Result
    public void error(Throwable error) {
        // The same map instance is mutated and sent, so the caller should not reuse it for another
        // reply.
        this.wrapped.put("error", POSLinkBatch.wrapError(error));
        this.reply.reply(this.wrapped);
    }
}
