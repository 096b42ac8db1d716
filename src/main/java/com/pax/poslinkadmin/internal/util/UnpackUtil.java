package com.pax.poslinkadmin.internal.util;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.VasResponseCode;
import com.pax.poslinkadmin.internal.builder.util.VasResponseBuilder;
import com.pax.poslinkadmin.util.MultiMerchant;
import com.pax.poslinkadmin.util.VasResponse;
import com.pax.posmodel.internal.util.BaseUnPackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * unpack result
 */
public class UnpackUtil extends BaseUnPackUtil {

    public static String formatResponseMsg(String msg) {
        String result = msg;
        if (result.startsWith("\u0002")) {
            result = result.substring(3);

            if (result.charAt(result.length() - 2) == '\u0003') {
                result = result.substring(0, result.length() - 2);
            }
        }

        if ((result.startsWith("0") || result.startsWith("1"))
                && result.indexOf("\u001c") > 0) {
            result = result.substring(result.indexOf("\u001c") + 1);
        }

        return result;
    }

    public static String[] fitToLength(String[] fields, int length) {
        String[] result = new String[length];
        Arrays.fill(result, "");
        System.arraycopy(fields, 0, result, 0, Math.min(length, fields.length));
        return result;
    }

    public static VasResponse unpackVasResponse(String data) {
        if (isEmpty(data)) {
            return new VasResponse();
        }

        String[] fields = fitToLength(data.split("\u001f"), 3);
        String vasData = fields[1];
        final String[] datas = vasData.split("\u001e");
        List<String> vasDataList = new ArrayList<>(datas.length);
        vasDataList.addAll(Arrays.asList(datas));

        return new VasResponseBuilder()
                .vasCode(VasResponseCode.getValueByIndex(fields[0]))
                .vasData(vasDataList)
                .ndefData(fields[2])
                .build();
    }

    public static Map<String, String> getExtDataMap(String extData) {
        String[] values = extData.split("\u001f");
        Map<String, String> extDataMap = new HashMap<>(values.length);

        String key, value;
        int separatorIndex;
        for (String entry : values) {
            separatorIndex = entry.indexOf("=");
            if (-1 == separatorIndex) {
                continue;
            } else {
                key = entry.substring(0, separatorIndex);
                value = entry.substring(separatorIndex + 1);
                extDataMap.put(key, value);
            }
        }

        return extDataMap;
    }

    public static List<String> getCustomDataList(String customData) {
        String[] customDataArray = customData.split("\\u007c");
        List<String> customDataList = new ArrayList<>(customDataArray.length);
        customDataList.addAll(Arrays.asList(customDataArray));
        return customDataList;
    }

    public static MultiMerchant unpackMultiMerchant(Map<String, String> extDataMap) {
        MultiMerchant multiMerchant = new MultiMerchant();
        if (extDataMap == null || extDataMap.isEmpty()) {
            return multiMerchant;
        }

        multiMerchant.setMultiMerchantName(getOrDefault(extDataMap, "MM_NAME"));
        multiMerchant.setMultiMerchantId(getOrDefault(extDataMap, "MM_ID"));
        return multiMerchant;
    }

    public static String getOrDefault(Map<String, String> map, String key, String defaultValue) {
        String result = map.get(key);
        return result == null && !map.containsKey(key) ? defaultValue : result;
    }

    public static String getOrDefault(Map<String, String> map, String key) {
        String result = map.get(key);
        return result == null && !map.containsKey(key) ? "" : result;
    }

    public static <T extends Response> T unpackSinglePjResponse(String value, Class<T> cls) {
        return PoslinkGson.getGson().fromJson(unpackSinglePjResponse(value), cls);
    }
}
