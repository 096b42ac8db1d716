/*
 * Moves POSLink payment calls between Dart and Java. JsonCodec writes each listed request and
 * response class as a one-byte tag taken from its place in CODEC, followed by the map from toMap.
 * It reads them back by building the class and calling fromMap. channel registers a handler that
 * takes the first argument of a message, refuses null, and runs the method's Call with a fresh
 * map. The matching Reply class then puts "result" or "error" into that map and sends it. Any
 * Error or RuntimeException thrown while the call starts is sent back through wrapError in the
 * same map.
 */
package com.selrivel.pos.pigeon;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pigeon bridge for POSLink payments: one BasicMessageChannel per method. A request carries the
 * POSLink request as POSLinkSemiGson JSON; a response carries the terminal's response code and
 * message beside the POSLink response as JSON.
 */
public class POSLinkTransaction {

    /** A pigeon data class: the codec writes it as the map of its fields. */
    public abstract static class PigeonData {
        /**
         * Each implementation builds a new map of its fields, and the codec sends only that map,
         * so a field left out here is not sent.
         */
        abstract Map<String, Object> toMap();

        /**
         * JsonCodec calls this on a new instance with the decoded map; a key that is absent leaves
         * its field null.
         */
        abstract void fromMap(Map<String, Object> map);
    }

    /** A POSLink request or response as JSON. */
    public static class JsonMessage extends PigeonData {
        private String json;

        public String getJson() { return json; }

        public void setJson(String json) { this.json = json; }

        /**
         * Returns a new map on every call, so JsonResponse can add its own keys to it without
         * touching any shared state.
         */
        Map<String, Object> toMap() {
            Map<String, Object> map = new HashMap<>();
            map.put("json", json);
            return map;
        }

        void fromMap(Map<String, Object> map) {
            json = (String) map.get("json");
        }
    }

    /** A POSLink response as JSON, with its response code and message. */
    public static class JsonResponse extends JsonMessage {
        private String responseCode;
        private String responseMessage;

        public String getResponseCode() { return responseCode; }

        public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

        public String getResponseMessage() { return responseMessage; }

        public void setResponseMessage(String responseMessage) { this.responseMessage = responseMessage; }

        @Override
        Map<String, Object> toMap() {
            // Builds on the parent's map, giving three keys in all: json, responseCode and
            // responseMessage.
            Map<String, Object> map = super.toMap();
            map.put("responseCode", responseCode);
            map.put("responseMessage", responseMessage);
            return map;
        }

        @Override
        void fromMap(Map<String, Object> map) {
            // The parent reads "json" first, and the two response keys come from the same map, so
            // one call fills all three fields.
            super.fromMap(map);
            responseCode = (String) map.get("responseCode");
            responseMessage = (String) map.get("responseMessage");
        }
    }

    /**
     * These classes add no fields; the class alone picks the codec tag and the cast each channel
     * makes.
     */
    public static class TransactionDoCreditRequest extends JsonMessage {}
    public static class TransactionDoEbtRequest extends JsonMessage {}
    public static class TransactionDoDebitRequest extends JsonMessage {}
    public static class TransactionDoCashRequest extends JsonMessage {}
    public static class TransactionDoCheckRequest extends JsonMessage {}
    public static class TransactionDoLoyaltyRequest extends JsonMessage {}
    public static class TransactionDoGiftRequest extends JsonMessage {}

    /**
     * The responses likewise carry only their class; their shape comes from JsonResponse.
     */
    public static class TransactionDoCreditResponse extends JsonResponse {}
    public static class TransactionDoEbtResponse extends JsonResponse {}
    public static class TransactionDoDebitResponse extends JsonResponse {}
    public static class TransactionDoCashResponse extends JsonResponse {}
    public static class TransactionDoCheckResponse extends JsonResponse {}
    public static class TransactionDoLoyaltyResponse extends JsonResponse {}
    public static class TransactionDoGiftResponse extends JsonResponse {}

    /**
     * Handed to each api method; the Reply classes below implement it by putting one entry into
     * the channel's map and replying with it.
     */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /** Writes each request and response type as tag 128 + its index, then its map. */
    static class JsonCodec extends StandardMessageCodec {
        /**
         * The list order is the tag order: the class at index i travels as tag 128 + i.
         */
        private final List<Class<? extends PigeonData>> types;

        @SafeVarargs
        JsonCodec(Class<? extends PigeonData>... types) {
            this.types = Arrays.asList(types);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // The byte is signed, so it is masked before the offset. Tag 0x81 reads as -127 on its
            // own but as 129 once masked, giving index 1, which is TransactionDoEbtRequest in
            // CODEC.
            int index = (type & 0xff) - 128;
            // Tags below 128, and tags past the last listed class, are left to
            // StandardMessageCodec.
            if (index < 0 || index >= types.size()) {
                return super.readValueOfType(type, buffer);
            }
            try {
                // Each listed class needs a no-argument constructor; the nested classes here have
                // the implicit one. Reflection failures surface as IllegalStateException.
                PigeonData value = types.get(index).getDeclaredConstructor().newInstance();
                // The tag is followed by the field map. If the next value is not a map, the cast
                // throws ClassCastException.
                value.fromMap((Map<String, Object>) readValue(buffer));
                return value;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            // indexOf compares exact classes, so only a listed class gets a tag. Null and anything
            // else, including JsonMessage itself, go to StandardMessageCodec unchanged.
            int index = value == null ? -1 : types.indexOf(value.getClass());
            if (index < 0) {
                super.writeValue(stream, value);
                return;
            }
            // write keeps the low eight bits of the int, so index 13, TransactionDoGiftResponse,
            // goes out as 141; the fourteen types in CODEC fill tags 128 to 141.
            stream.write(128 + index);
            // The maps built in this file hold only strings and nulls, so this recursive call ends
            // in StandardMessageCodec's own map encoding.
            writeValue(stream, ((PigeonData) value).toMap());
        }
    }

    /**
     * The order sets the tags: the seven requests take 128 to 134 and the seven responses take 135
     * to 141, so reordering changes the bytes that both ends must agree on.
     */
    private static final JsonCodec CODEC = new JsonCodec(
            TransactionDoCreditRequest.class, TransactionDoEbtRequest.class, TransactionDoDebitRequest.class,
            TransactionDoCashRequest.class, TransactionDoCheckRequest.class, TransactionDoLoyaltyRequest.class,
            TransactionDoGiftRequest.class, TransactionDoCreditResponse.class, TransactionDoEbtResponse.class,
            TransactionDoDebitResponse.class, TransactionDoCashResponse.class, TransactionDoCheckResponse.class,
            TransactionDoLoyaltyResponse.class, TransactionDoGiftResponse.class);

    public interface POSLinkTransactionApi {
        void doCredit(TransactionDoCreditRequest request, Result<TransactionDoCreditResponse> result);

        void doEbt(TransactionDoEbtRequest request, Result<TransactionDoEbtResponse> result);

        void doDebit(TransactionDoDebitRequest request, Result<TransactionDoDebitResponse> result);

        void doCash(TransactionDoCashRequest request, Result<TransactionDoCashResponse> result);

        void doCheck(TransactionDoCheckRequest request, Result<TransactionDoCheckResponse> result);

        void doLoyalty(TransactionDoLoyaltyRequest request, Result<TransactionDoLoyaltyResponse> result);

        void doGift(TransactionDoGiftRequest request, Result<TransactionDoGiftResponse> result);

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkTransactionApi api) {
            // Each channel name is this prefix plus the method name, for example
            // "dev.flutter.pigeon.POSLinkTransactionApi.doCredit".
            String prefix = "dev.flutter.pigeon.POSLinkTransactionApi.";
            // Each handler casts the decoded request to its method's type and pairs it with that
            // method's Reply. A failed cast is a RuntimeException, so channel sends it back as an
            // error.
            channel(binaryMessenger, prefix + "doCredit", CODEC, api == null ? null : (request, wrapped, reply) -> api.doCredit(
                    (TransactionDoCreditRequest) request, new DoCreditReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "doEbt", CODEC, api == null ? null : (request, wrapped, reply) -> api.doEbt(
                    (TransactionDoEbtRequest) request, new DoEbtReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "doDebit", CODEC, api == null ? null : (request, wrapped, reply) -> api.doDebit(
                    (TransactionDoDebitRequest) request, new DoDebitReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "doCash", CODEC, api == null ? null : (request, wrapped, reply) -> api.doCash(
                    (TransactionDoCashRequest) request, new DoCashReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "doCheck", CODEC, api == null ? null : (request, wrapped, reply) -> api.doCheck(
                    (TransactionDoCheckRequest) request, new DoCheckReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "doLoyalty", CODEC, api == null ? null : (request, wrapped, reply) -> api.doLoyalty(
                    (TransactionDoLoyaltyRequest) request, new DoLoyaltyReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "doGift", CODEC, api == null ? null : (request, wrapped, reply) -> api.doGift(
                    (TransactionDoGiftRequest) request, new DoGiftReply(wrapped, reply)));
        }
    }

    /** Sets up the pigeon channel name to run call with each request; a null call removes its handler. */
    static void channel(BinaryMessenger binaryMessenger, String name, MessageCodec<Object> codec, Call call) {
        // A new channel object is made for each registration; setting or clearing its handler acts
        // on this name in binaryMessenger.
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, name, codec);
        if (call == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            // A fresh map for each message, handed on to the Reply, which adds one of "result" or
            // "error".
            Map<String, Object> wrapped = new HashMap<>();
            try {
                // Only the first argument is used. A message that is not a list, or an empty list,
                // throws here and is answered as an error.
                Object request = ((List<?>) message).get(0);
                if (request == null) {
                    // A null first argument is refused before the api sees it; wrapError turns
                    // this into code "NullPointerException".
                    throw new NullPointerException("requestArg unexpectedly null.");
                }
                // The api answers through the Reply, possibly later; only exceptions thrown before
                // run returns are caught below.
                call.run(request, wrapped, reply);
            } catch (Error | RuntimeException exception) {
                // Replies at once with the wrapped exception under "error".
                wrapped.put("error", wrapError(exception));
                reply.reply(wrapped);
            }
        });
    }

    /** One channel's call: the decoded request, the map to reply with, and the reply. */
    interface Call {
        void run(Object request, Map<String, Object> wrapped, BasicMessageChannel.Reply<Object> reply);
    }

    /**
     * For the NullPointerException above this gives message "java.lang.NullPointerException:
     * requestArg unexpectedly null.", code "NullPointerException", and details that begin "Cause:
     * null, Stacktrace: " followed by Android's stack trace text.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", exception.toString());
        errorMap.put("code", exception.getClass().getSimpleName());
        errorMap.put("details", "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorMap;
    }

    /**
     * Compile-time constant false; readers inline it, so changing it means recompiling them.
     */
    static final boolean assertionsOff=false;

    /**
     * Completes a DoCredit call: response under "result" or wrapError output under "error", then
     * replies with the map.
     */
    static class DoCreditReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoCreditResponse>{
    /**
     * Keeps the channel's map itself, so whatever success or error puts into it is what reply
     * sends.
     */
    DoCreditReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * The response object goes into the map as it is; CODEC then writes it as tag 135, its index 7
     * plus 128.
     */
    public void success(POSLinkTransaction.TransactionDoCreditResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}

    /**
     * Same shape for DoEbt; the map handed in by the caller is the one sent, with its prior entries
     * kept.
     */
    static class DoEbtReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoEbtResponse>{
    DoEbtReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * TransactionDoEbtResponse sits at index 8 in CODEC, so the result is sent under tag 136.
     */
    public void success(POSLinkTransaction.TransactionDoEbtResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}

    /**
     * For DoDebit, the entry is put before reply is called, so the map that is sent already holds it.
     */
    static class DoDebitReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoDebitResponse>{
    DoDebitReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * TransactionDoDebitResponse is index 9, so the result is sent as tag 137.
     */
    public void success(POSLinkTransaction.TransactionDoDebitResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}

    /**
     * DoCash failures are not rethrown; POSLinkTransaction.wrapError turns the throwable into the
     * "error" value sent back.
     */
    static class DoCashReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoCashResponse>{
    DoCashReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * TransactionDoCashResponse is index 10, so the result is sent as tag 138.
     */
    public void success(POSLinkTransaction.TransactionDoCashResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}

    /**
     * success for DoCheck passes result into "result" without checking it, then replies with the whole
     * map.
     */
    static class DoCheckReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoCheckResponse>{
    DoCheckReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * TransactionDoCheckResponse is index 11, giving tag 139.
     */
    public void success(POSLinkTransaction.TransactionDoCheckResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}

    /**
     * Completes a DoLoyalty call; each callback writes one key, "result" or "error", then replies with
     * the map.
     */
    static class DoLoyaltyReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoLoyaltyResponse>{
    DoLoyaltyReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * TransactionDoLoyaltyResponse is index 12, giving tag 140.
     */
    public void success(POSLinkTransaction.TransactionDoLoyaltyResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}

    /**
     * DoGift reply: "result" holds the response on success; on failure "error" holds wrapError's
     * output instead.
     */
    static class DoGiftReply implements POSLinkTransaction.Result<POSLinkTransaction.TransactionDoGiftResponse>{
    DoGiftReply(Map wrapped,BasicMessageChannel.Reply reply){this.wrapped=wrapped;this.reply=reply;
    }
    final Map wrapped;
    final BasicMessageChannel.Reply reply;
    /**
     * TransactionDoGiftResponse is the last entry, index 13, giving tag 141.
     */
    public void success(POSLinkTransaction.TransactionDoGiftResponse result){wrapped.put("result",result);reply.reply(wrapped);}
    public void error(Throwable error){wrapped.put("error",POSLinkTransaction .wrapError(error));reply.reply(wrapped);}}
}
