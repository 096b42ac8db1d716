// Replacement of the payment SDK's request envelope (no registry serves the SDK). The plugin fills
// it by hand (init) or maps the app's JSON onto these fields with Gson.
package com.sunmi.payment.l3lib.base;

public class BaseReq<T extends BaseBusinessReq> {
  public String action;
  public String apiVersion;
  public String dataTimestamp;
  public T request;
}
