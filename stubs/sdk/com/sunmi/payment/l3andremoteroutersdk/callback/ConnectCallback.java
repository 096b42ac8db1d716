// Replacement of the payment SDK's connection callback (no registry serves the SDK).
package com.sunmi.payment.l3andremoteroutersdk.callback;

public interface ConnectCallback {
  void onConnect();

  void onDisconnect(int code, String message);

  void onWaitingConnect();
}
