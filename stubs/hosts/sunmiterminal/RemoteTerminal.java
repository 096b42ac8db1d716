// Stand-in for the remote payment terminal the Sunmi payment SDK reaches in remote (Wi-Fi) mode
// (test scope): a server on a loopback port that serves one connection at a time, reading one JSON
// request a line and writing back its reply line, answered by the SDK replacement's
// PaymentTerminal (the same code that plays the payment app in local mode) with a journal of its own.
package sunmiterminal;

import com.sunmi.payment.l3andremoteroutersdk.PaymentTerminal;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class RemoteTerminal implements Closeable {
  private final ServerSocket server;
  private final PaymentTerminal terminal = new PaymentTerminal();
  private volatile Socket link;

  /** Listens on the loopback port (0: any free one). */
  public RemoteTerminal(int port) throws IOException {
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread thread = new Thread(this::serve, "sunmi-remote-terminal");
    thread.setDaemon(true);
    thread.start();
  }

  public int port() {
    return server.getLocalPort();
  }

  /** Stops listening and closes the connection being served. */
  @Override
  public void close() throws IOException {
    server.close();
    Socket s = link;
    if (s != null) s.close();
  }

  private void serve() {
    while (!server.isClosed()) {
      try (Socket s = server.accept()) {
        link = s;
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = s.getOutputStream();
        for (String line; (line = in.readLine()) != null; ) {
          out.write((terminal.answerLine(line) + "\n").getBytes(StandardCharsets.UTF_8));
        }
      } catch (IOException ignored) {
      }
    }
  }
}
