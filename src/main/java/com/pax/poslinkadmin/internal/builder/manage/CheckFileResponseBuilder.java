package com.pax.poslinkadmin.internal.builder.manage;

import com.pax.poslinkadmin.manage.CheckFileResponse;

/**
 * Builder for CheckFileResponse. String fields default to "". The build() arguments follow the
 * CheckFileResponse constructor order.
 */
public final class CheckFileResponseBuilder {
    private String checkSum = "";

    public CheckFileResponseBuilder() {
    }

    public CheckFileResponseBuilder checkSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }

    public CheckFileResponse build() {
        return new CheckFileResponse(this.checkSum);
    }
}
