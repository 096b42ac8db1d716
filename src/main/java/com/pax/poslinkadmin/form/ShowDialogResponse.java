/*
 * Carries the pressed button's number, which starts empty. ShowDialogResponseBuilder sets it
 * through the one-argument constructor.
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.form.unpacker.ShowDialogUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a dialog: the number of the button pressed.
 */
@PackerClassName(unPackerClass = ShowDialogUnpacker.class)
public final class ShowDialogResponse extends Response {
    /**
     * Kept as a string and never parsed, so callers convert or compare it themselves.
     */
    private String buttonNumber = "";

    public ShowDialogResponse() {
        super();
    }

    public ShowDialogResponse(String buttonNumber) {
        super();
        this.buttonNumber = buttonNumber;
    }

    public String buttonNumber() {
        return buttonNumber;
    }
}
