package com.pax.posproto.filter.pj;

/**
 * Log filter of the MacCalculation command; its content is logged as is.
 */
public class MacCalculationFilter implements PjFieldFilter {
    @Override
    public String maskValue(String data) {
        return data;
    }
}
