package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.MotoECommerceMode;
import com.pax.poslinksemiintegration.constant.MotoECommerceSecureType;
import com.pax.poslinksemiintegration.constant.MotoECommerceTransactionType;

import lombok.Getter;
import lombok.Setter;

/**
 * The three enum fields start as null; the packer writes a null as NOT_SET's code.
 */
@Getter
@Setter
public final class MotoECommerceRequest {
    private MotoECommerceMode mode;
    private MotoECommerceTransactionType transactionType;
    private MotoECommerceSecureType secureType;
    private String orderNumber = "";
    private String installments = "";
    private String currentInstallment = "";
}
