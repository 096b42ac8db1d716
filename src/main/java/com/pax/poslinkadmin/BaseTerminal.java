package com.pax.poslinkadmin;

import com.pax.poslinkadmin.internal.MainPacker;
import com.pax.poslinkadmin.internal.MainUnpacker;
import com.pax.poslinkadmin.internal.POSLinkCommon;
import com.pax.poslinkadmin.internal.annotation.PackerClassName;
import com.pax.poslinkadmin.internal.util.PackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.PackResult;
import com.pax.posmodel.internal.util.BasePackUtil;
import com.pax.posproto.strategy.IJsonStrategy;
import com.pax.posproto.strategy.generate.JsonStrategy;
import com.pax.posproto.strategy.generate.PJHeader;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A terminal reached over TCP, one connection per request. Classic packets go out as
 * STX ... ETX LRC and the reply is read up to its ETX and LRC; PJ packets go out with their PJ
 * header and the reply is read as a 15-char header plus the body length it declares.
 */
public class BaseTerminal {
    private static final int STX = 0x02;
    private static final int ETX = 0x03;

    private final String host;
    private final int port;
    private final int timeout;
    private final ProtoType protoType;

    /**
     * @param timeout connect and read timeout in milliseconds
     */
    public BaseTerminal(String host, int port, int timeout, ProtoType protoType) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
        this.protoType = protoType;
    }

    public Call newCall(Request request) {
        return new Call(request);
    }

    public final class Call {
        private final Request request;

        Call(Request request) {
            this.request = request;
        }

        @SuppressWarnings("unchecked")
        public <T extends Response> ExecutionResult<T> execute() {
            PackResult packed = MainPacker.pack(request, protoType);
            if (packed.ret != 0 || packed.packList == null || packed.packList.isEmpty()) {
                return ExecutionResult.failure(packed.ret != 0 ? packed.ret : BasePackUtil.PACK_ERROR, "Request cannot be packed");
            }
            Class<?> responseClass = request.getClass().getAnnotation(PackerClassName.class).responseClass();
            if (!Response.class.isAssignableFrom(responseClass))
                throw new IllegalArgumentException("Request must name its responseClass in packerClassName annotation");

            // One strategy serves every packet of the request: it holds the upload file between packets.
            IJsonStrategy strategy = protoType == ProtoType.PJ ? JsonStrategy.getIJsonStrategy() : null;
            List<String> packets = packed.packList;
            String reply = null;
            try (Socket socket = new Socket()) {
                try {
                    socket.connect(new InetSocketAddress(host, port), timeout);
                    socket.setSoTimeout(timeout);
                } catch (IOException e) {
                    return ExecutionResult.failure(ExecutionResult.CONNECT_ERROR, "Cannot connect to " + host + ":" + port + ": " + e.getMessage());
                }
                OutputStream out = socket.getOutputStream();
                InputStream in = socket.getInputStream();
                for (int i = 0; i < packets.size(); i++) {
                    String packet = packets.get(i);
                    if (strategy != null) {
                        packet = strategy.preProcessCmd(i, packet, packets.size());
                        if (packet == null) {
                            return ExecutionResult.failure(BasePackUtil.PACK_ERROR, "Packet " + i + " cannot be prepared");
                        }
                    }
                    out.write(packet.getBytes(strategy == null ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8));
                    out.flush();
                    reply = strategy == null ? readClassic(in) : readPj(in, strategy);
                    if (reply == null) {
                        return ExecutionResult.failure(ExecutionResult.RECEIVE_ERROR, "Reply has a bad " + (strategy == null ? "LRC" : "PJ header"));
                    }
                }
            } catch (SocketTimeoutException e) {
                return ExecutionResult.failure(ExecutionResult.RECEIVE_ERROR, "No reply within " + timeout + " ms");
            } catch (EOFException e) {
                return ExecutionResult.failure(ExecutionResult.RECEIVE_ERROR, "Reply ended early");
            } catch (IOException e) {
                return ExecutionResult.failure(ExecutionResult.RECEIVE_ERROR, "Connection failed: " + e.getMessage());
            }

            String data = strategy == null ? reply : strategy.getJsonCmd(reply);
            T response = MainUnpacker.unpacker(data, (Class<T>) responseClass, protoType);
            if (response == null) {
                return ExecutionResult.failure(ExecutionResult.UNPACK_ERROR, "Reply cannot be read");
            }
            return ExecutionResult.success(response);
        }
    }

    /**
     * Sends a classic command as it is, framed STX command ETX LRC, on a connection of its own.
     *
     * @return the reply frame between STX and ETX
     * @throws IOException when the terminal cannot be reached, does not reply in time or replies
     *                     with a bad LRC
     */
    public String sendRaw(String command) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.setSoTimeout(timeout);
            socket.getOutputStream().write(PackUtil.packEndAndLrc(command).getBytes(StandardCharsets.ISO_8859_1));
            String reply = readClassic(socket.getInputStream());
            if (reply == null) {
                throw new IOException("Reply has a bad LRC");
            }
            return reply.substring(1, reply.length() - 2);
        }
    }

    /**
     * Reads one classic frame, STX up to ETX plus the LRC byte.
     *
     * @return the frame, or null when it does not start with STX or its LRC is wrong
     */
    private static String readClassic(InputStream in) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        int b;
        do {
            b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            frame.write(b);
        } while (b != ETX);
        int lrc = in.read();
        if (lrc < 0) {
            throw new EOFException();
        }
        String body = frame.toString("ISO-8859-1");
        if (body.charAt(0) != STX || POSLinkCommon.lrc(body.substring(1)) != lrc) {
            return null;
        }
        return body + (char) lrc;
    }

    /**
     * Reads one PJ packet, the header and the body length it declares.
     *
     * @return the packet, or null when its header or length is invalid
     */
    private static String readPj(InputStream in, IJsonStrategy strategy) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] header = new byte[strategy.getPJHeader().headerSize()];
        data.readFully(header);
        String head = new String(header, StandardCharsets.UTF_8);
        int length = PJHeader.getInstance().bodyLength(head);
        if (length < 0) {
            return null;
        }
        byte[] body = new byte[length];
        data.readFully(body);
        String reply = head + new String(body, StandardCharsets.UTF_8);
        return strategy.validatingResponse(reply) ? reply : null;
    }
}
