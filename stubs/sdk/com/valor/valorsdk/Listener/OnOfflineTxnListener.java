// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

import com.valor.valorsdk.Vo.TranOutputVo;

public interface OnOfflineTxnListener {
    default void onSuccess(TranOutputVo[] uploaded) {}
    default void onUpdate(String message) {}
    default void onError(String error) {}
    default void onUpadteSuccess(Object outputVo) {}
    default void onUpadteFail(Object outputVo, String error) {}
    default void onProgress(String message, int totalTxn, int uploadSuccess, int uploadFail) {}
    default void onSuccess(String message, int totalTxn, int uploadSuccess, int uploadFail) {}
    default void onFailure(String error, Object outputVo) {}
}
