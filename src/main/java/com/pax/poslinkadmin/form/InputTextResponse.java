/*
 * Holds the text entered on an input-text form. InputTextResponseBuilder fills it through the
 * one-argument constructor, the no-argument constructor leaves it empty, and text() returns what
 * was passed, null included.
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.form.unpacker.InputTextUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to an input-text form: the text the user entered.
 */
@PackerClassName(unPackerClass = InputTextUnpacker.class)
public final class InputTextResponse extends Response {
    private String text = "";

    public InputTextResponse() {
        super();
    }

    public InputTextResponse(String text) {
        super();
        this.text = text;
    }

    public String text() {
        return text;
    }
}
