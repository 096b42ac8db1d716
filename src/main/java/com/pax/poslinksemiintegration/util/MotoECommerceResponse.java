/*
 * Read-only reply part holding three enum codes and three strings, read through fluent getters
 * such as mode() and filled only through the six-argument constructor, as Lombok adds no setters.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.MotoECommerceMode;
import com.pax.poslinksemiintegration.constant.MotoECommerceSecureType;
import com.pax.poslinksemiintegration.constant.MotoECommerceTransactionType;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * The three enum fields stay null on an instance made with the no-arg constructor.
 */
@Getter
@Accessors(fluent = true)
public final class MotoECommerceResponse {
    private MotoECommerceMode mode;
    private MotoECommerceTransactionType transactionType;
    private MotoECommerceSecureType secureType;
    private String orderNumber = "";
    private String installments = "";
    private String currentInstallment = "";

    public MotoECommerceResponse() {
    }

    /**
     * Values are stored as passed, so the enum fields stay null when the caller passes null, and
     * the three strings may also become null.
     */
    public MotoECommerceResponse(MotoECommerceMode mode, MotoECommerceTransactionType transactionType, MotoECommerceSecureType secureType, String orderNumber, String installments, String currentInstallment) {
        this.mode = mode;
        this.transactionType = transactionType;
        this.secureType = secureType;
        this.orderNumber = orderNumber;
        this.installments = installments;
        this.currentInstallment = currentInstallment;
    }
}
