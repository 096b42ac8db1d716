package com.meltatia.sdk.impl;

import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.OperationResult;

/**
 * State and argument checks shared by the device classes. Every failed check throws a
 * DeviceException with one of the codes below.
 */
public abstract class AbstractDevice {
    static final int ERR_STATE = -3;
    static final int ERR_ARGUMENT = -6;
    static final int ERR_PENDING = -7;
    static final int ERR_TIMEOUT = -11;

    protected boolean isOpened;
    protected boolean isRun;
    protected boolean isWaiting;
    protected int currentID;

    /** Throws when the device is already open. */
    protected void checkOpened() throws DeviceException {
        if (isOpened) throw new DeviceException(ERR_STATE);
    }

    /** Throws when the device is not open. */
    public void checkNotOpened() throws DeviceException {
        if (!isOpened) throw new DeviceException(ERR_STATE);
    }

    protected void checkNull(Object value) throws DeviceException {
        if (value == null) throw new DeviceException(ERR_ARGUMENT);
    }

    protected void throwsExceptionByErrorResult(int result) throws DeviceException {
        throw new DeviceException(result);
    }

    /** Only the default logical ID 0 is served. */
    protected void checkDefaultID(int id) throws DeviceException {
        if (id != 0) throw new DeviceException(ERR_ARGUMENT);
    }

    /** Throws while a wait or listen is running. */
    protected void checkPending() throws DeviceException {
        if (isRun || isWaiting) throw new DeviceException(ERR_PENDING);
    }

    /** A negative timeout means no limit and becomes 0, the drivers' "wait forever". */
    protected int checkAndTransferTimeout(int timeout) throws DeviceException {
        if (timeout < -1) throw new DeviceException(ERR_ARGUMENT);
        return timeout < 0 ? 0 : timeout;
    }

    protected void checkNotRun() throws DeviceException {
        if (!isRun) throw new DeviceException(ERR_STATE);
    }

    protected void checkNotWaiting() throws DeviceException {
        if (!isWaiting) throw new DeviceException(ERR_STATE);
    }

    protected void checkTimeoutBefore(int timeout) throws DeviceException {
        if (timeout < 0) throw new DeviceException(ERR_ARGUMENT);
    }

    /** Throws the timeout error when a limited wait (t > 0 ms) lasted t or longer. */
    protected void checkTimeout(long begin, long end, int timeout) throws DeviceException {
        if (timeout > 0 && end - begin >= timeout) throw new DeviceException(ERR_TIMEOUT);
    }

    /** Ends a listen: the device is free again before the listener hears the result. */
    protected void handleResult(OperationListener listener, OperationResult result) {
        synchronized (this) {
            isWaiting = false;
            isRun = false;
        }
        listener.handleResult(result);
    }
}
