// Replacement of the payment SDK's response envelope (no registry serves the SDK): an event code
// from the payment app and, for results, the response body.
package com.sunmi.payment.l3lib.base;

public class BaseResp<T> {
  public int eventCode;
  public T response;
}
