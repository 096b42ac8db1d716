package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ShowMessagePacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to show a message on the terminal's screen, kept until cleared or replaced. Packed by
 * {@link ShowMessagePacker} and answered with a {@link ShowMessageResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = ShowMessagePacker.class, responseClass = ShowMessageResponse.class)
public final class ShowMessageRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * Message shown under the title.
     */
    private String message = "";
}
