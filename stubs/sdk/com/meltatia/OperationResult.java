package com.meltatia;

/** Replacement of the device SDK's result of an asynchronous operation. */
public interface OperationResult {
    int getResultCode();
}
