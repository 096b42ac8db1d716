/*
 * Holds card data a terminal returns for an input-account command as an EntryMode enum and eight
 * strings: three tracks, pan, expiry date, QR code, ksn and card holder. Values come only through
 * the nine-argument constructor and are read through fluent getters. The annotation names
 * InputAccountUnpacker as its decoder.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.EntryMode;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.InputAccountUnpacker;

/**
 * Reply to an input-account command: how the card was read and what it carried.
 */
@PackerClassName(unPackerClass = InputAccountUnpacker.class)
public final class InputAccountResponse extends Response {
    /**
     * This field starts as null, unlike the string fields, so check it before switching on it,
     * because a switch on a null enum throws NullPointerException.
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

    public InputAccountResponse() {
        super();
    }

    /**
     * Stores each argument as given with no validation; the eight adjacent String parameters mean
     * a misordered call compiles and silently swaps values.
     */
    public InputAccountResponse(EntryMode entryMode, String track1Data, String track2Data, String track3Data, String pan, String expiryDate, String qrCode, String ksn, String cardHolder) {
        super();
        this.entryMode = entryMode;
        this.track1Data = track1Data;
        this.track2Data = track2Data;
        this.track3Data = track3Data;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.qrCode = qrCode;
        this.ksn = ksn;
        this.cardHolder = cardHolder;
    }

    public EntryMode entryMode() {
        return entryMode;
    }

    public String track1Data() {
        return track1Data;
    }

    public String track2Data() {
        return track2Data;
    }

    public String track3Data() {
        return track3Data;
    }

    public String pan() {
        return pan;
    }

    public String expiryDate() {
        return expiryDate;
    }

    public String qrCode() {
        return qrCode;
    }

    public String ksn() {
        return ksn;
    }

    public String cardHolder() {
        return cardHolder;
    }
}
