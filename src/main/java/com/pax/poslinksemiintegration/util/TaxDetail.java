package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.TaxType;

import lombok.Getter;
import lombok.Setter;

/**
 * One tax entry of a commercial request or line item. taxType starts as null and is written as
 * NOT_SET's code.
 */
@Getter
@Setter
public final class TaxDetail {
    private TaxType taxType;
    private String taxAmount = "";
    private String taxRate = "";
    private String merchantTaxId = "";
    private String customerTaxId = "";
    private String valueAddedTaxInvoiceNumber = "";
    private String alternateTaxId = "";
}
