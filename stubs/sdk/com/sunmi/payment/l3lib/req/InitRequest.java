// Replacement of the payment SDK's request body (no registry serves the SDK), with the fields
// the payment app reads.
package com.sunmi.payment.l3lib.req;

import com.sunmi.payment.l3lib.base.BaseBusinessReq;

public class InitRequest extends BaseBusinessReq {
}
