/*
 * Mutable line-item holder set field by field through Lombok setters; every field except
 * taxDetails is a string starting as "".
 */
package com.pax.poslinksemiintegration.util;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Quantities and prices are strings, carried as given. taxDetails starts empty, not null.
 */
@Getter
@Setter
public final class LineItemDetail {
    private String itemSequenceNumber = "";
    private String productCode = "";
    private String itemCommodityCode = "";
    private String itemDescription = "";
    private String itemQuantity = "";
    private String itemMeasurementUnit = "";
    private String itemUnitPrice = "";
    private String itemDiscountAmount = "";
    private String itemDiscountRate = "";
    /**
     * The getter hands back this list itself, so adding to it changes the item;
     * setTaxDetails(null) would replace the empty default with null.
     */
    private List<TaxDetail> taxDetails = new ArrayList<>();
    private String lineItemTotal = "";
}
