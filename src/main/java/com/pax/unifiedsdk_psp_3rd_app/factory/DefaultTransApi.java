/*
 * Starts a payment app through an "android.pax.payment.entry" intent and turns its activity result
 * into a TransResponse. startTrans checks the request and narrows the intent with optional
 * category and package categories. It starts the activity only when some app resolves the intent
 * and the context is an Activity. onResult must then receive the matching request code.
 */
package com.pax.unifiedsdk_psp_3rd_app.factory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.pax.unifiedsdk_psp_3rd_app.message.BaseRequest;
import com.pax.unifiedsdk_psp_3rd_app.message.TransResponse;
import com.pax.unifiedsdk_psp_3rd_app.sdkconstants.SdkConstants;

final class DefaultTransApi implements ITransAPI {

  @Override
  public final boolean startTrans(Context context, BaseRequest request) {
    // check valid
    if (!request.checkArgs()) {
      Log.e("Unified Open API", "checkArgs fail");
      return false;
    }
    // get package name
    String packageName = request.getPackageName();
    Intent intent = new Intent("android.pax.payment.entry");
    String category = request.getCategory();
    if (category != null && !category.isEmpty()) {
      intent.addCategory(request.getCategory());
    }
    if (packageName != null && !packageName.isEmpty()) {
      intent.addCategory(packageName);
    }
    // MATCH_DEFAULT_ONLY counts only activities that accept the default category; if none match,
    // startTrans returns false.
    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        == null) {
      return false;
    } else {
      // startActivityForResult exists only on Activity, so any other context returns false even
      // when a handler exists.
      if (!(context instanceof Activity)) {
        return false;
      }
      intent.putExtras(request.toBundle(new Bundle()));
      intent.putExtra("sdk_version", SdkConstants.SDK_VERSION_VALUE);
      intent.putExtra("app_package", context.getPackageName());
      ((Activity) context).startActivityForResult(intent, SdkConstants.REQUEST_CODE);
      return true;
    }
  }

  private static TransResponse parseResponse(Intent data) {
    Bundle bundle = data.getExtras();
    return new TransResponse(bundle != null ? bundle : new Bundle());
  }

  @Override
  public final TransResponse onResult(int requestCode, int resultCode, Intent data) {
    TransResponse response = null;
    // Other request codes or a null intent yield null; resultCode is never examined.
    if (requestCode == SdkConstants.REQUEST_CODE && data != null) {
      response = parseResponse(data);
    }
    return response;
  }
}
