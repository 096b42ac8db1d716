package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Clerk and shift ids, both "" until set.
 */
@Getter
@Setter
public final class CashierRequest {
    private String clerkId = "";
    private String shiftId = "";
}
