package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * All fields are plain strings starting as "". The packer writes them in this order, with the two
 * Original fields between originalEcrReferenceNumber and originalTraceNumber.
 */
@Getter
@Setter
public final class TraceRequest {
    private String ecrReferenceNumber = "";
    private String invoiceNumber = "";
    private String authorizationCode = "";
    private String originalReferenceNumber = "";
    private String timeStamp = "";
    private String ecrTransactionId = "";
    private String originalEcrReferenceNumber = "";
    private String originalTraceNumber = "";
    private String originalTransactionIdentifier = "";
}
