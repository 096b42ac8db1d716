/*
 * Assembles thirteen text values into a HostResponse. Each field starts as an empty string and is
 * replaced through a chained setter of the same name. No field is an enum or object, so an
 * untouched field reaches HostResponse as empty text, never null, unless a caller passes null
 * explicitly. build() may be called more than once, and each call creates a new HostResponse from
 * whatever is set at that moment.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.util.HostResponse;

public final class HostResponseBuilder {
    /**
     * Empty-string default: a field whose setter is never called is passed to HostResponse as ""
     * rather than null.
     */
    private String hostResponseCode = "";
    private String hostResponseMessage = "";
    private String authorizationCode = "";
    private String hostReferenceNumber = "";
    private String traceNumber = "";
    private String batchNumber = "";
    private String transactionIdentifier = "";
    private String gatewayTransactionId = "";
    private String hostDetailedMessage = "";
    private String transactionIntegrityClass = "";
    private String retrievalReferenceNumber = "";
    private String issuerResponseCode = "";
    private String paymentAccountReferenceId = "";

    public HostResponseBuilder() {
    }

    /**
     * Stores the value as given, with no trimming or validation, and returns this builder so calls
     * chain; every other setter here follows the same pattern.
     */
    public HostResponseBuilder hostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
        return this;
    }

    public HostResponseBuilder hostResponseMessage(String hostResponseMessage) {
        this.hostResponseMessage = hostResponseMessage;
        return this;
    }

    public HostResponseBuilder authorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
        return this;
    }

    public HostResponseBuilder hostReferenceNumber(String hostReferenceNumber) {
        this.hostReferenceNumber = hostReferenceNumber;
        return this;
    }

    public HostResponseBuilder traceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
        return this;
    }

    public HostResponseBuilder batchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    public HostResponseBuilder transactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
        return this;
    }

    public HostResponseBuilder gatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
        return this;
    }

    public HostResponseBuilder hostDetailedMessage(String hostDetailedMessage) {
        this.hostDetailedMessage = hostDetailedMessage;
        return this;
    }

    public HostResponseBuilder transactionIntegrityClass(String transactionIntegrityClass) {
        this.transactionIntegrityClass = transactionIntegrityClass;
        return this;
    }

    public HostResponseBuilder retrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
        return this;
    }

    public HostResponseBuilder issuerResponseCode(String issuerResponseCode) {
        this.issuerResponseCode = issuerResponseCode;
        return this;
    }

    public HostResponseBuilder paymentAccountReferenceId(String paymentAccountReferenceId) {
        this.paymentAccountReferenceId = paymentAccountReferenceId;
        return this;
    }

    /**
     * Thirteen arguments in field order. Since all are Strings, the compiler cannot catch a
     * swapped pair, so keep this order in step with the HostResponse constructor when adding or
     * moving a field.
     */
    public HostResponse build() {
        return new HostResponse(this.hostResponseCode, this.hostResponseMessage, this.authorizationCode, this.hostReferenceNumber, this.traceNumber, this.batchNumber, this.transactionIdentifier, this.gatewayTransactionId, this.hostDetailedMessage, this.transactionIntegrityClass, this.retrievalReferenceNumber, this.issuerResponseCode, this.paymentAccountReferenceId);
    }
}
