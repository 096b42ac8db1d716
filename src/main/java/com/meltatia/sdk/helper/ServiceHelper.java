/*
 * Keeps one process-wide binding to the terminal service in the server package.
 * initPOSTerminalService binds through the application context, the connection callbacks store or
 * clear the binder, and getPOSTerminalService reads it. The getter returns null until
 * onServiceConnected has run.
 */
package com.meltatia.sdk.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meltatia.sdk.util.Logger;

/** Keeps the one binding to the SDK server's terminal service. */
public class ServiceHelper {
    private static final String SERVER_PACKAGE = "com.meltatia.sdk.server";
    private static final String SERVICE_ACTION = "com.meltatia.sdk.server.POS_TERMINAL_SERVICE";
    /**
     * Volatile because the connection callbacks write it on the main thread while other threads
     * read it through the getter.
     */
    private static volatile IBinder service;
    private static ServiceConnection connection;

    /** Binds once; later calls do nothing while the binding stands. */
    public static synchronized void initPOSTerminalService(Context context) {
        // connection is set only after bindService succeeds, so a failed bind leaves it null and
        // the next call tries again.
        if (connection != null) {
            return;
        }
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = binder;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }
        };
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVER_PACKAGE);
        if (context.getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            connection = conn;
        } else {
            Logger.error("bind %s failed", SERVER_PACKAGE);
        }
    }

    public static IBinder getPOSTerminalService() {
        return service;
    }
}
