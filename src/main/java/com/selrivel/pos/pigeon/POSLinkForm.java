/*
 * Exposes nine terminal screen operations to Dart over Flutter message channels, laid out like the
 * device bridge. Requests and responses are empty JsonMessage and JsonResponse subclasses whose
 * JSON carries the POSLink payload, and CODEC is built from all eighteen of them. setup registers
 * one channel per operation. Its handler casts the decoded request, wraps the channel's map and
 * reply in the matching reply class below, and calls POSLinkFormApi. The API implementation later
 * calls success or error on that reply object, which writes one key into the map and sends it
 * back.
 */
package com.selrivel.pos.pigeon;

import static com.selrivel.pos.pigeon.POSLinkTransaction.channel;

import com.selrivel.pos.pigeon.POSLinkTransaction.JsonCodec;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.Map;

/**
 * Pigeon bridge for the terminal's screen (form) commands: one BasicMessageChannel per method,
 * carrying the POSLink request and response as JSON, as {@link POSLinkTransaction} does.
 */
public class POSLinkForm {
    /**
     * Completion callback for one form call; the reply classes below implement it, and
     * POSLinkFormHandler passes its success and error as method references to POSLinkHandler.run.
     */
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    /**
     * Request types carry no fields of their own; POSLinkFormHandler reads their JSON into the SDK
     * request class named without the Form prefix, e.g. FormShowDialogRequest into
     * ShowDialogRequest.
     */
    public static class FormShowMessageCenterRequest extends JsonMessage {}
    public static class FormInputTextRequest extends JsonMessage {}
    public static class FormClearMessageRequest extends JsonMessage {}
    public static class FormShowItemRequest extends JsonMessage {}
    public static class FormShowMessageRequest extends JsonMessage {}
    public static class FormShowDialogRequest extends JsonMessage {}
    public static class FormShowTextBoxRequest extends JsonMessage {}
    public static class FormShowDialogFormRequest extends JsonMessage {}
    public static class FormRemoveCardRequest extends JsonMessage {}

    /**
     * Response types are likewise empty; POSLinkHandler.run sets their response code, message and
     * JSON from the terminal's reply.
     */
    public static class FormShowMessageCenterResponse extends JsonResponse {}
    public static class FormInputTextResponse extends JsonResponse {}
    public static class FormClearMessageResponse extends JsonResponse {}
    public static class FormShowItemResponse extends JsonResponse {}
    public static class FormShowMessageResponse extends JsonResponse {}
    public static class FormShowDialogResponse extends JsonResponse {}
    public static class FormShowTextBoxResponse extends JsonResponse {}
    public static class FormShowDialogFormResponse extends JsonResponse {}
    public static class FormRemoveCardResponse extends JsonResponse {}

    /**
     * Nine request and nine response classes are passed, matching the types declared above one for
     * one.
     */
    private static final JsonCodec CODEC = new JsonCodec(FormShowMessageCenterRequest.class,
            FormInputTextRequest.class, FormClearMessageRequest.class, FormShowItemRequest.class,
            FormShowMessageRequest.class, FormShowDialogRequest.class, FormShowTextBoxRequest.class,
            FormShowDialogFormRequest.class, FormRemoveCardRequest.class, FormShowMessageCenterResponse.class,
            FormInputTextResponse.class, FormClearMessageResponse.class, FormShowItemResponse.class,
            FormShowMessageResponse.class, FormShowDialogResponse.class, FormShowTextBoxResponse.class,
            FormShowDialogFormResponse.class, FormRemoveCardResponse.class);

    /**
     * Each method returns no value and answers through result, so an implementation may finish
     * after the channel handler has returned.
     */
    public interface POSLinkFormApi {
        void showMessageCenter(FormShowMessageCenterRequest request, Result<FormShowMessageCenterResponse> result);

        void inputText(FormInputTextRequest request, Result<FormInputTextResponse> result);

        void clearMessage(FormClearMessageRequest request, Result<FormClearMessageResponse> result);

        void showItem(FormShowItemRequest request, Result<FormShowItemResponse> result);

        void showMessage(FormShowMessageRequest request, Result<FormShowMessageResponse> result);

        void showDialog(FormShowDialogRequest request, Result<FormShowDialogResponse> result);

        void showTextBox(FormShowTextBoxRequest request, Result<FormShowTextBoxResponse> result);

        void showDialogForm(FormShowDialogFormRequest request, Result<FormShowDialogFormResponse> result);

        void removeCard(FormRemoveCardRequest request, Result<FormRemoveCardResponse> result);

        /**
         * Returns the codec that setup uses on all nine channels.
         */
        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkFormApi api) {
            // Channel names join this prefix with the method name, e.g.
            // dev.flutter.pigeon.POSLinkFormApi.showDialog.
            String prefix = "dev.flutter.pigeon.POSLinkFormApi.";
            // The handler's second argument is the map the reply class fills, and the third is the
            // Flutter reply it sends that map through.
            channel(binaryMessenger, prefix + "showMessageCenter", CODEC, api == null ? null : (request, wrapped, reply) -> api.showMessageCenter(
                    (FormShowMessageCenterRequest) request, new ShowMessageCenterReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "inputText", CODEC, api == null ? null : (request, wrapped, reply) -> api.inputText(
                    (FormInputTextRequest) request, new InputTextReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "clearMessage", CODEC, api == null ? null : (request, wrapped, reply) -> api.clearMessage(
                    (FormClearMessageRequest) request, new ClearMessageReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "showItem", CODEC, api == null ? null : (request, wrapped, reply) -> api.showItem(
                    (FormShowItemRequest) request, new ShowItemReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "showMessage", CODEC, api == null ? null : (request, wrapped, reply) -> api.showMessage(
                    (FormShowMessageRequest) request, new ShowMessageReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "showDialog", CODEC, api == null ? null : (request, wrapped, reply) -> api.showDialog(
                    (FormShowDialogRequest) request, new ShowDialogReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "showTextBox", CODEC, api == null ? null : (request, wrapped, reply) -> api.showTextBox(
                    (FormShowTextBoxRequest) request, new ShowTextBoxReply(wrapped, reply)));
            channel(binaryMessenger, prefix + "showDialogForm", CODEC, api == null ? null : (request, wrapped, reply) -> api.showDialogForm(
                    (FormShowDialogFormRequest) request, new ShowDialogFormReply(wrapped, reply)));
            // removeCard is the last of the nine channels; a new form method needs a channel here,
            // a reply class below and CODEC entries for its two message types.
            channel(binaryMessenger, prefix + "removeCard", CODEC, api == null ? null : (request, wrapped, reply) -> api.removeCard(
                    (FormRemoveCardRequest) request, new RemoveCardReply(wrapped, reply)));
        }
    }

    /**
     * Every reply class in this file sends errors through this, so form errors reach Dart in
     * POSLinkTransaction's error shape.
     */
    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }

    final static boolean assertionsOff;

    static
    {
        // Fixed at class load and never reassigned, so the flag always reads false.
        assertionsOff = false;
    }

    /**
     * Relays a FormShowMessageCenterResponse outcome to the channel reply. Each outcome puts one key
     * into the given map, then sends the whole map.
     */
    static class ShowMessageCenterReply implements POSLinkForm.Result<POSLinkForm.FormShowMessageCenterResponse>
    {
      /**
       * The map given by the channel handler; both callbacks write into it rather than building a
       * new one.
       */
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      /**
       * POSLinkHandler posts success and error to the main looper, so when driven by it this reply
       * is sent from the main thread.
       */
      @Override
      public void success(POSLinkForm.FormShowMessageCenterResponse result)
      {
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      /**
       * Call success or error only once; a second call would add its key to the same map and reply
       * again.
       */
      @Override
      public void error(Throwable error)
      {
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      /**
       * Stores both arguments unchanged; the map is not copied, so the caller's map is the one
       * sent.
       */
      ShowMessageCenterReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormInputTextResponse outcome. Success fills "result" and failure fills "error", so the
     * receiver can tell them apart by key.
     */
    static class InputTextReply implements POSLinkForm.Result<POSLinkForm.FormInputTextResponse>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormInputTextResponse result)
      {
        // The response object itself goes into the map; the channel's codec encodes it along with
        // the map.
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        // wrapError builds the error value from the throwable, and put replaces any earlier
        // "error" entry.
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      InputTextReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormClearMessageResponse outcome: success stores the response under "result", error
     * stores the wrapped throwable under "error", and each replies with the map.
     */
    static class ClearMessageReply implements POSLinkForm.Result<POSLinkForm.FormClearMessageResponse>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormClearMessageResponse result)
      {
        // result is stored as passed, without a check.
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        // The throwable goes through POSLinkForm.wrapError before being stored, so the reply carries
        // that wrapped form, not the raw throwable.
        wrapped.put("error", POSLinkForm.wrapError(error));
        // The reply comes only after the put, so Dart receives the map with the error entry in it.
        reply.reply(wrapped);
      }

      ClearMessageReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormShowItemResponse outcome. Whatever the passed map already holds is sent along with
     * the one key added here.
     */
    static class ShowItemReply implements POSLinkForm.Result<POSLinkForm.FormShowItemResponse>
    {
      /**
       * Declared with raw Map, so put accepts any value without a generic check.
       */
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormShowItemResponse result)
      {
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        // The error and success paths differ only in key and value; both end in one reply call.
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      ShowItemReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormShowMessageResponse outcome. Success writes "result" and error writes "error", and
     * each sends the same map through the reply.
     */
    static class ShowMessageReply implements POSLinkForm.Result<POSLinkForm.FormShowMessageResponse>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormShowMessageResponse result)
      {
        wrapped.put("result", result);
        // The map reference is final, but its contents change with each put.
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      /**
       * Built in setup's showMessage handler, once per incoming message.
       */
      ShowMessageReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormShowDialogResponse outcome. Both paths reply with the caller's map after adding
     * exactly one key to it.
     */
    static class ShowDialogReply implements POSLinkForm.Result<POSLinkForm.FormShowDialogResponse>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      /**
       * When POSLinkFormHandler drives this, result is a FormShowDialogResponse whose code,
       * message and JSON run filled from the terminal reply.
       */
      @Override
      public void success(POSLinkForm.FormShowDialogResponse result)
      {
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        // An IllegalStateException from an unsuccessful terminal call arrives here, as does any
        // exception thrown while reading the request or calling the terminal.
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      ShowDialogReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormShowTextBoxResponse outcome. Success sets "result" and error sets a wrapped
     * "error", then both send the map.
     */
    static class ShowTextBoxReply implements POSLinkForm.Result<POSLinkForm.FormShowTextBoxResponse>
    {
      /**
       * Flutter's reply for this one message, fixed at construction.
       */
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormShowTextBoxResponse result)
      {
        // A FormShowTextBoxResponse reaches Dart inside the map under "result", not on its own.
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      /**
       * Construction has no side effect; nothing is sent until success or error runs.
       */
      ShowTextBoxReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormShowDialogFormResponse outcome. The map and reply are fixed at construction, and
     * every callback replies through them.
     */
    static class ShowDialogFormReply implements POSLinkForm.Result<POSLinkForm.FormShowDialogFormResponse>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormShowDialogFormResponse result)
      {
        // Writes, then replies; reversing the two steps would send the map before the response is
        // in it.
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        // Exceptions from the worker thread reach here through the main-thread post in
        // POSLinkHandler.call.
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      ShowDialogFormReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }

    /**
     * Relays a FormRemoveCardResponse outcome. The "result" or "error" key marks which path produced
     * the reply.
     */
    static class RemoveCardReply implements POSLinkForm.Result<POSLinkForm.FormRemoveCardResponse>
    {
      final Map wrapped;
      final io.flutter.plugin.common.BasicMessageChannel.Reply reply;

      @Override
      public void success(POSLinkForm.FormRemoveCardResponse result)
      {
        // The response object is stored directly; its fields are only turned into bytes when the
        // channel's codec encodes the reply.
        wrapped.put("result", result);
        reply.reply(wrapped);
      }

      @Override
      public void error(Throwable error)
      {
        // Same error path as the other eight reply classes: wrapError, then one reply.
        wrapped.put("error", POSLinkForm.wrapError(error));
        reply.reply(wrapped);
      }

      RemoveCardReply(Map map, io.flutter.plugin.common.BasicMessageChannel.Reply reply)
      {
        wrapped = map;
        this.reply = reply;
      }
    }
}
