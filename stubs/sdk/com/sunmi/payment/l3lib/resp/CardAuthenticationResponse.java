// Replacement of the payment SDK's response body (no registry serves the SDK), with the fields
// the payment app answers.
package com.sunmi.payment.l3lib.resp;

public class CardAuthenticationResponse {
  public String resultCode;
  public String resultMsg;
}
