/*
 * Refund request: an amount and orgRefNo beside the base fields, stored under amount and
 * org_ref_no.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;
import android.text.TextUtils;

public class RefundMsg {

    public static class Request extends BaseRequest {
        private long amount;
        private String orgRefNo;

        @Override
        public Bundle toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putLong("amount", amount);
            bundle.putString("org_ref_no", orgRefNo);
            return bundle;
        }

        @Override
        void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // Null bundle or missing key gives 0, which checkArgs then rejects.
            amount = bundle == null ? 0L : bundle.getLong("amount");
            orgRefNo = BundleUtils.getString(bundle, "org_ref_no");
        }

        public void setAmount(long amount) {
            this.amount = amount;
        }

        public String getOrgRefNo() {
            return orgRefNo;
        }

        public void setOrgRefNo(String orgRefNo) {
            this.orgRefNo = orgRefNo;
        }

        @Override
        public boolean checkArgs() {
            // Both must hold: amount 500 with orgRefNo null fails, and so does amount 0 with any
            // orgRefNo; TextUtils.isEmpty treats null and "" alike.
            return amount > 0 && !TextUtils.isEmpty(orgRefNo);
        }
    }
}
