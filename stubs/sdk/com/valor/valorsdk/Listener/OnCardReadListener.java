// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

import com.valor.valorsdk.Vo.CardInfo;
import com.valor.valorsdk.Vo.TranDefaultResponse;
import java.util.List;

public interface OnCardReadListener {
    default void onCardReadSuccess(TranDefaultResponse response) {}
    default void onCardReadFailure(String error) {}
    default void Success(CardInfo cardInfo) {}
    default void Fail(String error) {}
    default void OnNotification(String message, int statusCode) {}
    default int OnWarning(String message) { return 0; }
    default int onAppSelection(List<String> apps) { return 0; }
    default void Onprocess(String message) {}
}
