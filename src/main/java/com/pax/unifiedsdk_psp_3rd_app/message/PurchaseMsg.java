/*
 * Purchase request: an amount in a long beside the base fields, stored in the Bundle under amount.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

public class PurchaseMsg {

    public static class Request extends BaseRequest {
        private long amount;

        @Override
        public Bundle toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putLong("amount", amount);
            return bundle;
        }

        @Override
        void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // A null bundle or a missing key leaves amount 0.
            amount = bundle == null ? 0L : bundle.getLong("amount");
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        @Override
        public boolean checkArgs() {
            // Only a positive amount passes: 1 passes, 0 or -5 fails.
            return amount > 0;
        }
    }
}
