package com.pax.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class PaxLog {
    private static final Logger LOG = Logger.getLogger("PaxLog");

    private PaxLog() {
    }

    /**
     * Logs a throwable.
     */
    public static void t(Throwable t) {
        LOG.log(Level.WARNING, String.valueOf(t.getMessage()), t);
    }

    /**
     * Logs a throwable that ended the current operation.
     */
    public static void ttf(Throwable t) {
        LOG.log(Level.SEVERE, String.valueOf(t.getMessage()), t);
    }
}
