package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.form.unpacker.ClearMessageUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a clear-message command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = ClearMessageUnpacker.class)
public final class ClearMessageResponse extends Response {
    public ClearMessageResponse() {
        super();
    }
}
