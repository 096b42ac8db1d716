// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

public interface OnlinePinListener {
    default void onUpdate(String pinBlock) {}
    default void onError(String error) {}
    default void Success(String pinBlock, String ksn) {}
    default void Fail(String error) {}
}
