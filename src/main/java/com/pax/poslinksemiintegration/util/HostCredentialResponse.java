/*
 * Read-only reply part with one fluent getter, hostTid(), built either directly or through the
 * nested Builder.
 */
package com.pax.poslinksemiintegration.util;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * The host terminal id a reply carries in its host credential group.
 */
@Getter
@Accessors(fluent = true)
public final class HostCredentialResponse {
    private String hostTid = "";

    public HostCredentialResponse() {
    }

    public HostCredentialResponse(String hostTid) {
        this.hostTid = hostTid;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Staging object: hostTid(...) returns the builder for chaining, and build() passes the
     * current value to a new response, so one builder can make several, and a build() without
     * hostTid(...) matches the no-arg constructor.
     */
    public static final class Builder {
        private String hostTid = "";

        public Builder hostTid(String hostTid) {
            this.hostTid = hostTid;
            return this;
        }

        public HostCredentialResponse build() {
            return new HostCredentialResponse(hostTid);
        }
    }
}
