package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * forceDuplicate has a fixed slot in the account group, so it carries no ext-data key.
 */
@Getter
@Setter
public final class TransactionBehavior {
    private String forceDuplicate = "";
}
