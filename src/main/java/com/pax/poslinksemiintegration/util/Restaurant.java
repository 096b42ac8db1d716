package com.pax.poslinksemiintegration.util;

import com.pax.poslinkadmin.internal.annotation.ExtDataName;

import lombok.Getter;
import lombok.Setter;

/**
 * Restaurant data travels as ext data: each non-empty field goes out as KEY=value under its
 * ExtDataName key, and the reply is read back under the same keys.
 */
@Getter
@Setter
public final class Restaurant {
    @ExtDataName("TABLE")
    private String tableNumber = "";
    @ExtDataName("GUEST")
    private String guestNumber = "";
    @ExtDataName("TICKET")
    private String ticketNumber = "";
}
