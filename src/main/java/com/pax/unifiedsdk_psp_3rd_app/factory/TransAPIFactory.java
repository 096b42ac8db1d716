/*
 * Hands out a new DefaultTransApi on each call.
 */
package com.pax.unifiedsdk_psp_3rd_app.factory;

public class TransAPIFactory {

    private TransAPIFactory() {
    }

    public static ITransAPI createTransAPI() {
        return new DefaultTransApi();
    }
}
