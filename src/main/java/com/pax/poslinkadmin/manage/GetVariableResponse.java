/*
 * Holds five variable values a terminal returns plus a MultiMerchant object. Values are set once
 * through the six-argument constructor and read through fluent getters, with no setters on this
 * class. The annotation names GetVariableUnpacker as the class that decodes the reply.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.GetVariableUnpacker;
import com.pax.poslinkadmin.util.MultiMerchant;

/**
 * Reply to a get-variable command: up to five values, in the order they were asked for.
 */
@PackerClassName(unPackerClass = GetVariableUnpacker.class)
public final class GetVariableResponse extends Response {
    /**
     * Each slot defaults to "", so a response built with the no-argument constructor reads ""
     * rather than null from these getters.
     */
    private String variableValue1 = "";
    private String variableValue2 = "";
    private String variableValue3 = "";
    private String variableValue4 = "";
    private String variableValue5 = "";
    /**
     * Starts as a fresh MultiMerchant whose two fields are "", so multiMerchant() is non-null
     * unless the constructor is handed null.
     */
    private MultiMerchant multiMerchant = new MultiMerchant();

    public GetVariableResponse() {
        super();
    }

    public GetVariableResponse(String variableValue1, String variableValue2, String variableValue3, String variableValue4, String variableValue5, MultiMerchant multiMerchant) {
        super();
        this.variableValue1 = variableValue1;
        this.variableValue2 = variableValue2;
        this.variableValue3 = variableValue3;
        this.variableValue4 = variableValue4;
        this.variableValue5 = variableValue5;
        this.multiMerchant = multiMerchant;
    }

    public String variableValue1() {
        return variableValue1;
    }

    public String variableValue2() {
        return variableValue2;
    }

    public String variableValue3() {
        return variableValue3;
    }

    public String variableValue4() {
        return variableValue4;
    }

    public String variableValue5() {
        return variableValue5;
    }

    /**
     * Returns the stored object itself, not a copy, so its setters change the values this response
     * reports.
     */
    public MultiMerchant multiMerchant() {
        return multiMerchant;
    }
}
