package com.pax.posproto.filter.pj;

/**
 * Log filter of the Payload command; its content is logged as is.
 */
public class PayloadFilter implements PjFieldFilter {
    @Override
    public String maskValue(String data) {
        return data;
    }
}
