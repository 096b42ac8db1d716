/*
 * Response that adds one string payload, stored under "response_message", to the code, app id and
 * extra Bundle that BaseResponse handles.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

public class TransResponse extends BaseResponse {

    private String response;

    public TransResponse() {
    }

    public TransResponse(Bundle bundle) {
        fromBundle(bundle);
    }

    /**
     * Base keys go in first, then the payload; the same bundle comes back so a caller can pass it
     * on directly.
     */
    @Override
    Bundle toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("response_message", this.response);
        return bundle;
    }

    @Override
    void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        this.response = BundleUtils.getString(bundle, "response_message");
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    @Override
    protected boolean checkArgs() {
        return false;
    }
}
