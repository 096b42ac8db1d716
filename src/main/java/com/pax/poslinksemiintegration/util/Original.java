package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.Setter;

/**
 * Both fields have fixed slots in the trace group, so they carry no ext-data key.
 */
@Getter
@Setter
public final class Original {
    private String paymentService2000 = "";
    private String authorizationResponse = "";
}
