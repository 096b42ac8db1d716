/*
 * Collects the five address-verification strings of a reply through chained setters and passes
 * them by position to a new AvsResponse in build(). Each setter overwrites its field and returns
 * the same builder.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.util.AvsResponse;

/**
 * Builder for AvsResponse. String fields default to "". The build() arguments follow the
 * AvsResponse constructor order.
 */
public final class AvsResponseBuilder {
    private String avsApprovalCode = "";
    private String avsMessage = "";
    private String zipCode = "";
    private String address1 = "";
    private String address2 = "";

    public AvsResponseBuilder() {
    }

    public AvsResponseBuilder avsApprovalCode(String avsApprovalCode) {
        this.avsApprovalCode = avsApprovalCode;
        return this;
    }

    public AvsResponseBuilder avsMessage(String avsMessage) {
        this.avsMessage = avsMessage;
        return this;
    }

    public AvsResponseBuilder zipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public AvsResponseBuilder address1(String address1) {
        this.address1 = address1;
        return this;
    }

    public AvsResponseBuilder address2(String address2) {
        this.address2 = address2;
        return this;
    }

    /**
     * All five arguments are Strings, so swapping address1 and address2 here would compile. Fields
     * left unset arrive as "", and a null set earlier arrives as null.
     */
    public AvsResponse build() {
        return new AvsResponse(this.avsApprovalCode, this.avsMessage, this.zipCode, this.address1, this.address2);
    }
}
