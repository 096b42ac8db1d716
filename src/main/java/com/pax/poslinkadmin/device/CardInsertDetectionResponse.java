/*
 * Holds the card insert detection reply as one CardInsertStatus, fixed at construction and read
 * through cardInsertStatus(), with no setter.
 */
package com.pax.poslinkadmin.device;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.CardInsertStatus;
import com.pax.poslinkadmin.device.unpacker.CardInsertDetectionUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a card insert detection: whether a card is in the reader.
 */
@PackerClassName(unPackerClass = CardInsertDetectionUnpacker.class)
public final class CardInsertDetectionResponse extends Response {
    /**
     * Unlike the string fields of the sibling responses, this has no default and stays null after
     * the no-argument constructor.
     */
    private CardInsertStatus cardInsertStatus;

    public CardInsertDetectionResponse() {
        super();
    }

    /**
     * The classic unpacker calls this with the status looked up from field index 4.
     */
    public CardInsertDetectionResponse(CardInsertStatus cardInsertStatus) {
        super();
        this.cardInsertStatus = cardInsertStatus;
    }

    public CardInsertStatus cardInsertStatus() {
        return cardInsertStatus;
    }
}
