package com.pax.poslinkadmin.internal.builder.util;

import com.pax.poslinkadmin.constant.VasResponseCode;
import com.pax.poslinkadmin.util.VasResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for VasResponse. String fields default to "", and vasCode stays null unless set. The
 * build() arguments follow the VasResponse constructor order.
 */
public final class VasResponseBuilder {
    private VasResponseCode vasCode;
    private List<String> vasData = new ArrayList<>();
    private String ndefData = "";

    public VasResponseBuilder() {
    }

    public VasResponseBuilder vasCode(VasResponseCode vasCode) {
        this.vasCode = vasCode;
        return this;
    }

    public VasResponseBuilder vasData(List<String> vasData) {
        this.vasData = vasData;
        return this;
    }

    public VasResponseBuilder ndefData(String ndefData) {
        this.ndefData = ndefData;
        return this;
    }

    public VasResponse build() {
        return new VasResponse(this.vasCode, this.vasData, this.ndefData);
    }
}
