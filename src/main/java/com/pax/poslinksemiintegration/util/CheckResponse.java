/*
 * Carries the check details returned with a response; Lombok generates fluent getters named after
 * each field, such as saleType() and checkNumber(), and the class has no setters, so values are
 * fixed once a constructor has run.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.CheckIdType;
import com.pax.poslinksemiintegration.constant.CheckSaleType;
import com.pax.poslinksemiintegration.constant.CheckType;

import lombok.Getter;
import lombok.experimental.Accessors;

@Getter
@Accessors(fluent = true)
public final class CheckResponse {
    private CheckSaleType saleType;
    private String routingNumber = "";
    private String accountNumber = "";
    private String checkNumber = "";
    private CheckType checkType;
    private CheckIdType idType;
    private String idValue = "";
    private String birth = "";
    private String phoneNumber = "";
    private String zipCode = "";

    /**
     * Leaves every string as "" and the three enum fields null.
     */
    public CheckResponse() {
    }

    /**
     * Stores each argument as given, null included, replacing the empty-string defaults; callers
     * must match the parameter order, since several adjacent parameters are all strings.
     */
    public CheckResponse(CheckSaleType saleType, String routingNumber, String accountNumber, String checkNumber, CheckType checkType, CheckIdType idType, String idValue, String birth, String phoneNumber, String zipCode) {
        this.saleType = saleType;
        this.routingNumber = routingNumber;
        this.accountNumber = accountNumber;
        this.checkNumber = checkNumber;
        this.checkType = checkType;
        this.idType = idType;
        this.idValue = idValue;
        this.birth = birth;
        this.phoneNumber = phoneNumber;
        this.zipCode = zipCode;
    }
}
