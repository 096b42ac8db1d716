// Stand-in for a network printer (a printer device stand-in, test scope): takes print jobs over TCP
// on 127.0.0.1, on the port it is given (0: any free one), and keeps every byte it receives;
// answers the UDP discovery probe with its MAC address, IP and port.
package printer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkPrinter extends Printer implements Closeable {
    public final String mac;
    private final ServerSocket server;
    private final DatagramSocket discovery;
    private volatile Socket client;

    public NetworkPrinter(String mac, int port) throws IOException {
        this.mac = mac;
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        discovery = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        daemon(this::serve);
        daemon(this::answer);
    }

    /** "host:port" to print to. */
    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** "host:port" the discovery probe goes to. */
    public String discoveryAddress() {
        return "127.0.0.1:" + discovery.getLocalPort();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "network-printer");
        t.setDaemon(true);
        t.start();
    }

    private void serve() {
        byte[] buf = new byte[4096];
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                client = s;
                InputStream in = s.getInputStream();
                for (int n; (n = in.read(buf)) >= 0; ) receive(buf, 0, n);
            } catch (IOException e) {
                // connection gone; take the next
            }
        }
    }

    private void answer() {
        byte[] buf = new byte[512];
        while (!discovery.isClosed()) {
            try {
                DatagramPacket probe = new DatagramPacket(buf, buf.length);
                discovery.receive(probe);
                if ("POS_PRINTER_SEARCH".equals(new String(buf, 0, probe.getLength(), StandardCharsets.US_ASCII))) {
                    byte[] a = (mac + " 127.0.0.1 " + server.getLocalPort()).getBytes(StandardCharsets.US_ASCII);
                    discovery.send(new DatagramPacket(a, a.length, probe.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Drops the open connection, as a printer switched off. */
    public void hangUp() throws IOException {
        client.close();
    }

    @Override
    public void close() throws IOException {
        server.close();
        discovery.close();
        if (client != null) client.close();
    }
}
