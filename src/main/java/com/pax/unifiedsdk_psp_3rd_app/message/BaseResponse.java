/*
 * Holds the fields every reply shares, a result code, an app id and an optional extra Bundle, and
 * copies them to and from a Bundle under fixed keys. Subclasses extend toBundle and fromBundle by
 * calling these first and then adding their own keys. Those keys must stay distinct from
 * "rsp_code", "app_id" and "response_extra_bundle".
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

import com.pax.unifiedsdk_psp_3rd_app.sdkconstants.SdkRspCode;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    /**
     * Starts at ERR_UNKNOWN (-101), so a response whose code is never set reads as a failure.
     */
    private int rspCode = SdkRspCode.ERR_UNKNOWN;
    private String appId;
    // transient: Gson writes responses as JSON and cannot reflect into a Bundle.
    private transient Bundle extraBundle;

    protected abstract boolean checkArgs();

    Bundle toBundle(Bundle bundle) {
        bundle.putInt("rsp_code", rspCode);
        bundle.putString("app_id", appId);
        bundle.putBundle("response_extra_bundle", extraBundle);
        return bundle;
    }

    void fromBundle(Bundle bundle) {
        // An absent code reads as ERR_UNKNOWN, so an empty reply is no success.
        rspCode = bundle.getInt("rsp_code", SdkRspCode.ERR_UNKNOWN);
        appId = BundleUtils.getString(bundle, "app_id");
        extraBundle = bundle.getBundle("response_extra_bundle");
    }

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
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
