package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pax.poslinkadmin.ExecutionResult;
import com.pax.poslinkadmin.Request;
import com.pax.poslinkadmin.Response;
import com.pax.poslinksemiintegration.Terminal;
import com.pax.poslinksemiintegration.internal.util.POSLinkSemiGson;
import com.pax.poslinksemiintegration.transaction.DoCashRequest;
import com.pax.poslinksemiintegration.transaction.DoCheckRequest;
import com.pax.poslinksemiintegration.transaction.DoCreditRequest;
import com.pax.poslinksemiintegration.transaction.DoDebitRequest;
import com.pax.poslinksemiintegration.transaction.DoEbtRequest;
import com.pax.poslinksemiintegration.transaction.DoGiftRequest;
import com.pax.poslinksemiintegration.transaction.DoLoyaltyRequest;
import com.pax.poslinksemiintegration.transaction.Transaction;
import com.pax.posmodel.constant.ProtoType;

import com.selrivel.pos.pigeon.POSLinkTransaction.*;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

/**
 * Runs Dart's POSLink payments on the terminal: each request is read from its JSON and sent
 * through a new Transaction off the main thread, one at a time; the result is completed on the
 * main thread.
 */
public class POSLinkTransactionHandler implements POSLinkTransactionApi {
    static final int TIMEOUT_MS = 120000;

    private final Terminal terminal;
    private final Gson gson = POSLinkSemiGson.getGson();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public POSLinkTransactionHandler(Terminal terminal) {
        this.terminal = terminal;
    }

    /** The terminal at the "host" and "port" kept in the settings; this machine by default. */
    public static Terminal terminal(SharedPreferences settings) {
        return new Terminal(settings.getString("host", "127.0.0.1"), settings.getInt("port", 10009), TIMEOUT_MS, ProtoType.PJ);
    }

    @Override
    public void doCredit(TransactionDoCreditRequest request, Result<TransactionDoCreditResponse> result) {
        run(request, DoCreditRequest.class, Transaction::doCredit, new TransactionDoCreditResponse(), result);
    }

    @Override
    public void doEbt(TransactionDoEbtRequest request, Result<TransactionDoEbtResponse> result) {
        run(request, DoEbtRequest.class, Transaction::doEbt, new TransactionDoEbtResponse(), result);
    }

    @Override
    public void doDebit(TransactionDoDebitRequest request, Result<TransactionDoDebitResponse> result) {
        run(request, DoDebitRequest.class, Transaction::doDebit, new TransactionDoDebitResponse(), result);
    }

    @Override
    public void doCash(TransactionDoCashRequest request, Result<TransactionDoCashResponse> result) {
        run(request, DoCashRequest.class, Transaction::doCash, new TransactionDoCashResponse(), result);
    }

    @Override
    public void doCheck(TransactionDoCheckRequest request, Result<TransactionDoCheckResponse> result) {
        run(request, DoCheckRequest.class, Transaction::doCheck, new TransactionDoCheckResponse(), result);
    }

    @Override
    public void doLoyalty(TransactionDoLoyaltyRequest request, Result<TransactionDoLoyaltyResponse> result) {
        run(request, DoLoyaltyRequest.class, Transaction::doLoyalty, new TransactionDoLoyaltyResponse(), result);
    }

    @Override
    public void doGift(TransactionDoGiftRequest request, Result<TransactionDoGiftResponse> result) {
        run(request, DoGiftRequest.class, Transaction::doGift, new TransactionDoGiftResponse(), result);
    }

    /**
     * Reads the request, executes it and fills the response with the terminal's reply; a request
     * that cannot be read or a call that fails (packing, connection, reply) completes with an error.
     */
    private <Q extends Request, S extends Response, R extends JsonResponse> void run(JsonMessage request, Class<Q> type,
            BiFunction<Transaction, Q, ExecutionResult<S>> command, R response, Result<R> result) {
        worker.execute(() -> {
            try {
                ExecutionResult<S> executed = command.apply(new Transaction(terminal), gson.fromJson(request.getJson(), type));
                if (!executed.isSuccessful()) {
                    throw new IllegalStateException("POSLink error " + executed.code() + ": " + executed.message());
                }
                response.setResponseCode(executed.response().responseCode());
                response.setResponseMessage(executed.response().responseMessage());
                response.setJson(gson.toJson(executed.response()));
                main.post(() -> result.success(response));
            } catch (RuntimeException e) {
                main.post(() -> result.error(e));
            }
        });
    }
}
