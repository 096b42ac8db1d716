package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Clerk and shift ids as the terminal returned them.
 */
@Getter
@Accessors(fluent = true)
public final class CashierResponse {
    private String clerkId = "";
    private String shiftId = "";

    public CashierResponse() {
    }

    public CashierResponse(String clerkId, String shiftId) {
        this.clerkId = clerkId;
        this.shiftId = shiftId;
    }
}
