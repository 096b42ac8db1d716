package com.meltatia;

import android.content.Context;

import com.meltatia.printer.ReceiptPrinter;

/**
 * Replacement of the device SDK's terminal entry point. getInstance builds the SDK's own terminal
 * class (com.meltatia.sdk.impl.POSTerminalImpl, looked up by name) over the application context;
 * getDevice hands out the in-process devices by their names.
 */
public abstract class POSTerminal {
    private static POSTerminal instance;
    private Device printer;

    public static synchronized POSTerminal getInstance(Context context) {
        if (instance == null) {
            try {
                instance = (POSTerminal) Class.forName("com.meltatia.sdk.impl.POSTerminalImpl")
                        .getDeclaredConstructor(Context.class).newInstance(context.getApplicationContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No terminal implementation", e);
            }
        }
        return instance;
    }

    public synchronized Device getDevice(String deviceName) throws DeviceException {
        if ("meltatia.device.printer".equals(deviceName)) {
            if (printer == null) {
                printer = new ReceiptPrinter();
            }
            return printer;
        }
        throw new DeviceException(-2);
    }
}
