package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.form.unpacker.ShowItemUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a show-item command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = ShowItemUnpacker.class)
public final class ShowItemResponse extends Response {
    public ShowItemResponse() {
        super();
    }
}
