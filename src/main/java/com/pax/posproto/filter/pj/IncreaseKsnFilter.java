package com.pax.posproto.filter.pj;

/**
 * Log filter of the IncreaseKsn command; its content is logged as is.
 */
public class IncreaseKsnFilter implements PjFieldFilter {
    @Override
    public String maskValue(String data) {
        return data;
    }
}
