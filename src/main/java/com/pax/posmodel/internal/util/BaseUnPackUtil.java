package com.pax.posmodel.internal.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posproto.strategy.generate.PJHeader;

public class BaseUnPackUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Strips the PJ header when present and returns the reply's properties (responseCode,
     * responseMessage and the reply fields) as JSON text; "" when the reply cannot be read.
     */
    public static String unpackSinglePjResponse(String data) {
        if (isEmpty(data)) {
            return "";
        }
        String json = data.startsWith("PJ") ? PJHeader.getInstance().formatCMDWithoutPJHead(data) : data;
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            JsonArray response = root.getAsJsonArray("response");
            JsonElement properties = response.get(0).getAsJsonObject().get("properties");
            return properties == null || !properties.isJsonObject() ? "" : properties.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Unpacks data with a new instance of unpackerClass; null when that fails.
     */
    public static Object doUnpack(String data, Class<?> responseClass, ProtoType protoType, Class<?> unpackerClass) {
        try {
            BaseUnpacker<?> unpacker = (BaseUnpacker<?>) unpackerClass.getDeclaredConstructor().newInstance();
            return responseClass.cast(unpacker.unpack(data, protoType));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
