package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.device.unpacker.PrinterUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a print command. It carries only the response code and message.
 */
@PackerClassName(unPackerClass = PrinterUnpacker.class)
public final class PrinterResponse extends Response {
    public PrinterResponse() {
        super();
    }
}
