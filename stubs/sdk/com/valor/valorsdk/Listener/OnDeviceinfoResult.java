// Replacement of the terminal payment SDK's callback (no registry serves it): the members the app
// overrides, each a no-op until overridden. The SDK replacement (ValorSDK) calls them.
package com.valor.valorsdk.Listener;

import com.valor.valorsdk.Vo.DeviceinfoVo;

public interface OnDeviceinfoResult {
    default void onSuccess(String deviceInfo) {}
    default void onFailure(String error) {}
    default void Success(DeviceinfoVo deviceinfoVo) {}
    default void Fail(String error) {}
}
