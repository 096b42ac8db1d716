package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.DeleteImageUnpacker;

/**
 * Reply to a delete-image command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = DeleteImageUnpacker.class)
public final class DeleteImageResponse extends Response {
    public DeleteImageResponse() {
        super();
    }
}
