package com.pax.poslinkadmin;

/**
 * The outcome of one call: the parsed reply, or an error code and message when packing, the
 * connection or unpacking failed. Packing errors carry the packer's own code (e.g. -998 for a
 * null request).
 */
public final class ExecutionResult<T extends Response> {
    public static final int OK = 0;
    public static final int CONNECT_ERROR = -2;
    public static final int RECEIVE_ERROR = -3;
    public static final int UNPACK_ERROR = -4;

    private final int code;
    private final String message;
    private final T response;

    private ExecutionResult(int code, String message, T response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    public static <T extends Response> ExecutionResult<T> success(T response) {
        return new ExecutionResult<>(OK, "OK", response);
    }

    public static <T extends Response> ExecutionResult<T> failure(int code, String message) {
        return new ExecutionResult<>(code, message, null);
    }

    public boolean isSuccessful() {
        return code == OK;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    /**
     * @return the parsed reply; null unless {@link #isSuccessful()}.
     */
    public T response() {
        return response;
    }
}
