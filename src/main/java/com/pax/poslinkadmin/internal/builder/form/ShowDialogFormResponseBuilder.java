package com.pax.poslinkadmin.internal.builder.form;

import com.pax.poslinkadmin.form.ShowDialogFormResponse;

/**
 * Builder for ShowDialogFormResponse. String fields default to "". The build() arguments follow the
 * ShowDialogFormResponse constructor order.
 */
public final class ShowDialogFormResponseBuilder {
    private String labelSelected = "";

    public ShowDialogFormResponseBuilder() {
    }

    public ShowDialogFormResponseBuilder labelSelected(String labelSelected) {
        this.labelSelected = labelSelected;
        return this;
    }

    public ShowDialogFormResponse build() {
        return new ShowDialogFormResponse(this.labelSelected);
    }
}
