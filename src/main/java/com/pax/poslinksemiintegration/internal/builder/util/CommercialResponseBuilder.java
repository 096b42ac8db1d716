/*
 * Gathers commercial-card response values one setter at a time and turns them into a
 * CommercialResponse when build() is called. Setters store the argument unchecked and return this
 * builder for chaining; strings default to empty and taxExempt defaults to null.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.constant.TaxExemptIndicator;
import com.pax.poslinksemiintegration.util.CommercialResponse;

public final class CommercialResponseBuilder {
    private String poNumber = "";
    private String customerCode = "";
    private TaxExemptIndicator taxExempt;
    private String taxExemptId = "";
    private String merchantTaxId = "";
    private String destinationZipCode = "";
    private String productDescription = "";

    public CommercialResponseBuilder() {
    }

    public CommercialResponseBuilder poNumber(String poNumber) {
        this.poNumber = poNumber;
        return this;
    }

    public CommercialResponseBuilder customerCode(String customerCode) {
        this.customerCode = customerCode;
        return this;
    }

    /**
     * The only non-string field, so it is the one value that reaches CommercialResponse as null
     * when never set.
     */
    public CommercialResponseBuilder taxExempt(TaxExemptIndicator taxExempt) {
        this.taxExempt = taxExempt;
        return this;
    }

    public CommercialResponseBuilder taxExemptId(String taxExemptId) {
        this.taxExemptId = taxExemptId;
        return this;
    }

    public CommercialResponseBuilder merchantTaxId(String merchantTaxId) {
        this.merchantTaxId = merchantTaxId;
        return this;
    }

    public CommercialResponseBuilder destinationZipCode(String destinationZipCode) {
        this.destinationZipCode = destinationZipCode;
        return this;
    }

    public CommercialResponseBuilder productDescription(String productDescription) {
        this.productDescription = productDescription;
        return this;
    }

    /**
     * Arguments go in declared-field order; each call makes a new CommercialResponse from the
     * builder's current values.
     */
    public CommercialResponse build() {
        return new CommercialResponse(this.poNumber, this.customerCode, this.taxExempt, this.taxExemptId, this.merchantTaxId, this.destinationZipCode, this.productDescription);
    }
}
