package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.ResetMsrUnpacker;

/**
 * Reply to a reset-MSR command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = ResetMsrUnpacker.class)
public final class ResetMsrResponse extends Response {
    public ResetMsrResponse() {
        super();
    }
}
