/*
 * Request that adds one string payload, under the key "request_string", to the fields its base
 * class writes and reads.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

public class TransRequest extends BaseRequest {
    private String request;

    public TransRequest() {
    }

    /**
     * Calls the overriding fromBundle, so both the base fields and the payload are filled from the
     * given Bundle.
     */
    public TransRequest(Bundle bundle) {
        this.fromBundle(bundle);
    }

    @Override
    void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        this.request = BundleUtils.getString(bundle, "request_string");
    }

    @Override
    public Bundle toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("request_string", request);
        return bundle;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    @Override
    public boolean checkArgs() {
        return true;
    }
}
