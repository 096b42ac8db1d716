/*
 * Holds one detailed item entry: the same upcPluInd, upcPluData, upcPrice and upcQty values as
 * EwicData, plus actionCode, originalPrice and originalQty. Here upcPluInd is typed as
 * EwicGroupType. Values are set through Lombok setters, or staged in the nested Builder and copied
 * onto a new instance by build().
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.EwicGroupType;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class EwicDetail {
    /**
     * The only non-string field, and the only one defaulting to null rather than "".
     */
    private EwicGroupType upcPluInd;
    private String upcPluData = "";
    private String upcPrice = "";
    private String upcQty = "";
    private String actionCode = "";
    private String originalPrice = "";
    private String originalQty = "";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Staging methods store their arguments unchecked, null included, and return this for
     * chaining.
     */
    public static final class Builder {
        private EwicGroupType upcPluInd;
        private String upcPluData = "";
        private String upcPrice = "";
        private String upcQty = "";
        private String actionCode = "";
        private String originalPrice = "";
        private String originalQty = "";

        public Builder upcPluInd(EwicGroupType upcPluInd) {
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

        public Builder actionCode(String actionCode) {
            this.actionCode = actionCode;
            return this;
        }

        public Builder originalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder originalQty(String originalQty) {
            this.originalQty = originalQty;
            return this;
        }

        /**
         * Returns a new instance per call, so the builder can be reused; setting only upcPrice,
         * for example, gives a detail with null upcPluInd and "" in every other field.
         */
        public EwicDetail build() {
            EwicDetail ewicDetail = new EwicDetail();
            ewicDetail.setUpcPluInd(upcPluInd);
            ewicDetail.setUpcPluData(upcPluData);
            ewicDetail.setUpcPrice(upcPrice);
            ewicDetail.setUpcQty(upcQty);
            ewicDetail.setActionCode(actionCode);
            ewicDetail.setOriginalPrice(originalPrice);
            ewicDetail.setOriginalQty(originalQty);
            return ewicDetail;
        }
    }
}
