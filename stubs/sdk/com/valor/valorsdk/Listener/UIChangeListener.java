// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

import android.view.View;

public interface UIChangeListener {
    default void onUIUpdate(View view) {}
}
