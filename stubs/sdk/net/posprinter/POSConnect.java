package net.posprinter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Entry point: makes connections by type (1 USB, 2 Bluetooth, 3 network) and lists USB devices. */
public final class POSConnect {
    private static final int DEVICE_TYPE_USB = 1;
    private static final int DEVICE_TYPE_BLUETOOTH = 2;
    private static final int DEVICE_TYPE_ETHERNET = 3;

    private static Context context;
    /** The open USB connection, which hears of USB devices attached (5) and detached (6). */
    static volatile DeviceConnection.Usb usbConnection;

    private POSConnect() {}

    /** Keeps the application context and listens for USB devices coming and going. */
    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) return;
        context = app;
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                DeviceConnection.Usb usb = usbConnection;
                if (usb != null) usb.usbEvent(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction()));
            }
        };
        if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else app.registerReceiver(receiver, filter);
    }

    /** Names of the USB devices attached now. */
    public static List<String> getUsbDevices(Context ctx) {
        return new ArrayList<>(ctx.getSystemService(UsbManager.class).getDeviceList().keySet());
    }

    public static IDeviceConnection createDevice(int type) {
        Context ctx = requireInit();
        switch (type) {
            case DEVICE_TYPE_USB: return new DeviceConnection.Usb(ctx);
            case DEVICE_TYPE_BLUETOOTH: return new DeviceConnection.Bluetooth(ctx);
            case DEVICE_TYPE_ETHERNET: return new DeviceConnection.Tcp();
            default: throw new IllegalArgumentException("Unknown device type " + type);
        }
    }

    /** Finds the network printer with this MAC address by the network search, then connects to it. */
    public static IDeviceConnection connectMac(String mac, IConnectListener listener) {
        requireInit();
        DeviceConnection.Tcp connection = new DeviceConnection.Tcp();
        connection.connectMac(mac, listener);
        return connection;
    }

    private static Context requireInit() {
        if (context == null) throw new IllegalStateException("POSConnect.init has not been called");
        return context;
    }
}
