/*
 * Holds one balance entry as three strings, productCode, subCode and balance, settable directly
 * through Lombok setters or staged in the Builder, which copies them onto a new instance.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class EwicBalance {
    private String productCode = "";
    private String subCode = "";
    private String balance = "";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String productCode = "";
        private String subCode = "";
        private String balance = "";

        public Builder productCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder subCode(String subCode) {
            this.subCode = subCode;
            return this;
        }

        public Builder balance(String balance) {
            this.balance = balance;
            return this;
        }

        /**
         * Each call returns a new instance, and unset values stay "", so a builder given only
         * balance yields empty productCode and subCode.
         */
        public EwicBalance build() {
            EwicBalance ewicBalance = new EwicBalance();
            ewicBalance.setProductCode(productCode);
            ewicBalance.setSubCode(subCode);
            ewicBalance.setBalance(balance);
            return ewicBalance;
        }
    }
}
