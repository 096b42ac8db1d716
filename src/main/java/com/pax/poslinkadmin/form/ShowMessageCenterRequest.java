package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.form.packer.ShowMessageCenterPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to show a message in the middle of the terminal's screen. Packed by {@link
 * ShowMessageCenterPacker} and answered with a {@link ShowMessageCenterResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = ShowMessageCenterPacker.class, responseClass = ShowMessageCenterResponse.class)
public final class ShowMessageCenterRequest extends Request {
    /**
     * Title line of the screen.
     */
    private String title = "";

    /**
     * Message shown under the title.
     */
    private String message = "";
}
