/*
 * Maps whether the card is present to "0" or absent to "1", and decodes such a code back into the
 * indicator.
 */
package com.pax.poslinksemiintegration.constant;

public enum CardPresentIndicator {
    NOT_SET(""),
    CARD_PRESENT("0"),
    CARD_NOT_PRESENT("1");

    private String index;

    CardPresentIndicator(String index)
    {
        this.index = index;
    }

    public String getIndex()
    {
        return index;
    }

    /**
     * Linear scan of values(); for example "1" matches CARD_NOT_PRESENT on the third check, while
     * "2" or null returns NOT_SET.
     */
    public static CardPresentIndicator getValueByIndex(String index) {
        for (CardPresentIndicator c: CardPresentIndicator.values()) {
            if (c.getIndex().equals(index)) {
                return c;
            }
        }
        return NOT_SET;
    }
}
