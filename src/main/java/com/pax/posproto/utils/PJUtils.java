/*
 * Reads single fields out of PJ request JSON with org.json.
 */
package com.pax.posproto.utils;

import org.json.JSONObject;

public final class PJUtils {
    private PJUtils() {
    }

    /**
     * @return request[0].properties[key] of a PJ request, or null when absent.
     */
    public static String getJsonContent(String json, String key) {
        try {
            JSONObject properties = new JSONObject(json).getJSONArray("request")
                    .getJSONObject(0).getJSONObject("properties");
            return properties.has(key) ? properties.getString(key) : null;
        } catch (Exception e) {
            // Malformed JSON, no request array, an empty array or no properties object all end
            // here as null, like an absent key.
            return null;
        }
    }
}
