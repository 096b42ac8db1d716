package payterminal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Stand-in for the payment terminal's own screen, keys, card slot, camera, Mifare reader and
 * printer (part of {@link PaymentTerminal}, not of the app), answering the PJ form and device
 * commands. A form command shows its texts (kept until the next one; ClearMessage empties the
 * screen). InputText, ShowDialog, ShowTextBox, ShowDialogForm and CameraScan take the next text,
 * button (or option) or code the user gave, waiting for one up to the request's timeout (seconds, 3
 * when not given), then answer code "3" TIMEOUT; RemoveCard waits so for the card to be taken out.
 * The user acts through {@link #devices} (script lines) or the methods below, also before the call.
 * The card slot answers "1" (in) or "0" (out); a Mifare write keeps the block's data and a read
 * answers it (zeros when never written); the printer keeps the lines it printed.
 */
public final class TerminalScreen {
    private static final long DEFAULT_TIMEOUT_SECONDS = 3;

    private final BlockingQueue<String> texts = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> buttons = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> codes = new LinkedBlockingQueue<>();
    private final Map<String, String> blocks = new ConcurrentHashMap<>();
    private final List<String> printed = new CopyOnWriteArrayList<>();
    private volatile String shown = "";
    private volatile boolean cardIn;

    TerminalScreen(PaymentTerminal terminal) {
        terminal.answer("ShowMessage", shows("title", "message"));
        terminal.answer("ShowMessageCenter", p -> {
            show(p, "title", "message");
            return reply("pinpadType", "0");
        });
        terminal.answer("ClearMessage", shows());
        terminal.answer("ShowItem", shows("title", "itemDetails"));
        terminal.answer("InputText", p -> {
            show(p, "title");
            return reply("text", await(texts, p));
        });
        terminal.answer("ShowDialog", p -> {
            show(p, "title", "buttons");
            return reply("buttonNumber", await(buttons, p));
        });
        terminal.answer("ShowTextBox", p -> {
            show(p, "title", "text", "buttons");
            return reply("buttonNumber", await(buttons, p));
        });
        terminal.answer("ShowDialogForm", p -> {
            show(p, "title", "labels");
            return reply("labelSelected", label(p, await(buttons, p)));
        });
        terminal.answer("RemoveCard", p -> {
            show(p, "title", "message");
            return reply("pinpadType", cardOut(p) ? "0" : null);
        });
        terminal.answer("CameraScan", p -> reply("barcodeData", await(codes, p)));
        terminal.answer("CardInsertDetection", p -> reply("cardInsertStatus", cardIn ? "1" : "0"));
        terminal.answer("MifareCard", p -> reply("data", mifare(p)));
        terminal.answer("Printer", p -> {
            printed.addAll(Arrays.asList(string(p, "printData").split("\n")));
            return reply(null, null);
        });
    }

    /** The script's device lines of this terminal (README, "Start"). */
    public void devices(Map<String, Consumer<String[]>> devices) {
        devices.put("terminal-input", args -> input(String.join(" ", args)));
        devices.put("terminal-button", args -> buttons.add(args[0]));
        devices.put("terminal-scan", args -> scan(args[0]));
        devices.put("terminal-card", args -> cardIn = args[0].equals("in"));
        devices.put("terminal-screen", args -> System.out.println("terminal screen: " + shown));
        devices.put("terminal-printer", args -> System.out.println("terminal printer: " + String.join(" | ", printed)));
    }

    /** The user enters text. */
    public void input(String text) {
        texts.add(text);
    }

    /** The user scans a code with the camera. */
    public void scan(String code) {
        codes.add(code);
    }

    /** What the screen shows: its texts joined by " | ". */
    public String shown() {
        return shown;
    }

    /** The lines the printer printed. */
    public List<String> printed() {
        return printed;
    }

    /** A command that shows the texts of keys and answers OK. */
    private Function<JsonObject, JsonObject> shows(String... keys) {
        return p -> {
            show(p, keys);
            return reply(null, null);
        };
    }

    /** Shows the texts of keys: a list as its items, an item as its values. */
    private void show(JsonObject p, String... keys) {
        List<String> texts = new ArrayList<>();
        for (String key : keys) {
            if (p.has(key)) {
                texts.add(text(p.get(key)));
            }
        }
        shown = String.join(" | ", texts);
    }

    private static String text(JsonElement value) {
        List<String> parts = new ArrayList<>();
        if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(item -> parts.add(text(item)));
            return String.join(", ", parts);
        }
        if (value.isJsonObject()) {
            value.getAsJsonObject().entrySet().stream().map(e -> text(e.getValue())).filter(t -> !t.isEmpty()).forEach(parts::add);
            return String.join(" ", parts);
        }
        return value.isJsonNull() ? "" : value.getAsString();
    }

    /** The next of the queue within the request's timeout; null when none came. */
    private static String await(BlockingQueue<String> queue, JsonObject p) {
        try {
            return queue.poll(timeoutSeconds(p), TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** Whether the card is out, waiting for it within the request's timeout. */
    private boolean cardOut(JsonObject p) {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(timeoutSeconds(p));
        while (cardIn && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return !cardIn;
    }

    private static long timeoutSeconds(JsonObject p) {
        String timeout = string(p, "timeout");
        return timeout.matches("\\d+") ? Long.parseLong(timeout) : DEFAULT_TIMEOUT_SECONDS;
    }

    /** The label of the option picked (button N picks option N); null when none was. */
    private static String label(JsonObject p, String button) {
        List<String> labels = new ArrayList<>();
        if (p.has("labels")) {
            p.getAsJsonArray("labels").forEach(label -> labels.add(text(label)));
        }
        int n = button == null ? 0 : Integer.parseInt(button);
        return button == null ? null : n >= 1 && n <= labels.size() ? labels.get(n - 1) : "";
    }

    /** Command "2" writes the data to the block; both answer the block's data. */
    private String mifare(JsonObject p) {
        String block = string(p, "blockNumber");
        if (string(p, "command").equals("2")) {
            blocks.put(block, string(p, "data"));
        }
        return blocks.getOrDefault(block, "00".repeat(16));
    }

    private static String string(JsonObject p, String key) {
        return p.has(key) ? text(p.get(key)) : "";
    }

    /**
     * Code "0" OK, with key set to value (none when key is null); code "3" TIMEOUT when the user
     * gave no value.
     */
    private static JsonObject reply(String key, String value) {
        boolean ok = key == null || value != null;
        JsonObject reply = PaymentTerminal.status(ok ? "0" : "3", ok ? "OK" : "TIMEOUT");
        if (ok && key != null) {
            reply.addProperty(key, value);
        }
        return reply;
    }
}
