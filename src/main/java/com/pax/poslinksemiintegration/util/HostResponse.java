/*
 * Read-only holder of the host's answer to a transaction: thirteen string fields, each read
 * through a fluent getter named after the field, such as hostResponseCode(). There are no setters,
 * so an instance made with the no-arg constructor stays all "", and a filled one comes only from
 * the thirteen-argument constructor.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * What the host answered. Every field is a string starting as "".
 */
@Getter
@Accessors(fluent = true)
public final class HostResponse {
    /**
     * Field order here matches the constructor's parameter order.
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

    public HostResponse() {
    }

    /**
     * Parameters follow the field order one to one and are all Strings, so swapping two
     * neighbouring arguments compiles without error; null arguments overwrite the "" defaults.
     */
    public HostResponse(String hostResponseCode, String hostResponseMessage, String authorizationCode, String hostReferenceNumber, String traceNumber, String batchNumber, String transactionIdentifier, String gatewayTransactionId, String hostDetailedMessage, String transactionIntegrityClass, String retrievalReferenceNumber, String issuerResponseCode, String paymentAccountReferenceId) {
        this.hostResponseCode = hostResponseCode;
        this.hostResponseMessage = hostResponseMessage;
        this.authorizationCode = authorizationCode;
        this.hostReferenceNumber = hostReferenceNumber;
        this.traceNumber = traceNumber;
        this.batchNumber = batchNumber;
        this.transactionIdentifier = transactionIdentifier;
        this.gatewayTransactionId = gatewayTransactionId;
        this.hostDetailedMessage = hostDetailedMessage;
        this.transactionIntegrityClass = transactionIntegrityClass;
        this.retrievalReferenceNumber = retrievalReferenceNumber;
        this.issuerResponseCode = issuerResponseCode;
        this.paymentAccountReferenceId = paymentAccountReferenceId;
    }
}
