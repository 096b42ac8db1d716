/*
 * Holds the signature data a terminal returns as one string, stored and returned unchanged; the
 * annotation names GetSignatureUnpacker as its decoder.
 */
package com.pax.poslinkadmin.manage;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.manage.unpacker.GetSignatureUnpacker;

/**
 * Reply to a get-signature command: the signature data.
 */
@PackerClassName(unPackerClass = GetSignatureUnpacker.class)
public final class GetSignatureResponse extends Response {
    private String signatureData = "";

    public GetSignatureResponse() {
        super();
    }

    /**
     * Stores the argument as given, so null replaces the "" default.
     */
    public GetSignatureResponse(String signatureData) {
        super();
        this.signatureData = signatureData;
    }

    public String signatureData() {
        return signatureData;
    }
}
