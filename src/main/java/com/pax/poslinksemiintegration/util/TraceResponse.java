/*
 * Read-only holder of a reply's trace values: eight strings read through fluent getters such as
 * invoiceNumber() and set only through the eight-argument constructor.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Trace numbers of a reply. Every field is a string starting as "".
 */
@Getter
@Accessors(fluent = true)
public final class TraceResponse {
    private String referenceNumber = "";
    private String ecrReferenceNumber = "";
    private String timeStamp = "";
    private String invoiceNumber = "";
    private String paymentService2000 = "";
    private String authorizationResponse = "";
    private String ecrTransactionId = "";
    /**
     * hostTimeStamp is kept apart from timeStamp; both are plain strings with no format check.
     */
    private String hostTimeStamp = "";

    public TraceResponse() {
    }

    /**
     * All eight parameters are Strings in field order, so two swapped arguments still compile;
     * each is stored as given, null included.
     */
    public TraceResponse(String referenceNumber, String ecrReferenceNumber, String timeStamp, String invoiceNumber, String paymentService2000, String authorizationResponse, String ecrTransactionId, String hostTimeStamp) {
        this.referenceNumber = referenceNumber;
        this.ecrReferenceNumber = ecrReferenceNumber;
        this.timeStamp = timeStamp;
        this.invoiceNumber = invoiceNumber;
        this.paymentService2000 = paymentService2000;
        this.authorizationResponse = authorizationResponse;
        this.ecrTransactionId = ecrTransactionId;
        this.hostTimeStamp = hostTimeStamp;
    }
}
