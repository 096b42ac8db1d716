package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.RemoveCardPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to prompt the user to take the card out, waiting until it is out. Packed by {@link
 * RemoveCardPacker} and answered with a {@link RemoveCardResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = RemoveCardPacker.class, responseClass = RemoveCardResponse.class)
public final class RemoveCardRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * Message shown under the title.
     */
    private String message = "";

    /**
     * Seconds the terminal waits for the user; empty for the terminal's default.
     */
    private String timeout = "";
}
