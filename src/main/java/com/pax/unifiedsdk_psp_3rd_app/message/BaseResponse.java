package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Base for responses carried in a Bundle. Subclasses add their own keys after calling these base
 * methods.
 */
public abstract class BaseResponse implements Serializable {
    private String appId;
    private Bundle extraBundle;

    protected abstract boolean checkArgs();

    /**
     * Writes into the caller's bundle and returns that same bundle. Key names here must match the
     * ones fromBundle reads.
     */
    Bundle toBundle(Bundle bundle) {
        bundle.putString("app_id", appId);
        bundle.putBundle("response_extra_bundle", extraBundle);
        return bundle;
    }

    void fromBundle(Bundle bundle) {
        appId = BundleUtils.getString(bundle, "app_id");
        extraBundle = bundle.getBundle("response_extra_bundle");
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public void setExtraBundle(Bundle extraBundle) {
        this.extraBundle = extraBundle;
    }
}
