package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.form.unpacker.ShowMessageUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a show-message command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = ShowMessageUnpacker.class)
public final class ShowMessageResponse extends Response {
    public ShowMessageResponse() {
        super();
    }
}
