package com.pax.poslinkadmin.internal.builder.form;

import com.pax.poslinkadmin.form.ShowDialogResponse;

/**
 * Builder for ShowDialogResponse. String fields default to "". The build() arguments follow the
 * ShowDialogResponse constructor order.
 */
public final class ShowDialogResponseBuilder {
    private String buttonNumber = "";

    public ShowDialogResponseBuilder() {
    }

    public ShowDialogResponseBuilder buttonNumber(String buttonNumber) {
        this.buttonNumber = buttonNumber;
        return this;
    }

    public ShowDialogResponse build() {
        return new ShowDialogResponse(this.buttonNumber);
    }
}
