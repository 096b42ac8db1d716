/*
 * Read-only holder of card BIN values and their program types, read through fluent getters like
 * cardBin() and filled only through the four-argument constructor, since there are no setters.
 */
package com.pax.poslinksemiintegration.util;

import com.pax.poslinksemiintegration.constant.CardProgramType;
import com.pax.poslinksemiintegration.constant.HostProgramType;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Card BIN data read from the ext-data keys CARDBIN, NEWCARDBIN, PROGRAMTYPE and HOSTPROGRAMTYPE.
 */
@Getter
@Accessors(fluent = true)
public final class CardInformation {
    private String cardBin = "";
    private String currentCardBin = "";
    /**
     * Both enum fields are null on an instance made with the no-arg constructor, while the string
     * fields start as "".
     */
    private CardProgramType programType;
    private HostProgramType hostProgramType;

    public CardInformation() {
    }

    public CardInformation(String cardBin, String currentCardBin, CardProgramType programType, HostProgramType hostProgramType) {
        this.cardBin = cardBin;
        this.currentCardBin = currentCardBin;
        this.programType = programType;
        this.hostProgramType = hostProgramType;
    }
}
