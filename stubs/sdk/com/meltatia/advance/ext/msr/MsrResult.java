package com.meltatia.advance.ext.msr;

/** Replacement of the SDK server's result holder: a result code and the value it came with. */
public class MsrResult<T> {
    private final int resultCode;
    private final T result;

    public MsrResult(int resultCode, T result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public T getResult() {
        return result;
    }
}
