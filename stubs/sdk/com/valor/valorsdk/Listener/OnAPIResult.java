// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

public interface OnAPIResult {
    default void onUpdate(String response) {}
    default void onError(String error) {}
    default void onSuccess(Object outputVo) {}
    default void onFailure(String error) {}
    default void onProgress(String message) {}
}
