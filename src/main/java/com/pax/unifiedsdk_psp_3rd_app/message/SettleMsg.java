package com.pax.unifiedsdk_psp_3rd_app.message;

public class SettleMsg {

    /**
     * A settlement carries only the base fields.
     */
    public static class Request extends BaseRequest {

        @Override
        public boolean checkArgs() {
            return true;
        }
    }
}
