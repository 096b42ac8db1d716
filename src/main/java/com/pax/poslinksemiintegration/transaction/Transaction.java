/*
 * Gives one typed entry point per payment kind: each method passes its request to the shared
 * terminal's newCall and runs it with execute, so the returned ExecutionResult is typed to the
 * matching response.
 */
package com.pax.poslinksemiintegration.transaction;

import com.pax.poslinkadmin.BaseTerminal;
import com.pax.poslinkadmin.ExecutionResult;

public final class Transaction {
    private final BaseTerminal terminal;

    /**
     * The terminal is kept as given and shared by all calls; a null terminal fails with a
     * NullPointerException only at the first transaction call.
     */
    public Transaction(BaseTerminal terminal) {
        this.terminal = terminal;
    }

    public ExecutionResult<DoCashResponse> doCash(DoCashRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DoCheckResponse> doCheck(DoCheckRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DoCreditResponse> doCredit(DoCreditRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DoDebitResponse> doDebit(DoDebitRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DoEbtResponse> doEbt(DoEbtRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DoGiftResponse> doGift(DoGiftRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DoLoyaltyResponse> doLoyalty(DoLoyaltyRequest request) {
        return terminal.newCall(request).execute();
    }
}
