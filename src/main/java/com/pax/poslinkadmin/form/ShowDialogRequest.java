package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ShowDialogPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to have the user press one of up to four buttons. Packed by {@link ShowDialogPacker} and
 * answered with a {@link ShowDialogResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = ShowDialogPacker.class, responseClass = ShowDialogResponse.class)
public final class ShowDialogRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * Button labels, button 1 first.
     */
    private List<String> buttons = new ArrayList<>();

    /**
     * Seconds the terminal waits for the user; empty for the terminal's default.
     */
    private String timeout = "";
}
