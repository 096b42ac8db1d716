package com.pax.poslinksemiintegration.batch;

import com.pax.poslinkadmin.BaseTerminal;
import com.pax.poslinkadmin.ExecutionResult;

/**
 * Entry point for batch commands: closing, clearing and purging the batch, the store-and-forward
 * records and single transactions. Each method, as in Transaction, wraps its request in a new call
 * on the terminal and executes it at once.
 */
public final class Batch {
    private final BaseTerminal terminal;

    public Batch(BaseTerminal terminal) {
        this.terminal = terminal;
    }

    public ExecutionResult<BatchCloseResponse> batchClose(BatchCloseRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<ForceBatchCloseResponse> forceBatchClose(ForceBatchCloseRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<BatchClearResponse> batchClear(BatchClearRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<PurgeBatchResponse> purgeBatch(PurgeBatchRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<SafUploadResponse> safUpload(SafUploadRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DeleteSafFileResponse> deleteSafFile(DeleteSafFileRequest request) {
        return terminal.newCall(request).execute();
    }

    public ExecutionResult<DeleteTransactionResponse> deleteTransaction(DeleteTransactionRequest request) {
        return terminal.newCall(request).execute();
    }
}
