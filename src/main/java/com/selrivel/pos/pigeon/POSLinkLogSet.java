package com.selrivel.pos.pigeon;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Map;

/**
 * Pigeon bridge for uploading a file to the terminal: the request carries the POSLink
 * UpdateResourceFileRequest as JSON (the file's path in "fileUrl"); the result carries the
 * terminal's response code and message beside its response as JSON.
 */
public class POSLinkLogSet {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class UploadLogRequest extends JsonMessage {}

    public static class UploadResult extends JsonResponse {}

    private static final JsonCodec CODEC = new JsonCodec(UploadLogRequest.class, UploadResult.class);

    public interface POSLinkLogSetApi {
        void uploadLog(UploadLogRequest request, Result<UploadResult> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channel to call api; a null api removes its handler. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkLogSetApi api) {
            POSLinkTransaction.channel(binaryMessenger, "dev.flutter.pigeon.POSLinkLogSetApi.uploadLog", CODEC,
                    api == null ? null : (request, wrapped, reply) -> api.uploadLog(
                            (UploadLogRequest) request, new UploadLogReply(wrapped, reply)));
        }
    }

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }

    /**
     * Only assigned in the static block below, to false.
     */
    final static boolean assertionsOff;

    static
    {
        assertionsOff = false;
    }

    /**
     * Relays an UploadResult outcome. Errors are converted with POSLinkLogSet.wrapError before being
     * placed under "error" and sent.
     */
    static class UploadLogReply implements POSLinkLogSet.Result<POSLinkLogSet.UploadResult>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(com.selrivel.pos.pigeon.POSLinkLogSet.UploadResult result)
      {
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        wrapped.put("error", POSLinkLogSet.wrapError(error));
        reply.reply(wrapped);
      }

      UploadLogReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }
}
