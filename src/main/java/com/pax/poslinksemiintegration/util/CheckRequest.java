/*
 * Holds the check details of a payment request as plain mutable data, filled either through
 * Lombok-generated setters or through the nested Builder. The Builder's build() creates an empty
 * instance and copies each of its ten staged values across with those setters. String fields start
 * as empty strings and the three enum fields start as null. An unset string therefore reads as ""
 * rather than null, unless a caller passes null explicitly.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.CheckIdType;
import com.pax.poslinksemiintegration.constant.CheckSaleType;
import com.pax.poslinksemiintegration.constant.CheckType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class CheckRequest {
    private CheckSaleType saleType;
    private String routingNumber = "";
    /**
     * Named account and number here, while CheckResponse calls the matching values accountNumber
     * and checkNumber, and type there becomes checkType, so code mapping one to the other must
     * pair these fields by hand.
     */
    private String account = "";
    private String number = "";
    private CheckType type;
    private CheckIdType idType;
    private String idValue = "";
    private String birth = "";
    private String phoneNumber = "";
    private String zipCode = "";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mirrors every field of the outer class with the same defaults; each staging method stores
     * its argument without any check, null included, and returns this so calls can be chained,
     * with the last call for a field winning.
     */
    public static final class Builder {
        private CheckSaleType saleType;
        private String routingNumber = "";
        private String account = "";
        private String number = "";
        private CheckType type;
        private CheckIdType idType;
        private String idValue = "";
        private String birth = "";
        private String phoneNumber = "";
        private String zipCode = "";

        public Builder saleType(CheckSaleType saleType) {
            this.saleType = saleType;
            return this;
        }

        public Builder routingNumber(String routingNumber) {
            this.routingNumber = routingNumber;
            return this;
        }

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder number(String number) {
            this.number = number;
            return this;
        }

        public Builder type(CheckType type) {
            this.type = type;
            return this;
        }

        public Builder idType(CheckIdType idType) {
            this.idType = idType;
            return this;
        }

        public Builder idValue(String idValue) {
            this.idValue = idValue;
            return this;
        }

        public Builder birth(String birth) {
            this.birth = birth;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder zipCode(String zipCode) {
            this.zipCode = zipCode;
            return this;
        }

        /**
         * Produces a new CheckRequest on each call, so one builder can be reused; values never set
         * keep the builder defaults, so a builder given only saleType yields "" in every string
         * field and null type and idType.
         */
        public CheckRequest build() {
            CheckRequest checkRequest = new CheckRequest();
            checkRequest.setSaleType(saleType);
            checkRequest.setRoutingNumber(routingNumber);
            checkRequest.setAccount(account);
            checkRequest.setNumber(number);
            checkRequest.setType(type);
            checkRequest.setIdType(idType);
            checkRequest.setIdValue(idValue);
            checkRequest.setBirth(birth);
            checkRequest.setPhoneNumber(phoneNumber);
            checkRequest.setZipCode(zipCode);
            return checkRequest;
        }
    }
}
