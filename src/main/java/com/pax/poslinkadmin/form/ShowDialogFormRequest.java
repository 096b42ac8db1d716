package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ShowDialogFormPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to have the user pick one of the options. Packed by {@link ShowDialogFormPacker} and
 * answered with a {@link ShowDialogFormResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = ShowDialogFormPacker.class, responseClass = ShowDialogFormResponse.class)
public final class ShowDialogFormRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * Option labels, option 1 first; one is picked.
     */
    private List<String> labels = new ArrayList<>();

    /**
     * Seconds the terminal waits for the user; empty for the terminal's default.
     */
    private String timeout = "";
}
