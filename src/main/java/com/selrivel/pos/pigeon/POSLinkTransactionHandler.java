/*
 * Serves the pigeon payment API the way POSLinkReportHandler serves reports. Every method hands
 * POSLinkHandler's run the pigeon request, the POSLink request class, a lambda that makes a
 * Transaction for the terminal and runs the matching payment, an empty pigeon response and the
 * Result's callbacks. When setup registers this handler, the Result is one of the Reply classes in
 * POSLinkTransaction, so success or error sends the channel's map back to Dart. No state is kept
 * here.
 */
package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinksemiintegration.internal.util.POSLinkSemiGson;
import com.pax.poslinksemiintegration.transaction.DoCashRequest;
import com.pax.poslinksemiintegration.transaction.DoCheckRequest;
import com.pax.poslinksemiintegration.transaction.DoCreditRequest;
import com.pax.poslinksemiintegration.transaction.DoDebitRequest;
import com.pax.poslinksemiintegration.transaction.DoEbtRequest;
import com.pax.poslinksemiintegration.transaction.DoGiftRequest;
import com.pax.poslinksemiintegration.transaction.DoLoyaltyRequest;
import com.pax.poslinksemiintegration.transaction.Transaction;

import com.selrivel.pos.pigeon.POSLinkTransaction.*;

/** Runs Dart's POSLink payments: each through a new Transaction on the terminal. */
public class POSLinkTransactionHandler extends POSLinkHandler implements POSLinkTransactionApi {
    /**
     * Passes the settings that POSLinkSetHandler fills with host and port, and POSLinkSemiGson's
     * Gson, to the base class.
     */
    public POSLinkTransactionHandler(SharedPreferences settings) {
        super(settings, POSLinkSemiGson.getGson());
    }

    @Override
    public void doCredit(TransactionDoCreditRequest request, Result<TransactionDoCreditResponse> result) {
        // DoCreditRequest, doCredit and TransactionDoCreditResponse belong together; each payment
        // below keeps this three-way pairing, and the lambda makes a new Transaction on every
        // call.
        run(request, DoCreditRequest.class, (terminal, q) -> new Transaction(terminal).doCredit(q),
                new TransactionDoCreditResponse(), result::success, result::error);
    }

    @Override
    public void doEbt(TransactionDoEbtRequest request, Result<TransactionDoEbtResponse> result) {
        run(request, DoEbtRequest.class, (terminal, q) -> new Transaction(terminal).doEbt(q),
                new TransactionDoEbtResponse(), result::success, result::error);
    }

    @Override
    public void doDebit(TransactionDoDebitRequest request, Result<TransactionDoDebitResponse> result) {
        run(request, DoDebitRequest.class, (terminal, q) -> new Transaction(terminal).doDebit(q),
                new TransactionDoDebitResponse(), result::success, result::error);
    }

    @Override
    public void doCash(TransactionDoCashRequest request, Result<TransactionDoCashResponse> result) {
        run(request, DoCashRequest.class, (terminal, q) -> new Transaction(terminal).doCash(q),
                new TransactionDoCashResponse(), result::success, result::error);
    }

    @Override
    public void doCheck(TransactionDoCheckRequest request, Result<TransactionDoCheckResponse> result) {
        run(request, DoCheckRequest.class, (terminal, q) -> new Transaction(terminal).doCheck(q),
                new TransactionDoCheckResponse(), result::success, result::error);
    }

    @Override
    public void doLoyalty(TransactionDoLoyaltyRequest request, Result<TransactionDoLoyaltyResponse> result) {
        run(request, DoLoyaltyRequest.class, (terminal, q) -> new Transaction(terminal).doLoyalty(q),
                new TransactionDoLoyaltyResponse(), result::success, result::error);
    }

    @Override
    public void doGift(TransactionDoGiftRequest request, Result<TransactionDoGiftResponse> result) {
        // Gift is the last pairing. Adding a payment also needs its request and response classes
        // in CODEC and a channel in setup.
        run(request, DoGiftRequest.class, (terminal, q) -> new Transaction(terminal).doGift(q),
                new TransactionDoGiftResponse(), result::success, result::error);
    }
}
