/*
 * Read-only holder of a timeout-reversal record: the reversal's time stamp, host answer and
 * authorization code, and the amount, type, time and authorization code of the original
 * transaction. Fluent getters named after each field, such as maskedPan(), are the only accessors,
 * so values arrive solely through the thirteen-argument constructor.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinksemiintegration.constant.TorRecordType;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Timeout-reversal data of a reply. recordType and originalTransactionType stay null on an instance
 * made with the no-arg constructor.
 */
@Getter
@Accessors(fluent = true)
public final class TorResponse {
    private TorRecordType recordType;
    private String reversalTimeStamp = "";
    /**
     * These host fields share names with HostResponse but are separate fields of this record, so
     * nothing is shared between the two objects.
     */
    private String hostResponseCode = "";
    private String hostResponseMessage = "";
    private String hostReferenceNumber = "";
    private String gatewayTransactionId = "";
    private String originalAmount = "";
    private String maskedPan = "";
    private String batchNumber = "";
    private String reversalAuthorizationCode = "";
    /**
     * originalTransactionType uses the admin library's TransactionType, not a semi-integration
     * constant.
     */
    private TransactionType originalTransactionType;
    private String originalTransactionDateTime = "";
    private String originalTransactionAuthorizationCode = "";

    public TorResponse() {
    }

    /**
     * Eleven of the thirteen parameters are Strings in field order; only the first and the
     * eleventh are enums, so a shifted String argument still compiles. Values are stored as given.
     */
    public TorResponse(TorRecordType recordType, String reversalTimeStamp, String hostResponseCode, String hostResponseMessage, String hostReferenceNumber, String gatewayTransactionId, String originalAmount, String maskedPan, String batchNumber, String reversalAuthorizationCode, TransactionType originalTransactionType, String originalTransactionDateTime, String originalTransactionAuthorizationCode) {
        this.recordType = recordType;
        this.reversalTimeStamp = reversalTimeStamp;
        this.hostResponseCode = hostResponseCode;
        this.hostResponseMessage = hostResponseMessage;
        this.hostReferenceNumber = hostReferenceNumber;
        this.gatewayTransactionId = gatewayTransactionId;
        this.originalAmount = originalAmount;
        this.maskedPan = maskedPan;
        this.batchNumber = batchNumber;
        this.reversalAuthorizationCode = reversalAuthorizationCode;
        this.originalTransactionType = originalTransactionType;
        this.originalTransactionDateTime = originalTransactionDateTime;
        this.originalTransactionAuthorizationCode = originalTransactionAuthorizationCode;
    }
}
