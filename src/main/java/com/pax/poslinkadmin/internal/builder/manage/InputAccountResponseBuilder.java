/*
 * Gathers the nine InputAccountResponse values through chained setters that each return this
 * builder, and build passes them positionally to the response constructor. Track, PAN, expiry, QR,
 * ksn and cardholder values default to empty strings, so unset ones arrive as "" rather than null.
 */
package com.pax.poslinkadmin.internal.builder.manage;

import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinkadmin.manage.InputAccountResponse;

public final class InputAccountResponseBuilder {
    /**
     * entryMode has no default and stays null unless entryMode is called.
     */
    private EntryMode entryMode;
    private String track1Data = "";
    private String track2Data = "";
    private String track3Data = "";
    private String pan = "";
    private String expiryDate = "";
    private String qrCode = "";
    private String ksn = "";
    private String cardHolder = "";

    public InputAccountResponseBuilder() {
    }

    public InputAccountResponseBuilder entryMode(EntryMode entryMode) {
        this.entryMode = entryMode;
        return this;
    }

    public InputAccountResponseBuilder track1Data(String track1Data) {
        this.track1Data = track1Data;
        return this;
    }

    public InputAccountResponseBuilder track2Data(String track2Data) {
        this.track2Data = track2Data;
        return this;
    }

    public InputAccountResponseBuilder track3Data(String track3Data) {
        this.track3Data = track3Data;
        return this;
    }

    public InputAccountResponseBuilder pan(String pan) {
        this.pan = pan;
        return this;
    }

    public InputAccountResponseBuilder expiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    public InputAccountResponseBuilder qrCode(String qrCode) {
        this.qrCode = qrCode;
        return this;
    }

    public InputAccountResponseBuilder ksn(String ksn) {
        this.ksn = ksn;
        return this;
    }

    public InputAccountResponseBuilder cardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
        return this;
    }

    /**
     * The eight trailing Strings are positional, so their order must match the constructor
     * exactly; a swap such as track1Data and track2Data compiles without error.
     */
    public InputAccountResponse build() {
        return new InputAccountResponse(entryMode, track1Data, track2Data, track3Data, pan, expiryDate, qrCode, ksn, cardHolder);
    }
}
