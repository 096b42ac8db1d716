/*
 * Collects commercial purchase data for a request: order, customer and tax identifiers, shipping
 * and destination details, summary amounts, and two lists of per-tax and per-line-item entries. It
 * is mutable through Lombok-generated getters and setters. The nested Builder stages the same
 * nineteen values and copies them onto a new instance in build(). Amounts and dates are kept as
 * strings, with "" meaning unset, so any numeric or date formatting is left to whoever fills or
 * reads them.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.TaxExemptIndicator;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class CommercialRequest {
    private String poNumber = "";
    private String customerCode = "";
    /**
     * The only enum field; unlike the strings it defaults to null, so readers must handle a
     * missing tax-exempt indicator.
     */
    private TaxExemptIndicator taxExempt;
    private String taxExemptId = "";
    private String merchantTaxId = "";
    private String destinationZipCode = "";
    private String productDescription = "";
    private String shipFromZipCode = "";
    private String destinationCountryCode = "";
    /**
     * Starts as an empty ArrayList so callers can add entries without a null check; the setter or
     * builder may replace it with another list, null included.
     */
    private List<TaxDetail> taxDetails = new ArrayList<>();
    private String summaryCommodityCode = "";
    /**
     * Like the other amounts here, held as text exactly as supplied; nothing in this class parses
     * or checks it.
     */
    private String discountAmount = "";
    private String freightAmount = "";
    private String dutyAmount = "";
    private String orderDate = "";
    /**
     * Same empty-list default as taxDetails, here for the line-item entries.
     */
    private List<LineItemDetail> lineItemDetails = new ArrayList<>();
    private String shippingCompany = "";
    private String shippingTrackingNumber = "";
    private String additionalFees = "";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each staging method stores its argument unchecked and returns this for chaining; calling one
     * twice keeps the later value.
     */
    public static final class Builder {
        private String poNumber = "";
        private String customerCode = "";
        private TaxExemptIndicator taxExempt;
        private String taxExemptId = "";
        private String merchantTaxId = "";
        private String destinationZipCode = "";
        private String productDescription = "";
        private String shipFromZipCode = "";
        private String destinationCountryCode = "";
        /**
         * The builder owns its own default list, which build() passes on, so a request built
         * without calling taxDetails(...) still gets an empty, usable list.
         */
        private List<TaxDetail> taxDetails = new ArrayList<>();
        private String summaryCommodityCode = "";
        private String discountAmount = "";
        private String freightAmount = "";
        private String dutyAmount = "";
        private String orderDate = "";
        private List<LineItemDetail> lineItemDetails = new ArrayList<>();
        private String shippingCompany = "";
        private String shippingTrackingNumber = "";
        private String additionalFees = "";

        public Builder poNumber(String poNumber) {
            this.poNumber = poNumber;
            return this;
        }

        public Builder customerCode(String customerCode) {
            this.customerCode = customerCode;
            return this;
        }

        public Builder taxExempt(TaxExemptIndicator taxExempt) {
            this.taxExempt = taxExempt;
            return this;
        }

        public Builder taxExemptId(String taxExemptId) {
            this.taxExemptId = taxExemptId;
            return this;
        }

        public Builder merchantTaxId(String merchantTaxId) {
            this.merchantTaxId = merchantTaxId;
            return this;
        }

        public Builder destinationZipCode(String destinationZipCode) {
            this.destinationZipCode = destinationZipCode;
            return this;
        }

        public Builder productDescription(String productDescription) {
            this.productDescription = productDescription;
            return this;
        }

        public Builder shipFromZipCode(String shipFromZipCode) {
            this.shipFromZipCode = shipFromZipCode;
            return this;
        }

        public Builder destinationCountryCode(String destinationCountryCode) {
            this.destinationCountryCode = destinationCountryCode;
            return this;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so items added to that list later
         * are visible in every request built from this builder.
         */
        public Builder taxDetails(List<TaxDetail> taxDetails) {
            this.taxDetails = taxDetails;
            return this;
        }

        public Builder summaryCommodityCode(String summaryCommodityCode) {
            this.summaryCommodityCode = summaryCommodityCode;
            return this;
        }

        public Builder discountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
            return this;
        }

        public Builder freightAmount(String freightAmount) {
            this.freightAmount = freightAmount;
            return this;
        }

        public Builder dutyAmount(String dutyAmount) {
            this.dutyAmount = dutyAmount;
            return this;
        }

        public Builder orderDate(String orderDate) {
            this.orderDate = orderDate;
            return this;
        }

        /**
         * Stores the reference the same way taxDetails(...) does.
         */
        public Builder lineItemDetails(List<LineItemDetail> lineItemDetails) {
            this.lineItemDetails = lineItemDetails;
            return this;
        }

        public Builder shippingCompany(String shippingCompany) {
            this.shippingCompany = shippingCompany;
            return this;
        }

        public Builder shippingTrackingNumber(String shippingTrackingNumber) {
            this.shippingTrackingNumber = shippingTrackingNumber;
            return this;
        }

        public Builder additionalFees(String additionalFees) {
            this.additionalFees = additionalFees;
            return this;
        }

        /**
         * Creates a fresh request per call, but the two lists are passed by reference. Building
         * twice from one builder yields two requests backed by the same taxDetails and
         * lineItemDetails lists, so adding to one request's list changes the other.
         */
        public CommercialRequest build() {
            CommercialRequest commercialRequest = new CommercialRequest();
            commercialRequest.setPoNumber(poNumber);
            commercialRequest.setCustomerCode(customerCode);
            commercialRequest.setTaxExempt(taxExempt);
            commercialRequest.setTaxExemptId(taxExemptId);
            commercialRequest.setMerchantTaxId(merchantTaxId);
            commercialRequest.setDestinationZipCode(destinationZipCode);
            commercialRequest.setProductDescription(productDescription);
            commercialRequest.setShipFromZipCode(shipFromZipCode);
            commercialRequest.setDestinationCountryCode(destinationCountryCode);
            commercialRequest.setTaxDetails(taxDetails);
            commercialRequest.setSummaryCommodityCode(summaryCommodityCode);
            commercialRequest.setDiscountAmount(discountAmount);
            commercialRequest.setFreightAmount(freightAmount);
            commercialRequest.setDutyAmount(dutyAmount);
            commercialRequest.setOrderDate(orderDate);
            commercialRequest.setLineItemDetails(lineItemDetails);
            commercialRequest.setShippingCompany(shippingCompany);
            commercialRequest.setShippingTrackingNumber(shippingTrackingNumber);
            commercialRequest.setAdditionalFees(additionalFees);
            return commercialRequest;
        }
    }
}
