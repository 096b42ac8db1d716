/*
 * Holds the card-present handling modes as codes "0" through "3", with NOT_SET for an empty code,
 * and resolves a received code to its mode.
 */
package com.pax.poslinksemiintegration.constant;

public enum CardPresentMode {
    NOT_SET(""),
    DEFAULT_VALUE("0"),
    ASSUME_CARD_PRESENT("1"),
    ASSUME_CARD_NOT_PRESENT("2"),
    PROMPT_FOR_USE_TO_SELECT("3");

    private String index;

    CardPresentMode(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Exact string comparison, so " 1" with a space or "01" does not match ASSUME_CARD_PRESENT and
     * returns NOT_SET.
     */
    public static CardPresentMode getValueByIndex(String index) {
        for (CardPresentMode c: CardPresentMode.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
