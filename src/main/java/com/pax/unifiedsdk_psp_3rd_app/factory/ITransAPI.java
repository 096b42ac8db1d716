/*
 * Contract for starting a payment transaction from a context and converting the returned activity
 * result into a response.
 */
package com.pax.unifiedsdk_psp_3rd_app.factory;

import android.content.Context;
import android.content.Intent;

import com.pax.unifiedsdk_psp_3rd_app.message.BaseRequest;
import com.pax.unifiedsdk_psp_3rd_app.message.TransResponse;

public interface ITransAPI {

  boolean startTrans(Context activity, BaseRequest req);

  TransResponse onResult(int requestCode, int resultCode, Intent data);
}
