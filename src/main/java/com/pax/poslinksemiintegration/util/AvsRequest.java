package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Address verification data, written as zip code, address, second address line.
 */
@Getter
@Setter
public final class AvsRequest {
    private String zipCode = "";
    private String address = "";
    private String address2 = "";
}
