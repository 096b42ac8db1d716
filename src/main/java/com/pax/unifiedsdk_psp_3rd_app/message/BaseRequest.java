/*
 * Carries the package name and category shared by every request and copies them into and out of an
 * Android Bundle under package_name and category.
 */
package com.pax.unifiedsdk_psp_3rd_app.message;

import android.os.Bundle;

/**
 * Base for requests carried in a Bundle. Subclasses add their own keys after calling these base
 * methods.
 */
public abstract class BaseRequest {
    private String packageName;
    private String category;

    /**
     * Subclasses judge only their own fields; the base fields are never checked.
     */
    public abstract boolean checkArgs();

    public Bundle toBundle(Bundle bundle) {
        bundle.putString("package_name", packageName);
        bundle.putString("category", category);
        return bundle;
    }

    /**
     * A null bundle leaves both fields null, through BundleUtils.getString.
     */
    void fromBundle(Bundle bundle) {
        packageName = BundleUtils.getString(bundle, "package_name");
        category = BundleUtils.getString(bundle, "category");
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
