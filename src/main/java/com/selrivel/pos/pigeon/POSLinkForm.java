package com.selrivel.pos.pigeon;

import java.util.Map;

/**
 * Types of the pigeon bridge's form calls, as its reply classes use them. The tree has no
 * request side for them (no POSLink requests or packers), so no API, setup or implementation.
 */
public class POSLinkForm {
    public interface Result<T> {
        void success(T result);

        void error(Throwable error);
    }

    public static class FormShowMessageCenterResponse {}
    public static class FormInputTextResponse {}
    public static class FormClearMessageResponse {}
    public static class FormShowItemResponse {}
    public static class FormShowMessageResponse {}
    public static class FormShowDialogResponse {}
    public static class FormShowTextBoxResponse {}
    public static class FormShowDialogFormResponse {}
    public static class FormRemoveCardResponse {}

    static Map<String, Object> wrapError(Throwable exception) {
        return POSLinkTransaction.wrapError(exception);
    }
}
