package com.pax.poslinkadmin.constant;

/**
 * Whether a card is in the terminal's reader. The codes are this app's own; an unknown code
 * reads back as NOT_SET.
 */
public enum CardInsertStatus {
    /**
     * Not set card insert status.
     */
    NOT_SET(""),

    /**
     * No card in the reader.
     */
    NOT_INSERTED("0"),

    /**
     * A card in the reader.
     */
    INSERTED("1"),
    ;
    private String index;

    CardInsertStatus(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }


    /**
     * Gets value by index.
     *
     * @param index the index
     * @return the value by index
     */
    public static CardInsertStatus getValueByIndex(String index) {

        CardInsertStatus[] values = values();
        for (CardInsertStatus value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return NOT_SET;
    }

}
