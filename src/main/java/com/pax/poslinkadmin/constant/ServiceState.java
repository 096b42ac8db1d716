package com.pax.poslinkadmin.constant;

/**
 * UNSPECIFIED ("0") is a code in its own right. NOT_SET also stands for any input that matched
 * nothing, so the two must not be conflated.
 */
public enum ServiceState {
    /**
     * Not set service state.
     */
    NOT_SET(""),

    /**
     * Unspecified service state.
     */
    UNSPECIFIED("0"),

    /**
     * Success service state.
     */
    SUCCESS("1"),

    /**
     * Invalid format service state.
     */
    INVALID_FORMAT("2"),

    /**
     * Invalid value service state.
     */
    INVALID_VALUE("3"),
    ;
    private String index;

    ServiceState(String index) {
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
    public static ServiceState getValueByIndex(String index) {

        ServiceState[] values = values();
        for (ServiceState value : values) {
            if (value.getIndex().equals(index)) {
                return value;
            }
        }
        // Null, unknown codes and the empty string all end up here.
        return NOT_SET;
    }

}
