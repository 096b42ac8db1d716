/*
 * Carries the pinpad type reported with a remove-card reply. The no-argument constructor leaves it
 * null, unlike the string replies, whose fields start empty. RemoveCardResponseBuilder passes its
 * value through the one-argument constructor.
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.form.unpacker.RemoveCardUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a remove-card prompt: which pinpad showed it.
 */
@PackerClassName(unPackerClass = RemoveCardUnpacker.class)
public final class RemoveCardResponse extends Response {
    private PinpadType pinpadType;

    public RemoveCardResponse() {
        super();
    }

    public RemoveCardResponse(PinpadType pinpadType) {
        super();
        this.pinpadType = pinpadType;
    }

    /**
     * Can be null when no pinpad type was supplied.
     */
    public PinpadType pinpadType() {
        return pinpadType;
    }
}
