/*
 * Gathers the four ShowTextBoxResponse values through chained setters, each returning this same
 * builder, and passes them in constructor order on build. String fields start empty so an
 * untouched one is never null, but signStatus stays null unless set, and a setter given null
 * stores that null.
 */
package com.pax.poslinkadmin.internal.builder.form;

import com.pax.poslinkadmin.constant.SignatureStatus;
import com.pax.poslinkadmin.form.ShowTextBoxResponse;

public final class ShowTextBoxResponseBuilder {
    private String buttonNumber = "";
    private SignatureStatus signStatus;
    private String signatureData = "";
    private String text = "";

    public ShowTextBoxResponseBuilder() {
    }

    public ShowTextBoxResponseBuilder buttonNumber(String buttonNumber) {
        this.buttonNumber = buttonNumber;
        return this;
    }

    public ShowTextBoxResponseBuilder signStatus(SignatureStatus signStatus) {
        this.signStatus = signStatus;
        return this;
    }

    public ShowTextBoxResponseBuilder signatureData(String signatureData) {
        this.signatureData = signatureData;
        return this;
    }

    public ShowTextBoxResponseBuilder text(String text) {
        this.text = text;
        return this;
    }

    public ShowTextBoxResponse build() {
        return new ShowTextBoxResponse(buttonNumber, signStatus, signatureData, text);
    }
}
