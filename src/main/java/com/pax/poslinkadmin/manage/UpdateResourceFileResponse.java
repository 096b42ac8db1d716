package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.UpdateResourceFileUnpacker;

/**
 * Reply to the last packet of a file upload. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = UpdateResourceFileUnpacker.class)
public final class UpdateResourceFileResponse extends Response {
    public UpdateResourceFileResponse() {
        super();
    }
}
