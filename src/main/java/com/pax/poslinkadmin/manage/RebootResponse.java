package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.RebootUnpacker;

/**
 * Reply to a reboot command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = RebootUnpacker.class)
public final class RebootResponse extends Response {
    public RebootResponse() {
        super();
    }
}
