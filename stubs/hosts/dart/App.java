// Stand-in for the app's Dart side (test scope): see README, "Stand-ins". It starts the app as
// Android would (Robolectric builds MainActivity) and plays Dart on the engine's channels.
package dart;

import android.app.Activity;
import android.os.Looper;
import com.selrivel.pos.MainActivity;
import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

public final class App {
    /** How long a call waits for its reply. */
    public static long replyTimeoutMillis = 5000;

    public final ActivityController<? extends Activity> controller;
    public final Activity activity;
    public final FlutterEngine engine;

    private App(ActivityController<? extends Activity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.engine = engineOf(activity);
    }

    /** The app's start: MainActivity created, started and resumed. */
    public static App start() {
        return new App(Robolectric.buildActivity(MainActivity.class).setup());
    }

    public static FlutterEngine engineOf(Activity activity) {
        try {
            Method getter = FlutterFragmentActivity.class.getDeclaredMethod("getFlutterEngine");
            getter.setAccessible(true);
            return (FlutterEngine) getter.invoke(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public DartExecutor messenger() {
        return engine.getDartExecutor();
    }

    /** Runs the work posted to the main thread. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A method call on channel, answered as Dart would see it; null if no reply came in time. */
    public Reply invoke(String channel, String method, Object arguments) {
        ByteBuffer reply = sendRaw(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)));
        if (reply == null) {
            return new Reply(false, true, null, null, null, null);
        }
        if (reply == NO_REPLY) {
            return null;
        }
        return decode(reply);
    }

    static Reply decode(ByteBuffer envelope) {
        try {
            return new Reply(true, false, StandardMethodCodec.INSTANCE.decodeEnvelope(envelope), null, null, null);
        } catch (FlutterException e) {
            return new Reply(false, false, null, e.code, e.getMessage(), e.details);
        }
    }

    /** A message on a BasicMessageChannel; the decoded reply. */
    public <T> T send(String channel, T message, MessageCodec<T> codec) {
        ByteBuffer reply = sendRaw(channel, codec.encodeMessage(message));
        return reply == NO_REPLY ? null : codec.decodeMessage(reply);
    }

    private static final ByteBuffer NO_REPLY = ByteBuffer.allocate(0);

    private ByteBuffer sendRaw(String channel, ByteBuffer message) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        final boolean[] replied = new boolean[1];
        messenger().sendFromDart(channel, message, r -> {
            reply.set(r);
            replied[0] = true;
        });
        runUntil(() -> replied[0], replyTimeoutMillis);
        return replied[0] ? reply.get() : NO_REPLY;
    }

    /** Listens on an event channel: events (and error Replies) are added to the list as they come. */
    public List<Object> listen(String channel) {
        return listen(channel, null);
    }

    public List<Object> listen(String channel, Object arguments) {
        List<Object> events = new CopyOnWriteArrayList<>();
        messenger().setDartHandler(channel, (message, r) -> {
            if (message != null) {
                Reply event = decode(message);
                events.add(event.ok ? event.value : event);
            }
        });
        Reply answer = invoke(channel, "listen", arguments);
        if (answer == null || !answer.ok) {
            throw new IllegalStateException("listen on " + channel + " answered " + answer);
        }
        return events;
    }

    /** Waits (running main-thread work) until the list holds at least n items. */
    public List<Object> await(List<Object> events, int n) {
        runUntil(() -> events.size() >= n, replyTimeoutMillis);
        return events;
    }

    /** Runs main-thread work until done holds or millis pass; whether done holds. */
    public boolean runUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        boolean held;
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        idle();
        return held;
    }
}
