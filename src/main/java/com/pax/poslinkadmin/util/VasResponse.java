package com.pax.poslinkadmin.util;

import com.pax.poslinkadmin.constant.VasResponseCode;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * vasData holds one entry per RS-separated piece of the VAS data field; it starts empty.
 */
@Getter
@Accessors(fluent = true)
public final class VasResponse {
    private VasResponseCode vasCode;
    private List<String> vasData = new ArrayList<>();
    private String ndefData = "";

    public VasResponse() {
    }

    public VasResponse(VasResponseCode vasCode, List<String> vasData, String ndefData) {
        this.vasCode = vasCode;
        this.vasData = vasData;
        this.ndefData = ndefData;
    }
}
