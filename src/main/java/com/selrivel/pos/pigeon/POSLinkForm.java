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
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class FormShowMessageCenterRequest extends JsonMessage {}
    public static class FormInputTextRequest extends JsonMessage {}
    public static class FormClearMessageRequest extends JsonMessage {}
    public static class FormShowItemRequest extends JsonMessage {}
    public static class FormShowMessageRequest extends JsonMessage {}
    public static class FormShowDialogRequest extends JsonMessage {}
    public static class FormShowTextBoxRequest extends JsonMessage {}
    public static class FormShowDialogFormRequest extends JsonMessage {}
    public static class FormRemoveCardRequest extends JsonMessage {}

    public static class FormShowMessageCenterResponse extends JsonResponse {}
    public static class FormInputTextResponse extends JsonResponse {}
    public static class FormClearMessageResponse extends JsonResponse {}
    public static class FormShowItemResponse extends JsonResponse {}
    public static class FormShowMessageResponse extends JsonResponse {}
    public static class FormShowDialogResponse extends JsonResponse {}
    public static class FormShowTextBoxResponse extends JsonResponse {}
    public static class FormShowDialogFormResponse extends JsonResponse {}
    public static class FormRemoveCardResponse extends JsonResponse {}

    private static final JsonCodec CODEC = new JsonCodec(FormShowMessageCenterRequest.class,
            FormInputTextRequest.class, FormClearMessageRequest.class, FormShowItemRequest.class,
            FormShowMessageRequest.class, FormShowDialogRequest.class, FormShowTextBoxRequest.class,
            FormShowDialogFormRequest.class, FormRemoveCardRequest.class, FormShowMessageCenterResponse.class,
            FormInputTextResponse.class, FormClearMessageResponse.class, FormShowItemResponse.class,
            FormShowMessageResponse.class, FormShowDialogResponse.class, FormShowTextBoxResponse.class,
            FormShowDialogFormResponse.class, FormRemoveCardResponse.class);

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

        static MessageCodec<Object> getCodec() {
            return CODEC;
        }

        /** Sets up the channels to call api; a null api removes their handlers. */
        static void setup(BinaryMessenger binaryMessenger, POSLinkFormApi api) {
            String prefix = "dev.flutter.pigeon.POSLinkFormApi.";
            channel(binaryMessenger, prefix + "showMessageCenter", CODEC, api == null ? null : (request, wrapped, reply) -> api.showMessageCenter(
                    (FormShowMessageCenterRequest) request, new POSLinkForm$POSLinkFormApi$1(wrapped, reply)));
            channel(binaryMessenger, prefix + "inputText", CODEC, api == null ? null : (request, wrapped, reply) -> api.inputText(
                    (FormInputTextRequest) request, new POSLinkForm$POSLinkFormApi$2(wrapped, reply)));
            channel(binaryMessenger, prefix + "clearMessage", CODEC, api == null ? null : (request, wrapped, reply) -> api.clearMessage(
                    (FormClearMessageRequest) request, new POSLinkForm$POSLinkFormApi$3(wrapped, reply)));
            channel(binaryMessenger, prefix + "showItem", CODEC, api == null ? null : (request, wrapped, reply) -> api.showItem(
                    (FormShowItemRequest) request, new POSLinkForm$POSLinkFormApi$4(wrapped, reply)));
            channel(binaryMessenger, prefix + "showMessage", CODEC, api == null ? null : (request, wrapped, reply) -> api.showMessage(
                    (FormShowMessageRequest) request, new POSLinkForm$POSLinkFormApi$5(wrapped, reply)));
            channel(binaryMessenger, prefix + "showDialog", CODEC, api == null ? null : (request, wrapped, reply) -> api.showDialog(
                    (FormShowDialogRequest) request, new POSLinkForm$POSLinkFormApi$6(wrapped, reply)));
            channel(binaryMessenger, prefix + "showTextBox", CODEC, api == null ? null : (request, wrapped, reply) -> api.showTextBox(
                    (FormShowTextBoxRequest) request, new POSLinkForm$POSLinkFormApi$7(wrapped, reply)));
            channel(binaryMessenger, prefix + "showDialogForm", CODEC, api == null ? null : (request, wrapped, reply) -> api.showDialogForm(
                    (FormShowDialogFormRequest) request, new POSLinkForm$POSLinkFormApi$8(wrapped, reply)));
            channel(binaryMessenger, prefix + "removeCard", CODEC, api == null ? null : (request, wrapped, reply) -> api.removeCard(
                    (FormRemoveCardRequest) request, new POSLinkForm$POSLinkFormApi$9(wrapped, reply)));
        }
    }

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
