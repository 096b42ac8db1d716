/*
 * Replies to a raw POSLink Android call over a Flutter message channel. success stores the
 * RawResponse under "result", and error stores POSLinkAndroid.wrapError's output under "error".
 * Either way the constructor's map is sent as the reply.
 */
package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

class POSLinkAndroidApiReply implements POSLinkAndroid.Result<POSLinkAndroid.RawResponse> {
    final BasicMessageChannel.Reply reply;
    final Map wrapped;

    POSLinkAndroidApiReply(Map wrappedError, BasicMessageChannel.Reply reply) {
        this.wrapped = wrappedError;
        this.reply = reply;
    }

    @Override // POSLinkAndroid.Result
    public void success(POSLinkAndroid.RawResponse result) {
        this.wrapped.put("result", result);
        this.reply.reply(this.wrapped);
    }

    @Override // POSLinkAndroid.Result
    public void error(Throwable error) {
        // Errors come back as a reply map with an "error" key rather than as a thrown exception.
        this.wrapped.put("error", POSLinkAndroid.wrapError(error));
        this.reply.reply(this.wrapped);
    }
}
