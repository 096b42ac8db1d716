/*
 * Holds the Mifare card reply: the block data as one string, fixed at construction and read
 * through data().
 */
package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.device.unpacker.MifareCardUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a Mifare card command: the block's data.
 */
@PackerClassName(unPackerClass = MifareCardUnpacker.class)
public final class MifareCardResponse extends Response {
    /**
     * Empty by default, so data() never returns null after the no-argument constructor.
     */
    private String data = "";

    public MifareCardResponse() {
        super();
    }

    public MifareCardResponse(String data) {
        super();
        this.data = data;
    }

    public String data() {
        return data;
    }
}
