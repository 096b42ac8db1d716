package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.ReprintUnpacker;

/**
 * Reply to a reprint command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = ReprintUnpacker.class)
public final class ReprintResponse extends Response {
    public ReprintResponse() {
        super();
    }
}
