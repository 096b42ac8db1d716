// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

public interface OnPerformTxnListener {
    default void onUpdate(String txnResponse) {}
    default void onError(String error) {}
    default void onSuccess(Object outputVo) {}
    default void onFailure(String error, Object outputVo, int errorCode) {}
    default void onProgress(String message) {}
}
