package com.meltatia.sdk.impl;

import android.content.Context;

import com.meltatia.POSTerminal;

/** The terminal POSTerminal.getInstance returns; it keeps the application context for the devices. */
public class POSTerminalImpl extends POSTerminal {
    private static volatile Context context;

    public POSTerminalImpl(Context context) {
        POSTerminalImpl.context = context.getApplicationContext();
    }

    public static Context getAndroidContext() {
        return context;
    }
}
