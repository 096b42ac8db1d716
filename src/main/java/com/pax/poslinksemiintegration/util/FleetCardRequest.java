package com.pax.poslinksemiintegration.util;

/**
 * Holds no field yet, so the ext-data pass over it adds nothing to the request.
 */
public final class FleetCardRequest {
    public FleetCardRequest() {
    }
}
