/*
 * Reversal request: only orgRefNo beside the base fields, stored under org_ref_no.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;
import android.text.TextUtils;

public class UniReversalMsg {

    public static class Request extends BaseRequest {
        private String orgRefNo;

        @Override
        public Bundle toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("org_ref_no", orgRefNo);
            return bundle;
        }

        @Override
        void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // A null bundle or a missing key leaves orgRefNo null.
            orgRefNo = BundleUtils.getString(bundle, "org_ref_no");
        }

        public String getOrgRefNo() {
            return orgRefNo;
        }

        public void setOrgRefNo(String orgRefNo) {
            this.orgRefNo = orgRefNo;
        }

        @Override
        public boolean checkArgs() {
            // Passes only for a non-empty orgRefNo; null and "" both fail.
            return !TextUtils.isEmpty(orgRefNo);
        }
    }
}
