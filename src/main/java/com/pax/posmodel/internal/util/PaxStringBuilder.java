package com.pax.posmodel.internal.util;

/**
 * A StringBuilder that appends null as nothing, so an unset field leaves an empty slot.
 */
public class PaxStringBuilder {
    private final StringBuilder builder = new StringBuilder();

    public PaxStringBuilder() {
    }

    public PaxStringBuilder append(Object value) {
        if (value != null) {
            builder.append(value);
        }
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
