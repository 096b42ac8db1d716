// Replacement of the payment SDK's request body base class (no registry serves the SDK): the
// parent of every request the plugin sends.
package com.sunmi.payment.l3lib.base;

public class BaseBusinessReq {
}
