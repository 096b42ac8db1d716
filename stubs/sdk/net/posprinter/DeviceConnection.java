/*
 * Runs the subclass's open on a new thread and reports status codes through report, which posts
 * them to the main looper. The codes are 1 on success and 2, with the failure message, after shut.
 * close sets closed, so a connect whose open succeeds afterwards shuts the link without reporting.
 * A watch thread reads input until the stream ends or fails, then reports 4 if the link is still
 * connected and not closed. sendData is synchronized and reports 3 when not connected or when a
 * write throws. Usb stores itself in POSConnect.usbConnection on open and clears it on shut, so
 * attach and detach broadcasts reach usbEvent as codes 5 and 6.
 */
package net.posprinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import net.posprinter.esc.PosUdpNet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.UUID;

/**
 * A connection opened on a worker thread. Its status codes reach the listener on the main thread,
 * so always after connect has returned.
 */
abstract class DeviceConnection implements IDeviceConnection {
    private volatile IConnectListener listener;
    volatile boolean connected;
    private volatile boolean closed;
    private String address;

    /** Opens the link; throws with the reason if it can't. */
    abstract void open(String address) throws Exception;

    abstract void write(byte[] data) throws IOException;

    abstract void shut();

    @Override
    public void connect(String address, IConnectListener listener) {
        this.listener = listener;
        this.address = address;
        new Thread(() -> {
            try {
                open(address);
            } catch (Exception e) {
                shut();
                report(2, e.getMessage() != null ? e.getMessage() : e.toString());
                return;
            }
            if (closed) {
                shut();
                return;
            }
            connected = true;
            report(1, "connected");
        }, "posprinter-connect").start();
    }

    @Override
    public synchronized boolean sendData(byte[] data) {
        if (!connected) {
            report(3, "not connected");
            return false;
        }
        try {
            write(data);
            return true;
        } catch (IOException e) {
            report(3, e.getMessage());
            return false;
        }
    }

    @Override
    public void close() {
        closed = true;
        connected = false;
        shut();
    }

    void report(int code, String msg) {
        IConnectListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onStatus(code, address, msg));
    }

    /** Reads what the printer sends back; the stream ending reports the link as lost (4). */
    void watch(InputStream in) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[256];
            try {
                while (in.read(buf) >= 0) { }
            } catch (IOException ignored) {
            }
            if (!closed && connected) {
                connected = false;
                report(4, "connection lost");
            }
        }, "posprinter-read");
        t.setDaemon(true);
        t.start();
    }

    /** Network printer: "host[:port]", unless given the port in the system property "posprinter.port" (9100). */
    static final class Tcp extends DeviceConnection {
        private Socket socket;
        private OutputStream out;
        private boolean byMac;

        void connectMac(String mac, IConnectListener listener) {
            byMac = true;
            connect(mac, listener);
        }

        @Override
        void open(String address) throws Exception {
            if (byMac) address = PosUdpNet.find(address, 3000);
            int colon = address.lastIndexOf(':');
            String host = colon < 0 ? address : address.substring(0, colon);
            int port = colon < 0 ? Integer.getInteger("posprinter.port", 9100) : Integer.parseInt(address.substring(colon + 1));
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), 5000);
            out = socket.getOutputStream();
            watch(socket.getInputStream());
        }

        @Override
        void write(byte[] data) throws IOException {
            out.write(data);
            out.flush();
        }

        @Override
        void shut() {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** USB printer: the device of that name, written through its bulk OUT endpoint. */
    static final class Usb extends DeviceConnection {
        private final Context context;
        private UsbDeviceConnection link;
        private UsbInterface iface;
        private UsbEndpoint endpoint;

        Usb(Context context) {
            this.context = context;
        }

        @Override
        void open(String name) throws Exception {
            UsbManager manager = context.getSystemService(UsbManager.class);
            UsbDevice device = manager.getDeviceList().get(name);
            if (device == null) throw new IOException("USB device not found: " + name);
            if (!manager.hasPermission(device)) throw new IOException("No permission for USB device: " + name);
            for (int i = 0; i < device.getInterfaceCount() && endpoint == null; i++) {
                UsbInterface candidate = device.getInterface(i);
                for (int e = 0; e < candidate.getEndpointCount(); e++) {
                    UsbEndpoint ep = candidate.getEndpoint(e);
                    if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                        iface = candidate;
                        endpoint = ep;
                        break;
                    }
                }
            }
            if (endpoint == null) throw new IOException("No bulk OUT endpoint on USB device: " + name);
            link = manager.openDevice(device);
            if (link == null) throw new IOException("Cannot open USB device: " + name);
            if (!link.claimInterface(iface, true)) throw new IOException("Cannot claim USB interface: " + name);
            POSConnect.usbConnection = this;
        }

        @Override
        void write(byte[] data) throws IOException {
            for (int off = 0; off < data.length; off += 16384) {
                int n = Math.min(16384, data.length - off);
                if (link.bulkTransfer(endpoint, data, off, n, 5000) != n) throw new IOException("USB transfer failed");
            }
        }

        @Override
        void shut() {
            if (POSConnect.usbConnection == this) POSConnect.usbConnection = null;
            if (link != null) {
                link.releaseInterface(iface);
                link.close();
                link = null;
            }
        }

        void usbEvent(boolean attached) {
            if (!attached) connected = false;
            report(attached ? 5 : 6, attached ? "usb attached" : "usb detached");
        }
    }

    /** Bluetooth printer: the serial-port (RFCOMM) socket of the device with that MAC address. */
    static final class Bluetooth extends DeviceConnection {
        private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        private final Context context;
        private BluetoothSocket socket;
        private OutputStream out;

        Bluetooth(Context context) {
            this.context = context;
        }

        @Override
        void open(String mac) throws Exception {
            BluetoothAdapter adapter = context.getSystemService(BluetoothManager.class).getAdapter();
            if (adapter == null || !adapter.isEnabled()) throw new IOException("Bluetooth is off");
            socket = adapter.getRemoteDevice(mac).createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            out = socket.getOutputStream();
            watch(socket.getInputStream());
        }

        @Override
        void write(byte[] data) throws IOException {
            out.write(data);
            out.flush();
        }

        @Override
        void shut() {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
