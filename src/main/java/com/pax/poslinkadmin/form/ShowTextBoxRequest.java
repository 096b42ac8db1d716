package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ShowTextBoxPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to show a text with buttons under it. Packed by {@link ShowTextBoxPacker} and answered
 * with a {@link ShowTextBoxResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = ShowTextBoxPacker.class, responseClass = ShowTextBoxResponse.class)
public final class ShowTextBoxRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * Text shown in the box.
     */
    private String text = "";

    /**
     * Button labels, button 1 first.
     */
    private List<String> buttons = new ArrayList<>();

    /**
     * Seconds the terminal waits for the user; empty for the terminal's default.
     */
    private String timeout = "";
}
