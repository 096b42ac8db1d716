/*
 * Masks uploaded file content before a PJ message is logged. If the text holds a "request" key,
 * the filter strips the PJ header, parses the JSON, rewrites properties.data of request element 0,
 * and puts the original header back. A missing key or bad JSON logs the exception and returns the
 * input unchanged.
 */
package com.pax.posproto.filter.pj;

import com.pax.poscomm.utils.CommLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the "data" property of the first request with its length.
 */
public class PjDataFilter implements PjFieldFilter {
  @Override
  public String maskValue(String data) {
    if (data.contains("\"request\"")) {
      try {
        String payload = PjMasks.stripPjHeader(data);
        JSONObject json = new JSONObject(payload);
        JSONArray requestArray = json.getJSONArray("request");
        JSONObject requestJson = requestArray.getJSONObject(0);
        JSONObject properties = requestJson.getJSONObject("properties");
        String value = properties.getString("data");
        // A 3000-character value becomes "***:3000", so only its size reaches the log.
        properties.put("data", PjMasks.maskByLength(value));
        requestJson.put("properties", properties);
        requestArray.put(0, requestJson);
        json.put("request", requestArray);
        return PjMasks.replacePjPayload(data, json.toString());
      } catch (Exception e) {
        CommLog.exceptionLog(e);
        return data;
      }
    }
    return data;
  }

}
