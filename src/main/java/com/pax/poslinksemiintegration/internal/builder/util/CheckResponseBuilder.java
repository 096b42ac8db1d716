/*
 * Collects check-payment response values through chained setter calls and hands them in one step
 * to the CheckResponse constructor. Each setter stores its argument and returns the same builder,
 * so calls can come in any order and the last call for a field wins. String fields start as empty
 * strings and the three enum fields start as null, so build() on an untouched builder passes empty
 * text and null types. Setters do no null check, so passing null replaces an empty-string default.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.constant.CheckIdType;
import com.pax.poslinksemiintegration.constant.CheckSaleType;
import com.pax.poslinksemiintegration.constant.CheckType;
import com.pax.poslinksemiintegration.util.CheckResponse;

public final class CheckResponseBuilder {
    /**
     * Stays null unless saleType is called; checkType and idType below behave the same, since no
     * enum field here gets a default.
     */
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

    public CheckResponseBuilder() {
    }

    public CheckResponseBuilder saleType(CheckSaleType saleType) {
        this.saleType = saleType;
        return this;
    }

    public CheckResponseBuilder routingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
        return this;
    }

    public CheckResponseBuilder accountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        return this;
    }

    public CheckResponseBuilder checkNumber(String checkNumber) {
        this.checkNumber = checkNumber;
        return this;
    }

    public CheckResponseBuilder checkType(CheckType checkType) {
        this.checkType = checkType;
        return this;
    }

    public CheckResponseBuilder idType(CheckIdType idType) {
        this.idType = idType;
        return this;
    }

    public CheckResponseBuilder idValue(String idValue) {
        this.idValue = idValue;
        return this;
    }

    public CheckResponseBuilder birth(String birth) {
        this.birth = birth;
        return this;
    }

    public CheckResponseBuilder phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public CheckResponseBuilder zipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    /**
     * Passes all ten fields by position, so this order must match the CheckResponse constructor's
     * parameters; building does not reset the builder, so a second call reuses the current values.
     */
    public CheckResponse build() {
        return new CheckResponse(this.saleType, this.routingNumber, this.accountNumber, this.checkNumber, this.checkType, this.idType, this.idValue, this.birth, this.phoneNumber, this.zipCode);
    }
}
