/*
 * Holds the checksum a terminal reports for a file check, stored and returned unchanged; the
 * annotation names CheckFileUnpacker as the class that decodes the reply.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.CheckFileUnpacker;

/**
 * Reply to a check-file command: the file's checksum.
 */
@PackerClassName(unPackerClass = CheckFileUnpacker.class)
public final class CheckFileResponse extends Response {
    /**
     * Starts as "" so the no-argument constructor yields "" rather than null.
     */
    private String checkSum = "";

    public CheckFileResponse() {
        super();
    }

    public CheckFileResponse(String checkSum) {
        super();
        this.checkSum = checkSum;
    }

    public String checkSum() {
        return checkSum;
    }
}
