/*
 * Logs a throwable at WARNING to the POSComm java.util.logging logger, with its message ("null"
 * when absent) and its stack.
 */
package com.pax.poscomm.utils;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class CommLog {
    private static final Logger LOG = Logger.getLogger("POSComm");

    private CommLog() {
    }

    public static void exceptionLog(Throwable t) {
        LOG.log(Level.WARNING, String.valueOf(t.getMessage()), t);
    }
}
