/*
 * Accumulates the eight String fields of a TraceResponse through chained setters and passes them
 * to its constructor in build. Every field starts as an empty string, so an unset value reaches
 * the TraceResponse as "" unless a caller explicitly passes null.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.util.TraceResponse;

/**
 * Builder for {@link TraceResponse}.
 */
public final class TraceResponseBuilder {
    private String referenceNumber = "";
    private String ecrReferenceNumber = "";
    private String timeStamp = "";
    private String invoiceNumber = "";
    private String paymentService2000 = "";
    private String authorizationResponse = "";
    private String ecrTransactionId = "";
    private String hostTimeStamp = "";

    /**
     * Each setter returns this so calls can be chained, and a later call for the same field
     * replaces the earlier value.
     */
    public TraceResponseBuilder referenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
        return this;
    }

    public TraceResponseBuilder ecrReferenceNumber(String ecrReferenceNumber) {
        this.ecrReferenceNumber = ecrReferenceNumber;
        return this;
    }

    public TraceResponseBuilder timeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public TraceResponseBuilder invoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    public TraceResponseBuilder paymentService2000(String paymentService2000) {
        this.paymentService2000 = paymentService2000;
        return this;
    }

    public TraceResponseBuilder authorizationResponse(String authorizationResponse) {
        this.authorizationResponse = authorizationResponse;
        return this;
    }

    public TraceResponseBuilder ecrTransactionId(String ecrTransactionId) {
        this.ecrTransactionId = ecrTransactionId;
        return this;
    }

    public TraceResponseBuilder hostTimeStamp(String hostTimeStamp) {
        this.hostTimeStamp = hostTimeStamp;
        return this;
    }

    /**
     * All eight arguments are Strings passed by position, so this order must follow the
     * constructor's parameter order, and swapping timeStamp and hostTimeStamp, for example, would
     * compile and silently misplace both values.
     */
    public TraceResponse build() {
        return new TraceResponse(referenceNumber, ecrReferenceNumber, timeStamp, invoiceNumber, paymentService2000,
                authorizationResponse, ecrTransactionId, hostTimeStamp);
    }
}
