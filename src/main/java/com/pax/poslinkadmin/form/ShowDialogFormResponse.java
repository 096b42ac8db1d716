/*
 * Carries the label the user picked from a dialog form. The field starts as the empty string and
 * is replaced only through the one-argument constructor, which ShowDialogFormResponseBuilder calls
 * in build().
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.form.unpacker.ShowDialogFormUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a dialog form: the label the user selected.
 */
@PackerClassName(unPackerClass = ShowDialogFormUnpacker.class)
public final class ShowDialogFormResponse extends Response {
    private String labelSelected = "";

    public ShowDialogFormResponse() {
        super();
    }

    public ShowDialogFormResponse(String labelSelected) {
        super();
        // Stored as given, so a null label stays null.
        this.labelSelected = labelSelected;
    }

    public String labelSelected() {
        return labelSelected;
    }
}
