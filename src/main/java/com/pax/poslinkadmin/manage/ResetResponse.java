package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.ResetUnpacker;

/**
 * Reply to a reset command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = ResetUnpacker.class)
public final class ResetResponse extends Response {
    public ResetResponse() {
        super();
    }
}
