package com.pax.poslinkadmin.constant;

/**
 * DEFAULT has an empty code, so its slot goes out empty and the terminal keeps its own screen
 * setting.
 */
public enum ContinuousScreen {
    /**
     * Default continuous screen.
     */
    DEFAULT(""),
    ;
    private String index;

    ContinuousScreen(String index) {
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
    public static ContinuousScreen getValueByIndex(String index) {

        ContinuousScreen[] values = values();
        for (ContinuousScreen value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        return DEFAULT;
    }

}
