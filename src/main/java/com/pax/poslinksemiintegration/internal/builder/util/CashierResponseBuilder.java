package com.pax.poslinksemiintegration.internal.builder.util;

import com.pax.poslinksemiintegration.util.CashierResponse;

/**
 * Builder for CashierResponse. String fields default to "". The build() arguments follow the
 * CashierResponse constructor order.
 */
public final class CashierResponseBuilder {
    private String clerkId = "";
    private String shiftId = "";

    public CashierResponseBuilder() {
    }

    public CashierResponseBuilder clerkId(String clerkId) {
        this.clerkId = clerkId;
        return this;
    }

    public CashierResponseBuilder shiftId(String shiftId) {
        this.shiftId = shiftId;
        return this;
    }

    public CashierResponse build() {
        return new CashierResponse(this.clerkId, this.shiftId);
    }
}
