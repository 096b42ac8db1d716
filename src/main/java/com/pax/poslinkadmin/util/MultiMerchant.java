package com.pax.poslinkadmin.util;

import com.pax.poslinkadmin.internal.annotation.ExtDataName;

import lombok.Getter;
import lombok.Setter;

/**
 * Sent as ext data under MM_NAME and MM_ID when not empty; replies carry the same keys.
 */
@Getter
@Setter
public final class MultiMerchant {
    @ExtDataName("MM_NAME")
    private String multiMerchantName = "";
    @ExtDataName("MM_ID")
    private String multiMerchantId = "";
}
