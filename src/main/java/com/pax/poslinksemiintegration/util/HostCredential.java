package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Merchant id and service login sent in the host credential group.
 */
@Getter
@Setter
public final class HostCredential {
    private String mid = "";
    private String serviceUser = "";
    private String servicePassword = "";
}
