/*
 * Carries a TerminalSetting from Dart to a POSLinkSetApi and answers with a Boolean over one
 * message channel. TerminalSetting turns to and from a map whose "host" and "port" keys match,
 * which the shared JsonCodec uses. setup hands each decoded request to setTerminal together with a
 * SetTerminalReply, which writes either "result" or "error" into the map the channel supplied and
 * sends that map back.
 */
package com.selrivel.pos.pigeon;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.PigeonData;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * Pigeon bridge for the POSLink setting: setTerminal names the terminal (host and port) that later
 * POSLink calls go to, answering whether it was stored.
 */
public class POSLinkSet {

    /** The terminal's connection setting. */
    public static class TerminalSetting extends PigeonData {
        private String host;
        /**
         * Held as Long because fromMap widens whatever Number the message carries.
         */
        private Long port;

        public String getHost() { return host; }

        public void setHost(String host) { this.host = host; }

        public Long getPort() { return port; }

        public void setPort(Long port) { this.port = port; }

        @Override
        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            // These keys must stay the ones fromMap reads, or a round trip loses the value.
            map.put("host", host);
            map.put("port", port);
            return map;
        }

        @Override
        void fromMap(Map<String, Object> map) {
            host = (String) map.get("host");
            Object number = map.get("port");
            // Any Number is accepted: an Integer 10009 becomes 10009L, and a missing or null
            // "port" stays null.
            port = number == null ? null : ((Number) number).longValue();
        }
    }

    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    private static final JsonCodec CODEC = new JsonCodec(TerminalSetting.class);

    public interface POSLinkSetApi {
        void setTerminal(TerminalSetting setting, Result<Boolean> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channel to call api; a null api removes its handler. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkSetApi api) {
            // The lambda casts the request to TerminalSetting, so the codec must decode this
            // channel's messages as that class.
            POSLinkTransaction.channel(binaryMessenger, "dev.flutter.pigeon.POSLinkSetApi.setTerminal", CODEC,
                    api == null ? null : (request, wrapped, reply) -> api.setTerminal(
                            (TerminalSetting) request, new SetTerminalReply(wrapped, reply)));
        }
    }

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }

    static final boolean assertionsOff=false;

    /**
     * Completes one call: success stores the Boolean under "result", error stores the wrapped
     * throwable under "error", and either sends the same map back as the reply.
     */
    static class SetTerminalReply implements POSLinkSet.Result<Boolean>{
    SetTerminalReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    public void success(Boolean result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkSet .wrapError(error));reply.reply(wrapped);}}
}
