// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

public interface OnRKIResult {
    default void Success() {}
    default void Fail(String error) {}
    default void Onprocess(String message) {}
}
