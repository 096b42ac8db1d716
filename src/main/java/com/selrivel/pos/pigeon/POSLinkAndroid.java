package com.selrivel.pos.pigeon;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.PigeonData;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Pigeon bridge for raw terminal commands: sendRaw sends a command string to the terminal as it
 * is and answers with the terminal's reply as it came.
 */
public class POSLinkAndroid {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /** The terminal's raw reply. */
    public static class RawResponse extends PigeonData {
        private String response;

        public String getResponse() { return response; }

        public void setResponse(String response) { this.response = response; }

        @Override
        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("response", response);
            return map;
        }

        @Override
        void fromMap(Map<String, Object> map) {
            response = (String) map.get("response");
        }
    }

    private static final JsonCodec CODEC = new JsonCodec(RawResponse.class);

    public interface POSLinkAndroidApi {
        void sendRaw(String command, Result<RawResponse> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channel to call api; a null api removes its handler. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkAndroidApi api) {
            POSLinkTransaction.channel(binaryMessenger, "dev.flutter.pigeon.POSLinkAndroidApi.sendRaw", CODEC,
                    api == null ? null : (request, wrapped, reply) -> api.sendRaw(
                            (String) request, new POSLinkAndroidApiReply(wrapped, reply)));
        }
    }

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
