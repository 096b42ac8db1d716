package com.pax.poslinkadmin.internal.builder.manage;

import com.pax.poslinkadmin.manage.GetSignatureResponse;

/**
 * Builder for GetSignatureResponse. String fields default to "". The build() arguments follow the
 * GetSignatureResponse constructor order.
 */
public final class GetSignatureResponseBuilder {
    private String signatureData = "";

    public GetSignatureResponseBuilder() {
    }

    public GetSignatureResponseBuilder signatureData(String signatureData) {
        this.signatureData = signatureData;
        return this;
    }

    public GetSignatureResponse build() {
        return new GetSignatureResponse(this.signatureData);
    }
}
