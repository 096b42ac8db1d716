package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.InputTextType;
import com.pax.poslinkadmin.form.packer.InputTextPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to have the user enter text. Packed by {@link InputTextPacker} and answered with a {@link
 * InputTextResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = InputTextPacker.class, responseClass = InputTextResponse.class)
public final class InputTextRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * What the entry accepts.
     */
    private InputTextType inputTextType;

    /**
     * Seconds the terminal waits for the user; empty for the terminal's default.
     */
    private String timeout = "";
}
