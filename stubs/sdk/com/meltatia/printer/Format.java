package com.meltatia.printer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Replacement of the device SDK's print format: named parameters such as size, bold, align. */
public class Format {
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    @Override
    public String toString() {
        return parameters.toString();
    }
}
