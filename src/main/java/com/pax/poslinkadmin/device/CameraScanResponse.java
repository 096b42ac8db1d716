/*
 * Holds the camera scan reply: the scanned code's data as one string, fixed at construction and
 * read through barcodeData(), with no setter.
 */
package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.device.unpacker.CameraScanUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a camera scan: the data of the code scanned.
 */
@PackerClassName(unPackerClass = CameraScanUnpacker.class)
public final class CameraScanResponse extends Response {
    /**
     * Empty by default, so the no-argument constructor never leaves it null.
     */
    private String barcodeData = "";

    public CameraScanResponse() {
        super();
    }

    public CameraScanResponse(String barcodeData) {
        super();
        this.barcodeData = barcodeData;
    }

    public String barcodeData() {
        return barcodeData;
    }
}
