package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.DoSignatureUnpacker;

/**
 * Reply to a do-signature command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = DoSignatureUnpacker.class)
public final class DoSignatureResponse extends Response {
    public DoSignatureResponse() {
        super();
    }
}
