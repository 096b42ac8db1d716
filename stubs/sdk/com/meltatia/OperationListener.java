package com.meltatia;

/** Replacement of the device SDK's callback for an asynchronous operation. */
public interface OperationListener {
    void handleResult(OperationResult result);
}
