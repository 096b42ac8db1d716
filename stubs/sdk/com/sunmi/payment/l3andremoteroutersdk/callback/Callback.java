// Replacement of the payment SDK's response callback (no registry serves the SDK).
package com.sunmi.payment.l3andremoteroutersdk.callback;

import com.sunmi.payment.l3lib.base.BaseResp;

public interface Callback<T> {
  void onResponse(BaseResp<T> response);
}
