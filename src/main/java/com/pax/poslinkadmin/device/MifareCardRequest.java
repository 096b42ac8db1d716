package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.constant.M1CommandType;
import com.pax.poslinkadmin.device.packer.MifareCardPacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

import lombok.Getter;
import lombok.Setter;

/**
 * Request to read or write a block of the Mifare card on the reader. Packed by {@link
 * MifareCardPacker} and answered with a {@link MifareCardResponse}.
 */
@Getter
@Setter
@PackerClassName(packerClass = MifareCardPacker.class, responseClass = MifareCardResponse.class)
public final class MifareCardRequest extends Request {
    /**
     * Read or write.
     */
    private M1CommandType command;

    /**
     * Number of the card's block.
     */
    private String blockNumber = "";

    /**
     * The block's data in hex, written by a write.
     */
    private String data = "";
}
