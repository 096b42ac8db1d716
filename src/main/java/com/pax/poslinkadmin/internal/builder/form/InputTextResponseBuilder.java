package com.pax.poslinkadmin.internal.builder.form;

import com.pax.poslinkadmin.form.InputTextResponse;

/**
 * Builder for InputTextResponse. String fields default to "". The build() arguments follow the
 * InputTextResponse constructor order.
 */
public final class InputTextResponseBuilder {
    private String text = "";

    public InputTextResponseBuilder() {
    }

    public InputTextResponseBuilder text(String text) {
        this.text = text;
        return this;
    }

    public InputTextResponse build() {
        return new InputTextResponse(this.text);
    }
}
