/*
 * Builds a MotoECommerceResponse from values set through chained setters, each of which stores its
 * argument and returns this builder. The three enum fields start null and the three string fields
 * start empty.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.constant.MotoECommerceMode;
import com.pax.poslinksemiintegration.constant.MotoECommerceSecureType;
import com.pax.poslinksemiintegration.constant.MotoECommerceTransactionType;
import com.pax.poslinksemiintegration.util.MotoECommerceResponse;

public final class MotoECommerceResponseBuilder {
    /**
     * mode, transactionType and secureType have no default, so a response built without setting
     * them carries null for each.
     */
    private MotoECommerceMode mode;
    private MotoECommerceTransactionType transactionType;
    private MotoECommerceSecureType secureType;
    private String orderNumber = "";
    private String installments = "";
    private String currentInstallment = "";

    public MotoECommerceResponseBuilder() {
    }

    public MotoECommerceResponseBuilder mode(MotoECommerceMode mode) {
        this.mode = mode;
        return this;
    }

    public MotoECommerceResponseBuilder transactionType(MotoECommerceTransactionType transactionType) {
        this.transactionType = transactionType;
        return this;
    }

    public MotoECommerceResponseBuilder secureType(MotoECommerceSecureType secureType) {
        this.secureType = secureType;
        return this;
    }

    public MotoECommerceResponseBuilder orderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    /**
     * Installment values are kept as text and not parsed, so any string, including an empty or
     * non-numeric one, is stored and handed to the constructor as given.
     */
    public MotoECommerceResponseBuilder installments(String installments) {
        this.installments = installments;
        return this;
    }

    public MotoECommerceResponseBuilder currentInstallment(String currentInstallment) {
        this.currentInstallment = currentInstallment;
        return this;
    }

    /**
     * Argument order mirrors the field order and must match the constructor's parameter order.
     */
    public MotoECommerceResponse build() {
        return new MotoECommerceResponse(this.mode, this.transactionType, this.secureType, this.orderNumber, this.installments, this.currentInstallment);
    }
}
