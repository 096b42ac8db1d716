/*
 * Reports a camera scan outcome to Dart over a message channel. success stores the response under
 * "result", and error stores POSLinkDevice.wrapError's output under "error". In both cases the
 * constructor's map is the reply.
 */
package com.selrivel.pos.pigeon;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Map;

class DeviceCameraScanReply implements POSLinkDevice.Result<POSLinkDevice.DeviceCameraScanResponse> {
    final BasicMessageChannel.Reply reply;
    final Map wrapped;

    DeviceCameraScanReply(Map wrappedError, BasicMessageChannel.Reply reply) {
        this.wrapped = wrappedError;
        this.reply = reply;
    }

    @Override // POSLinkDevice.Result
    public void success(POSLinkDevice.DeviceCameraScanResponse result) {
        this.wrapped.put("result", result);
        this.reply.reply(this.wrapped);
    }

    @Override // POSLinkDevice.Result
    public void error(Throwable error) {
        // Uses the device API's wrapError rather than the batch one, matching the
        // POSLinkDevice.Result interface this class implements.
        this.wrapped.put("error", POSLinkDevice.wrapError(error));
        this.reply.reply(this.wrapped);
    }
}
