// Stand-in for the app's Dart side (test scope): see README, "Stand-ins" and "Start".
// Boots the app as Android would (Robolectric builds MainActivity) and plays Dart from a script:
//   CHANNEL METHOD [JSON arguments]   a method call; prints its reply
//   listen CHANNEL [JSON arguments]   listens on an event channel; its events print as they come
//   message CHANNEL JSON              a message on a pigeon (BasicMessageChannel) channel; a
//                                     pigeon class is written {"#": TAG, "value": FIELDS}
//   device NAME [ARGS...]             makes a stand-in device act (a card, a swipe, a scan, ...)
//   wait MILLIS                       lets the app run (posted work, events) for a while
// Byte arrays are written as "b64:<base64>" strings. Lines starting with # are skipped.
// After each line the activities of the app's own that it started open, as Android would open
// them, and those that finished close; each prints a line.
package dart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import printer.UsbPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinter.Connection.class)
public class Script {
    /** Actions of the stand-in devices, by name, for "device" lines. Hosts add theirs in setUp. */
    public static final Map<String, Consumer<String[]>> DEVICES = new HashMap<>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("script", args[0]);
        Result result = new JUnitCore().run(Script.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("script")));
        Hosts.setUp();
        App app = App.start();
        Hosts.startedApp = app;
        run(app, lines, System.out);
    }

    /** Runs the lines against a started app, printing each reply, error and event, one a line. */
    public static void run(App app, List<String> lines, PrintStream out) throws Exception {
        Map<String, List<Object>> streams = new LinkedHashMap<>();
        Map<String, Integer> printed = new HashMap<>();
        List<String> replies = new CopyOnWriteArrayList<>();
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        int shown = 0;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 3);
            if (parts[0].equals("listen")) {
                streams.put(parts[1], app.listen(parts[1], parts.length > 2 ? json(parts[2]) : null));
            } else if (parts[0].equals("wait")) {
                app.runUntil(() -> false, Long.parseLong(parts[1]));
            } else if (parts[0].equals("device")) {
                Consumer<String[]> device = DEVICES.get(parts[1]);
                if (device == null) {
                    out.println("no device " + parts[1]);
                } else {
                    device.accept(parts.length > 2 ? parts[2].split("\\s+") : new String[0]);
                }
            } else if (parts[0].equals("message")) {
                Object reply = app.send(parts[1], parts.length > 2 ? json(parts[2]) : null, new PigeonCodec());
                out.println(parts[1] + " -> " + show(reply));
            } else {
                // A call may answer later (a payment waits for its app): its reply prints when it comes.
                String call = parts[0] + " " + parts[1] + " -> ";
                int before = replies.size();
                app.messenger().sendFromDart(parts[0], StandardMethodCodec.INSTANCE.encodeMethodCall(
                        new MethodCall(parts[1], parts.length > 2 ? json(parts[2]) : null)),
                        r -> replies.add(call + (r == null ? "notImplemented" : App.decode(r))));
                app.runUntil(() -> replies.size() > before, App.replyTimeoutMillis);
            }
            app.idle();
            for (; shown < replies.size(); shown++) {
                out.println(replies.get(shown));
            }
            launch(app, opened, out);
            for (Map.Entry<String, List<Object>> stream : streams.entrySet()) {
                List<Object> events = stream.getValue();
                for (int i = printed.getOrDefault(stream.getKey(), 0); i < events.size(); i++) {
                    out.println("event " + stream.getKey() + ": " + show(events.get(i)));
                }
                printed.put(stream.getKey(), events.size());
            }
        }
    }

    /**
     * Opens, as Android would, the app's own activities it has just started, on the display their
     * options name (another app's activity stays for its device line); closes those that finished.
     */
    private static void launch(App app, List<ActivityController<? extends Activity>> opened, PrintStream out)
            throws ClassNotFoundException {
        ShadowActivity shadow = shadowOf(app.activity);
        for (Intent intent; (intent = shadow.peekNextStartedActivity()) != null && intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(app.activity.getPackageName()); ) {
            shadow.getNextStartedActivity();
            ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
            Bundle options = started != null && started.intent == intent ? shadow.getNextStartedActivityForResult().options : null;
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent, options).setup();
            opened.add(controller);
            out.println("activity " + controller.get().getClass().getSimpleName() + " opened on display "
                    + controller.get().getDisplay().getDisplayId());
        }
        for (Iterator<ActivityController<? extends Activity>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
                out.println("activity " + controller.get().getClass().getSimpleName() + " finished");
            }
        }
    }

    /** JSON text to what Flutter's codec carries: maps, lists, strings, numbers, booleans, null. */
    static Object json(String text) throws Exception {
        return plain(new JSONTokener(text).nextValue());
    }

    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject && ((JSONObject) value).has("#")) {
            JSONObject object = (JSONObject) value;
            return new Tagged(object.getInt("#"), plain(object.get("value")));
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof String && ((String) value).startsWith("b64:")) {
            return Base64.decode(((String) value).substring(4), Base64.NO_WRAP);
        }
        return value;
    }

    static String show(Object value) {
        if (value instanceof byte[]) {
            return "b64:" + Base64.encodeToString((byte[]) value, Base64.NO_WRAP);
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                sb.append(sb.length() > 1 ? ", " : "").append(show(String.valueOf(e.getKey())))
                        .append(": ").append(show(e.getValue()));
            }
            return sb.append("}").toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object o : (List<?>) value) {
                sb.append(sb.length() > 1 ? ", " : "").append(show(o));
            }
            return sb.append("]").toString();
        }
        return String.valueOf(value);
    }

    /** A pigeon class written as {"#": TAG, "value": FIELDS} in a script. */
    static final class Tagged {
        final int tag;
        final Object value;

        Tagged(int tag, Object value) {
            this.tag = tag;
            this.value = value;
        }
    }

    /** Pigeon's codecs write a class as a tag of 128 or more followed by its fields. */
    public static final class PigeonCodec extends StandardMessageCodec {
        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            return (type & 0xff) >= 128 ? readValue(buffer) : super.readValueOfType(type, buffer);
        }

        @Override
        protected void writeValue(java.io.ByteArrayOutputStream stream, Object value) {
            if (value instanceof Tagged) {
                stream.write(((Tagged) value).tag);
                writeValue(stream, ((Tagged) value).value);
            } else {
                super.writeValue(stream, value);
            }
        }
    }
}
