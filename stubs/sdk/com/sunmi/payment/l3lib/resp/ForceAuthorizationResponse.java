// Replacement of the payment SDK's response body (no registry serves the SDK), with the fields
// the payment app answers.
package com.sunmi.payment.l3lib.resp;

public class ForceAuthorizationResponse {
  public String resultCode;
  public String resultMsg;
  public String transId;
  public Long amount;
}
