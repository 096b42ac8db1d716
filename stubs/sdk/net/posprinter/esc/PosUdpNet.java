package net.posprinter.esc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Finds network printers: one UDP probe to the discovery address, the system property
 * "posprinter.discovery" (host:port, this machine by default; never a broadcast), and each printer
 * answers "MAC IP [PORT]".
 */
public class PosUdpNet {
    private static final String PROBE = "POS_PRINTER_SEARCH";
    private static final int WINDOW_MS = 2000;

    public interface SearchListener {
        void onFound(DeviceBean bean);
    }

    /** One printer's answer. */
    public static final class DeviceBean {
        private final String mac;
        private final String ip;
        private final int port;

        DeviceBean(String mac, String ip, int port) {
            this.mac = mac;
            this.ip = ip;
            this.port = port;
        }

        public String getMacStr() {
            return mac;
        }

        public String getIpStr() {
            return ip;
        }
    }

    /** Sends the probe now; answers reach the listener on a worker thread for two seconds. */
    public void searchNetDevice(SearchListener listener) throws IOException {
        DatagramSocket socket = probe();
        new Thread(() -> {
            try (socket) {
                long end = System.currentTimeMillis() + WINDOW_MS;
                DeviceBean bean;
                while ((bean = receive(socket, end)) != null) listener.onFound(bean);
            }
        }, "posprinter-search").start();
    }

    /** The "ip:port" of the printer with this MAC address, searched for up to timeoutMs. */
    public static String find(String mac, int timeoutMs) throws IOException {
        try (DatagramSocket socket = probe()) {
            long end = System.currentTimeMillis() + timeoutMs;
            DeviceBean bean;
            while ((bean = receive(socket, end)) != null) {
                if (bean.mac.equalsIgnoreCase(mac)) return bean.ip + ":" + bean.port;
            }
        }
        throw new IOException("No printer answers with MAC " + mac);
    }

    private static DatagramSocket probe() throws IOException {
        String target = System.getProperty("posprinter.discovery", "127.0.0.1:9000");
        int colon = target.lastIndexOf(':');
        DatagramSocket socket = new DatagramSocket();
        socket.setBroadcast(false);
        byte[] probe = PROBE.getBytes(StandardCharsets.US_ASCII);
        socket.send(new DatagramPacket(probe, probe.length,
                new InetSocketAddress(target.substring(0, colon), Integer.parseInt(target.substring(colon + 1)))));
        return socket;
    }

    /** The next answer before the deadline, or null. */
    private static DeviceBean receive(DatagramSocket socket, long end) {
        byte[] buf = new byte[512];
        while (true) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                socket.setSoTimeout((int) left);
                socket.receive(packet);
                String[] f = new String(buf, 0, packet.getLength(), StandardCharsets.US_ASCII).trim().split("\\s+");
                if (f.length >= 2) return new DeviceBean(f[0], f[1], f.length > 2 ? Integer.parseInt(f[2]) : 9100);
            } catch (NumberFormatException e) {
                // not a printer's answer: keep listening
            } catch (IOException e) {
                return null;
            }
        }
    }
}
