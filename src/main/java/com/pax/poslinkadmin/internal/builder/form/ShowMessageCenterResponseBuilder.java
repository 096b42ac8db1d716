package com.pax.poslinkadmin.internal.builder.form;

import com.pax.poslinkadmin.constant.PinpadType;
import com.pax.poslinkadmin.form.ShowMessageCenterResponse;

/**
 * Builder for ShowMessageCenterResponse. pinpadType stays null unless set. The build() arguments
 * follow the ShowMessageCenterResponse constructor order.
 */
public final class ShowMessageCenterResponseBuilder {
    private PinpadType pinpadType;

    public ShowMessageCenterResponseBuilder() {
    }

    public ShowMessageCenterResponseBuilder pinpadType(PinpadType pinpadType) {
        this.pinpadType = pinpadType;
        return this;
    }

    public ShowMessageCenterResponse build() {
        return new ShowMessageCenterResponse(this.pinpadType);
    }
}
