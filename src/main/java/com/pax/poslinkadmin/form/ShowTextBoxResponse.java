/*
 * Holds the four results of a text-box prompt. The three string fields start empty and signStatus
 * starts null. The four-argument constructor replaces all four at once, so a caller must pass
 * every value, and each accessor returns its field unchanged.
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.SignatureStatus;
import com.pax.poslinkadmin.form.unpacker.ShowTextBoxUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a text box: the button pressed, the signature state and data, and the text entered.
 */
@PackerClassName(unPackerClass = ShowTextBoxUnpacker.class)
public final class ShowTextBoxResponse extends Response {
    private String buttonNumber = "";
    private SignatureStatus signStatus;
    private String signatureData = "";
    private String text = "";

    public ShowTextBoxResponse() {
        super();
    }

    /**
     * Arguments go in field order: buttonNumber, signStatus, signatureData, text. signatureData
     * and text are both strings, so swapping them still compiles.
     */
    public ShowTextBoxResponse(String buttonNumber, SignatureStatus signStatus, String signatureData, String text) {
        super();
        this.buttonNumber = buttonNumber;
        this.signStatus = signStatus;
        this.signatureData = signatureData;
        this.text = text;
    }

    public String buttonNumber() {
        return buttonNumber;
    }

    public SignatureStatus signStatus() {
        return signStatus;
    }

    public String signatureData() {
        return signatureData;
    }

    public String text() {
        return text;
    }
}
