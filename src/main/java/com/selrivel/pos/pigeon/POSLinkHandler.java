package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pax.poslinkadmin.ExecutionResult;
import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.Response;
import com.pax.poslinksemiintegration.Terminal;
import com.pax.posmodel.constant.ProtoType;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * Runs Dart's POSLink calls on the terminal that the settings name ("host" and "port", read at
 * each call): each request is read from its JSON and sent off the main thread, one at a time; the
 * result is completed on the main thread.
 */
abstract class POSLinkHandler {
    static final int TIMEOUT_MS = 120000;

    private final SharedPreferences settings;
    private final Gson gson;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    POSLinkHandler(SharedPreferences settings, Gson gson) {
        this.settings = settings;
        this.gson = gson;
    }

    /** The terminal at the "host" and "port" kept in the settings; this machine by default. */
    public static Terminal terminal(SharedPreferences settings) {
        return new Terminal(settings.getString("host", "127.0.0.1"), settings.getInt("port", 10009), TIMEOUT_MS, ProtoType.PJ);
    }

    /**
     * Reads the request, executes it on the terminal and fills the response with its reply; a
     * request that cannot be read or a call that fails (packing, connection, reply) completes with
     * an error.
     */
    <Q extends Request, S extends Response, R extends JsonResponse> void run(JsonMessage request, Class<Q> type,
            BiFunction<Terminal, Q, ExecutionResult<S>> command, R response, Consumer<R> success, Consumer<Throwable> error) {
        call(terminal -> {
            ExecutionResult<S> executed = command.apply(terminal, gson.fromJson(request.getJson(), type));
            if (!executed.isSuccessful()) {
                throw new IllegalStateException("POSLink error " + executed.code() + ": " + executed.message());
            }
            response.setResponseCode(executed.response().responseCode());
            response.setResponseMessage(executed.response().responseMessage());
            response.setJson(gson.toJson(executed.response()));
            return response;
        }, success, error);
    }

    /** Work on the terminal; what it throws completes the call with an error. */
    interface Work<R> {
        R apply(Terminal terminal) throws Exception;
    }

    /** Runs work on the terminal off the main thread, one at a time; completes on the main thread. */
    <R> void call(Work<R> work, Consumer<R> success, Consumer<Throwable> error) {
        worker.execute(() -> {
            try {
                R result = work.apply(terminal(settings));
                main.post(() -> success.accept(result));
            } catch (Exception e) {
                main.post(() -> error.accept(e));
            }
        });
    }
}
