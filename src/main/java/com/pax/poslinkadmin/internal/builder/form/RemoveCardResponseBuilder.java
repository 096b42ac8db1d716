package com.pax.poslinkadmin.internal.builder.form;

import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.form.RemoveCardResponse;

/**
 * Builder for RemoveCardResponse. pinpadType stays null unless set. The build() arguments follow
 * the RemoveCardResponse constructor order.
 */
public final class RemoveCardResponseBuilder {
    private PinpadType pinpadType;

    public RemoveCardResponseBuilder() {
    }

    public RemoveCardResponseBuilder pinpadType(PinpadType pinpadType) {
        this.pinpadType = pinpadType;
        return this;
    }

    public RemoveCardResponse build() {
        return new RemoveCardResponse(this.pinpadType);
    }
}
