/*
 * Collects five variable values and a MultiMerchant, then makes a GetVariableResponse from them in
 * one call. Each setter stores its argument and returns this, so calls chain in any order. build()
 * reads the fields only when called, so the last value set for a field wins. A builder can be
 * reused, but every response built without a new merchant being set shares the one MultiMerchant
 * created with the builder.
 */
package com.pax.poslinkadmin.internal.builder.manage;

import com.pax.poslinkadmin.manage.GetVariableResponse;
import com.pax.poslinkadmin.util.MultiMerchant;

/**
 * Builder for GetVariableResponse. String fields default to "". The build() arguments follow the
 * GetVariableResponse constructor order.
 */
public final class GetVariableResponseBuilder {
    private String variableValue1 = "";
    private String variableValue2 = "";
    private String variableValue3 = "";
    private String variableValue4 = "";
    private String variableValue5 = "";
    /**
     * Starts non-null, unlike the pinpadType builders, so build() passes null here only if null
     * was set.
     */
    private MultiMerchant multiMerchant = new MultiMerchant();

    public GetVariableResponseBuilder() {
    }

    public GetVariableResponseBuilder variableValue1(String variableValue1) {
        this.variableValue1 = variableValue1;
        return this;
    }

    public GetVariableResponseBuilder variableValue2(String variableValue2) {
        this.variableValue2 = variableValue2;
        return this;
    }

    public GetVariableResponseBuilder variableValue3(String variableValue3) {
        this.variableValue3 = variableValue3;
        return this;
    }

    public GetVariableResponseBuilder variableValue4(String variableValue4) {
        this.variableValue4 = variableValue4;
        return this;
    }

    public GetVariableResponseBuilder variableValue5(String variableValue5) {
        this.variableValue5 = variableValue5;
        return this;
    }

    public GetVariableResponseBuilder multiMerchant(MultiMerchant multiMerchant) {
        this.multiMerchant = multiMerchant;
        return this;
    }

    public GetVariableResponse build() {
        // Arguments are positional: values 1 to 5, then multiMerchant. All five values are
        // strings, so swapping two of them still compiles.
        return new GetVariableResponse(this.variableValue1, this.variableValue2, this.variableValue3, this.variableValue4, this.variableValue5, this.multiMerchant);
    }
}
