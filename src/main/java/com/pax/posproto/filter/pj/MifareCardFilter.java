package com.pax.posproto.filter.pj;

/**
 * Log filter of the MifareCard command; its content is logged as is.
 */
public class MifareCardFilter implements PjFieldFilter {
    @Override
    public String maskValue(String data) {
        return data;
    }
}
