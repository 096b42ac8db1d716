/*
 * Read-only result holder: Lombok makes a fluent getter named after each field, such as
 * avsApprovalCode(), and no setters, so values get in only through the five-argument constructor.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Address verification result. Every field is a string starting as "".
 */
@Getter
@Accessors(fluent = true)
public final class AvsResponse {
    private String avsApprovalCode = "";
    private String avsMessage = "";
    private String zipCode = "";
    private String address1 = "";
    private String address2 = "";

    public AvsResponse() {
    }

    /**
     * Arguments are stored as given, so passing null replaces the "" default with null.
     */
    public AvsResponse(String avsApprovalCode, String avsMessage, String zipCode, String address1, String address2) {
        this.avsApprovalCode = avsApprovalCode;
        this.avsMessage = avsMessage;
        this.zipCode = zipCode;
        this.address1 = address1;
        this.address2 = address2;
    }
}
