/*
 * Holds one item entry as four strings, upcPluInd, upcPluData, upcPrice and upcQty, filled through
 * Lombok setters or through the Builder, whose build() copies the staged values onto a new
 * instance.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class EwicData {
    /**
     * A plain string here, whereas EwicDetail keeps the same-named field as an EwicGroupType enum,
     * so moving a value between the two needs a conversion.
     */
    private String upcPluInd = "";
    private String upcPluData = "";
    private String upcPrice = "";
    private String upcQty = "";

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String upcPluInd = "";
        private String upcPluData = "";
        private String upcPrice = "";
        private String upcQty = "";

        public Builder upcPluInd(String upcPluInd) {
            this.upcPluInd = upcPluInd;
            return this;
        }

        public Builder upcPluData(String upcPluData) {
            this.upcPluData = upcPluData;
            return this;
        }

        public Builder upcPrice(String upcPrice) {
            this.upcPrice = upcPrice;
            return this;
        }

        public Builder upcQty(String upcQty) {
            this.upcQty = upcQty;
            return this;
        }

        /**
         * A new instance per call; any value never staged stays "".
         */
        public EwicData build() {
            EwicData ewicData = new EwicData();
            ewicData.setUpcPluInd(upcPluInd);
            ewicData.setUpcPluData(upcPluData);
            ewicData.setUpcPrice(upcPrice);
            ewicData.setUpcQty(upcQty);
            return ewicData;
        }
    }
}
