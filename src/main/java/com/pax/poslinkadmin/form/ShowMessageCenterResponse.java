/*
 * Carries the pinpad type reported after a centred message. It is null after the no-argument
 * constructor. ShowMessageCenterResponseBuilder supplies it through the one-argument constructor.
 */
package com.pax.poslinkadmin.form;

import com.pax.poslinkadmin.Response;
import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.form.unpacker.ShowMessageCenterUnpacker;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;

/**
 * Reply to a centred message: which pinpad showed it.
 */
@PackerClassName(unPackerClass = ShowMessageCenterUnpacker.class)
public final class ShowMessageCenterResponse extends Response {
    private PinpadType pinpadType;

    public ShowMessageCenterResponse() {
        super();
    }

    public ShowMessageCenterResponse(PinpadType pinpadType) {
        super();
        this.pinpadType = pinpadType;
    }

    /**
     * Callers must allow for null here, since nothing gives this field a default.
     */
    public PinpadType pinpadType() {
        return pinpadType;
    }
}
