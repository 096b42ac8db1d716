package com.pax.posproto.utils;

import com.pax.posproto.config.ProtoCfg;

import org.json.JSONObject;

public final class ProtoUtils {
    private ProtoUtils() {
    }

    /**
     * @return the command of a PJ request (request[0].command), or "" when there is none.
     */
    public static String getRequestCmdType(String json, ProtoCfg.ProtocolType protocolType) {
        try {
            return new JSONObject(json).getJSONArray("request").getJSONObject(0).optString("command", "");
        } catch (Exception e) {
            return "";
        }
    }
}
