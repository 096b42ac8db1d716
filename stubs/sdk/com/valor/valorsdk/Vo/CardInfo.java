// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A card as the reader gives it. */
public class CardInfo {
    public String track2, track2Ksn, maskedPan, expiryDate, cardHolderName, pinBlock, aid, tsi, tvr, cardLabel,
            appPreferredName, serviceCode, pan, issuerScheme;
    public int pinType, amount, tranMode, tranCode, parentMode, posEntryMode;
    public String DE55Data;
    public boolean signMandatory, fallback;

    public String getDE55Data() {
        return DE55Data;
    }

    public boolean isSignMandatory() {
        return signMandatory;
    }

    public boolean isFallback() {
        return fallback;
    }
}
