/*
 * Collects the cardBin and currentCardBin strings and two program-type enums through chained
 * setters, then passes them to a new CardInformation in build(). Each setter overwrites its field,
 * so the last call wins.
 */
package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.constant.CardProgramType;
import com.pax.poslinksemiintegration.constant.HostProgramType;
import com.pax.poslinksemiintegration.util.CardInformation;

/**
 * Builder for CardInformation. String fields default to "", and programType and hostProgramType
 * stay null unless set. The build() arguments follow the CardInformation constructor order.
 */
public final class CardInformationBuilder {
    private String cardBin = "";
    private String currentCardBin = "";
    /**
     * Unlike cardBin and currentCardBin, these enum fields have no default, so a CardInformation
     * built without setting them gets null here.
     */
    private CardProgramType programType;
    private HostProgramType hostProgramType;

    public CardInformationBuilder() {
    }

    public CardInformationBuilder cardBin(String cardBin) {
        this.cardBin = cardBin;
        return this;
    }

    public CardInformationBuilder currentCardBin(String currentCardBin) {
        this.currentCardBin = currentCardBin;
        return this;
    }

    public CardInformationBuilder programType(CardProgramType programType) {
        this.programType = programType;
        return this;
    }

    public CardInformationBuilder hostProgramType(HostProgramType hostProgramType) {
        this.hostProgramType = hostProgramType;
        return this;
    }

    /**
     * cardBin and currentCardBin share a type and are passed by position, so their order must
     * match the CardInformation constructor.
     */
    public CardInformation build() {
        return new CardInformation(this.cardBin, this.currentCardBin, this.programType, this.hostProgramType);
    }
}
