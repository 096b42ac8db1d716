/*
 * Gathers the values of a TorResponse through chained setters and passes them to its constructor
 * in build. The eleven String fields default to empty strings, and the two enum fields, recordType
 * and originalTransactionType, default to null. Each setter overwrites its field and returns the
 * same builder. build leaves the fields in place, so repeated calls yield objects with the same
 * values.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinkadmin.constant.TransactionType;
import com.pax.poslinksemiintegration.constant.TorRecordType;
import com.pax.poslinksemiintegration.util.TorResponse;

/**
 * Builder for {@link TorResponse}.
 */
public final class TorResponseBuilder {
    /**
     * There is no default here, so a response built without calling recordType carries a null
     * record type.
     */
    private TorRecordType recordType;
    private String reversalTimeStamp = "";
    private String hostResponseCode = "";
    private String hostResponseMessage = "";
    private String hostReferenceNumber = "";
    private String gatewayTransactionId = "";
    /**
     * The amount is held as text, so the builder does no parsing or range checking on it, and
     * whatever string is set is passed through unchanged.
     */
    private String originalAmount = "";
    private String maskedPan = "";
    private String batchNumber = "";
    private String reversalAuthorizationCode = "";
    /**
     * Like recordType, this is null until set, while the fields around it are Strings that default
     * to empty.
     */
    private TransactionType originalTransactionType;
    private String originalTransactionDateTime = "";
    private String originalTransactionAuthorizationCode = "";

    public TorResponseBuilder recordType(TorRecordType recordType) {
        this.recordType = recordType;
        return this;
    }

    public TorResponseBuilder reversalTimeStamp(String reversalTimeStamp) {
        this.reversalTimeStamp = reversalTimeStamp;
        return this;
    }

    public TorResponseBuilder hostResponseCode(String hostResponseCode) {
        this.hostResponseCode = hostResponseCode;
        return this;
    }

    public TorResponseBuilder hostResponseMessage(String hostResponseMessage) {
        this.hostResponseMessage = hostResponseMessage;
        return this;
    }

    public TorResponseBuilder hostReferenceNumber(String hostReferenceNumber) {
        this.hostReferenceNumber = hostReferenceNumber;
        return this;
    }

    public TorResponseBuilder gatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
        return this;
    }

    public TorResponseBuilder originalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
        return this;
    }

    public TorResponseBuilder maskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
        return this;
    }

    public TorResponseBuilder batchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
        return this;
    }

    public TorResponseBuilder reversalAuthorizationCode(String reversalAuthorizationCode) {
        this.reversalAuthorizationCode = reversalAuthorizationCode;
        return this;
    }

    public TorResponseBuilder originalTransactionType(TransactionType originalTransactionType) {
        this.originalTransactionType = originalTransactionType;
        return this;
    }

    public TorResponseBuilder originalTransactionDateTime(String originalTransactionDateTime) {
        this.originalTransactionDateTime = originalTransactionDateTime;
        return this;
    }

    public TorResponseBuilder originalTransactionAuthorizationCode(String originalTransactionAuthorizationCode) {
        this.originalTransactionAuthorizationCode = originalTransactionAuthorizationCode;
        return this;
    }

    /**
     * The thirteen arguments are positional and eleven of them are Strings, so a reordering
     * mistake here would compile silently and swap values between fields such as hostResponseCode
     * and hostResponseMessage.
     */
    public TorResponse build() {
        return new TorResponse(recordType, reversalTimeStamp, hostResponseCode, hostResponseMessage,
                hostReferenceNumber, gatewayTransactionId, originalAmount, maskedPan, batchNumber,
                reversalAuthorizationCode, originalTransactionType, originalTransactionDateTime,
                originalTransactionAuthorizationCode);
    }
}
