package payterminal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the semi-integrated payment terminal (a device on the network), not part of the app.
 * It listens on a free loopback port and answers each request on a connection in the framing it
 * came in: classic (STX body ETX LRC) or PJ (15-char header "PJ015" + 6-digit body length +
 * 3-digit packet number + more flag, then JSON). Replies are computed from the request: an
 * all-digit amount above zero is approved (code "0", APPROVED) with the amount, transaction type,
 * ECR reference and ext data echoed, the account masked to its last 4 digits and an auth code
 * derived from the request; a zero or empty amount is declined (code "1"); a PJ command added with
 * {@link #answer} gets its answer's reply; an unknown command gets code "2". PJ payments go into
 * the {@link Journal}; an approved one's reference number is its transaction number there. Each PJ
 * packet of a request is answered, under its own packet number: an upload's parts go to {@link #files}.
 */
public final class PaymentTerminal implements Closeable {
    private static final char STX = 0x02, ETX = 0x03, FS = 0x1c, US = 0x1f;
    private static final List<String> PJ_COMMANDS =
            Arrays.asList("DoCredit", "DoDebit", "DoEbt", "DoGift", "DoLoyalty", "DoCash", "DoCheck");

    private final ServerSocket server;
    private final Thread thread = new Thread(this::serve, "payment-terminal");
    /** The PJ commands answered beside the payments: each takes the request's properties to the reply's. */
    private final Map<String, Function<JsonObject, JsonObject>> commands = new ConcurrentHashMap<>();
    private final Journal journal;
    public final TerminalScreen screen = new TerminalScreen(this);
    /** The files uploaded to the terminal. */
    public final TerminalFiles files = new TerminalFiles();

    /** On the port the system property payterminal.port names, or a free one. */
    private PaymentTerminal() throws IOException {
        server = new ServerSocket(Integer.getInteger("payterminal.port", 0), 50, InetAddress.getLoopbackAddress());
        journal = new Journal(this);
        answer("UploadResourceFile", files::upload);
        thread.setDaemon(true);
        thread.start();
    }

    public static PaymentTerminal start() throws IOException {
        return new PaymentTerminal();
    }

    /** Answers a PJ command: properties in, the reply's properties (responseCode, responseMessage, ...) out. */
    public void answer(String command, Function<JsonObject, JsonObject> answer) {
        commands.put(command, answer);
    }

    /** Puts the host link down (true) or back up: see {@link Journal}. */
    public void offline(boolean down) {
        journal.offline = down;
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Stops listening before it returns: a connection then is refused. */
    @Override
    public void close() throws IOException {
        server.close();
        // An accept that began as the server closed keeps the port listening until a connection
        // comes; this one wakes it, and serve drops it.
        if (thread.isAlive()) {
            try (Socket wake = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            } catch (IOException refused) {
                // nothing was listening any more
            }
        }
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                if (server.isClosed()) break;
                DataInputStream in = new DataInputStream(socket.getInputStream());
                OutputStream out = socket.getOutputStream();
                int first;
                while ((first = in.read()) >= 0) {
                    byte[] reply = first == STX ? answerClassic(in) : answerPj(first, in);
                    out.write(reply);
                    out.flush();
                }
            } catch (IOException ignored) {
                // closed server or dropped connection
            }
        }
    }

    private static byte[] answerClassic(DataInputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != ETX) {
            if (b < 0) throw new IOException("frame ended before ETX");
            body.write(b);
        }
        in.read(); // LRC
        String reply = classicReply(body.toString("ISO-8859-1").split(String.valueOf(FS), -1));
        String framed = reply + ETX;
        char lrc = 0;
        for (char c : framed.toCharArray()) lrc ^= c;
        return (STX + framed + lrc).getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Request groups: [0] command, [1] version, [2] type, [3] amount, then per command the account
     * (T00-T08), check (T12, echoed back), trace and ext groups. Reply: [0] status, [1] command,
     * [2] version, [3] code, [4] message, then host, type, amount and the command's groups.
     */
    private static String classicReply(String[] f) {
        String cmd = f[0];
        int account = -1, check = -1, trace, ext;
        switch (cmd) {
            case "T00": account = 4; trace = 5; ext = 10; break;
            case "T02": case "T04": case "T06": case "T08": account = 4; trace = 5; ext = 7; break;
            case "T10": trace = 4; ext = 6; break;
            case "T12": check = 4; trace = 5; ext = 7; break;
            default: return "0" + FS + cmd + FS + "1.59" + FS + "2" + FS + "UNKNOWN COMMAND";
        }
        String replyCmd = "T" + String.format(Locale.US, "%02d", Integer.parseInt(cmd.substring(1)) + 1);
        String amount = group(f, 3, 0);
        if (!approved(amount)) {
            return "0" + FS + replyCmd + FS + "1.59" + FS + "1" + FS + "DECLINED";
        }
        String ecrRef = group(f, trace, 0);
        List<String> groups = new ArrayList<>(Arrays.asList("0", replyCmd, "1.59", "0", "APPROVED",
                "00" + US + "OK" + US + authCode(String.join(String.valueOf(FS), f)) + US + ecrRef,
                f[2], amount));
        if (account >= 0) groups.add(mask(group(f, account, 0)));
        if (check >= 0) groups.add(f[check]);
        groups.add(ecrRef + US + ecrRef);
        if (cmd.equals("T00")) groups.addAll(Arrays.asList("", "", ""));
        groups.add(ext < f.length ? f[ext] : "");
        return String.join(String.valueOf(FS), groups);
    }

    private byte[] answerPj(int first, DataInputStream in) throws IOException {
        byte[] header = new byte[15];
        header[0] = (byte) first;
        in.readFully(header, 1, 14);
        byte[] body = new byte[Integer.parseInt(new String(header, 5, 6, StandardCharsets.US_ASCII))];
        in.readFully(body);
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("request").get(0).getAsJsonObject();
        String command = request.get("command").getAsString();
        JsonObject properties = request.has("properties") ? request.getAsJsonObject("properties") : new JsonObject();
        JsonObject reply;
        String amount = string(properties, "amountInformation", "transactionAmount");
        if (commands.containsKey(command)) {
            reply = commands.get(command).apply(properties);
        } else if (!PJ_COMMANDS.contains(command)) {
            reply = status("2", "UNKNOWN COMMAND");
        } else if (!approved(amount)) {
            journal.record(command, properties, false);
            reply = status("1", "DECLINED");
        } else {
            String ecrRef = string(properties, "traceInformation", "ecrReferenceNumber");
            reply = status("0", "APPROVED");
            JsonObject host = new JsonObject();
            host.addProperty("hostResponseCode", "00");
            host.addProperty("hostResponseMessage", "OK");
            host.addProperty("authorizationCode", authCode(properties.toString()));
            host.addProperty("hostReferenceNumber", ecrRef);
            reply.add("hostInformation", host);
            if (properties.has("transactionType")) reply.add("transactionType", properties.get("transactionType"));
            JsonObject amounts = new JsonObject();
            amounts.addProperty("approvedAmount", amount);
            reply.add("amountInformation", amounts);
            String pan = string(properties, "accountInformation", "account");
            if (!pan.isEmpty()) {
                JsonObject account = new JsonObject();
                account.addProperty("account", mask(pan));
                reply.add("accountInformation", account);
            }
            JsonObject traceReply = new JsonObject();
            traceReply.addProperty("referenceNumber", journal.record(command, properties, true));
            traceReply.addProperty("ecrReferenceNumber", ecrRef);
            reply.add("traceInformation", traceReply);
        }
        JsonObject item = new JsonObject();
        item.addProperty("command", command);
        item.add("properties", reply);
        JsonObject root = new JsonObject();
        root.addProperty("version", "2.00");
        JsonArray items = new JsonArray();
        items.add(item);
        root.add("response", items);
        byte[] json = root.toString().getBytes(StandardCharsets.UTF_8);
        String head = String.format(Locale.US, "PJ015%06d%s0", json.length, new String(header, 11, 3, StandardCharsets.US_ASCII));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(json);
        return out.toByteArray();
    }

    private static boolean approved(String amount) {
        return amount.matches("\\d+") && !amount.matches("0+");
    }

    private static String group(String[] f, int index, int field) {
        if (index >= f.length) return "";
        String[] parts = f[index].split(String.valueOf(US), -1);
        return field < parts.length ? parts[field] : "";
    }

    /** A PJ reply's properties: its response code and message. */
    static JsonObject status(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", code);
        reply.addProperty("responseMessage", message);
        return reply;
    }

    static String string(JsonObject properties, String group, String key) {
        JsonElement g = properties.get(group);
        if (g == null || !g.isJsonObject() || !g.getAsJsonObject().has(key)) return "";
        return g.getAsJsonObject().get(key).getAsString();
    }

    private static String mask(String pan) {
        return pan.isEmpty() ? "" : "****" + pan.substring(Math.max(0, pan.length() - 4));
    }

    private static String authCode(String request) {
        return String.format(Locale.US, "%06d", Math.floorMod(request.hashCode(), 1000000));
    }
}
