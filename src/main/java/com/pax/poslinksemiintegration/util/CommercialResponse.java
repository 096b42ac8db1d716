/*
 * Holds the commercial fields echoed back in a response: the first seven of CommercialRequest's
 * fields, read through Lombok fluent getters such as poNumber(), with no setters.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.TaxExemptIndicator;

import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
public final class CommercialResponse {
    private String poNumber = "";
    private String customerCode = "";
    private TaxExemptIndicator taxExempt;
    private String taxExemptId = "";
    private String merchantTaxId = "";
    private String destinationZipCode = "";
    private String productDescription = "";

    /**
     * Leaves the strings as "" and taxExempt null.
     */
    public CommercialResponse() {
    }

    /**
     * Assigns each argument unchanged, so a null passed in replaces the "" default.
     */
    public CommercialResponse(String poNumber, String customerCode, TaxExemptIndicator taxExempt, String taxExemptId, String merchantTaxId, String destinationZipCode, String productDescription) {
        this.poNumber = poNumber;
        this.customerCode = customerCode;
        this.taxExempt = taxExempt;
        this.taxExemptId = taxExemptId;
        this.merchantTaxId = merchantTaxId;
        this.destinationZipCode = destinationZipCode;
        this.productDescription = productDescription;
    }
}
