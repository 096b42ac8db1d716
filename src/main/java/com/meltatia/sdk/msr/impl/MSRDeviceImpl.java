/*
 * Drives a magnetic stripe reader through one of two back ends: the local native MSRInterface,
 * opened by open(int), or a remote device binder fetched from the SDK server, opened by the
 * five-argument open with key data. The msrDevice field picks the back end: while it is non-null,
 * close, cancel, wait and track reads go to the remote device, otherwise to MSRInterface.
 * waitForSwipe blocks the caller, and listenForSwipe runs the same waitForSwipBody on a new
 * thread; both build the outcome in the shared operationResult field. The inherited isOpened,
 * isRun and isWaiting flags, checked by base-class guards, set the call order: open, then one wait
 * at a time, with close cancelling a pending wait.
 */
package com.meltatia.sdk.msr.impl;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.meltatia.DeviceException;
import com.meltatia.OperationListener;
import com.meltatia.advance.ext.IPOSTerminalExt;
import com.meltatia.advance.ext.msr.IMsrDevice;
import com.meltatia.advance.ext.msr.MsrResult;
import com.meltatia.jniinterface.MSRInterface;
import com.meltatia.jniinterface.PINPadInterface;
import com.meltatia.msr.MSRDevice;
import com.meltatia.msr.MSROperationResult;
import com.meltatia.pinpad.KeyInfo;
import com.meltatia.sdk.helper.ServiceHelper;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.impl.POSTerminalImpl;
import com.meltatia.sdk.util.Debug;
import com.meltatia.sdk.util.Logger;
import com.meltatia.sdk.util.SystemUtil;

/**
 * The static instance is created when the class loads, so every caller of getInstance shares one
 * set of open flags, remote session and result.
 */
public class MSRDeviceImpl extends AbstractDevice implements MSRDevice {

    /**
     * Handle for singleton instance.
     */
    private static MSRDevice instance = new MSRDeviceImpl();
    /**
     * A new object is stored here at the start of each waitForSwipBody; waitForSwipe returns it
     * and the listener thread hands it to handleResult.
     */
    private MSROperationResultImpl operationResult;
    /**
     * Set only by the remote open path and cleared on close, on a failed open or when a death
     * notification closes the session; null means the local MSRInterface path.
     */
    private IMsrDevice msrDevice = null;
    private String MELTATIA_DEVICE_NAME_MSR = "com.meltatia.device.msr";

    // Use getInstance() instead of instantiating this class
    protected MSRDeviceImpl() {
    }

    /**
     * Returns the single instance of MSRDevice.
     */
    public static MSRDevice getInstance() {
        return instance;
    }

    /**
     * Opens the local reader with ID 0.
     */
    public void open() throws DeviceException {
        open(0);
    }

    /**
     * Flags are reset before the hardware is released, so the object counts as closed even if the
     * close result then leads to an exception.
     */
    public synchronized void close() throws DeviceException {
        Debug.level2("<<<<<msr close");
        checkNotOpened();

        // cancelRequest runs its guards first, so it is called while isWaiting is still true; once
        // the flags below are cleared it could not pass them.
        if (isWaiting) {
            cancelRequest();
        }

        isOpened = false;
        isRun = false;
        isWaiting = false;

        // If the remote close throws RemoteException, result stays -1 and is passed to
        // throwsExceptionByErrorResult.
        int result = -1;
        if (null != msrDevice) {
            try {
                result = msrDevice.close();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Cleared so any later open or wait falls back to the local path unless the remote
            // open runs again.
            msrDevice = null;
        } else {
            result = MSRInterface.close();
        }
        if (result < 0) {
            throwsExceptionByErrorResult(result);
        }

        Debug.level2("msr close>>>>>");
    }

    public synchronized void open(int currentID) throws DeviceException {
        Debug.level2("<<<<<msr open:" + currentID);
        checkDefaultID(currentID);
        checkOpened();
        int result = MSRInterface.open();

        if (result < 0) {
            throwsExceptionByErrorResult(result);
        } else {
            isOpened = true;
            this.currentID = currentID;
            // MSRInterface.clear() is called only after a successful open; on a negative open
            // result the flags and currentID stay unchanged.
            MSRInterface.clear();
        }
        Debug.level2("msr open>>>>>");
    }

    public static boolean isEnabledEncryptedPan() {
        // A missing property falls back to "false"; only "true" in any letter case, after
        // trimming, enables the remote path.
        String value = SystemUtil.getProperty("ro.wp.pan.enc", "false").trim();
        return ("true".equalsIgnoreCase(value));
    }

    /**
     * Error codes in this method: -252 for a null context or a missing key, -253 for an
     * unsupported system, an old or unreachable server or a failed setParam, -254 when a reader is
     * already open, and -255 for remote call failures. The main-thread check comes first because
     * the retry loop below can sleep for up to five seconds.
     */
    @Override
    public void open(int currentID, KeyInfo keyInfo, int encMode, byte[] pParam, int paramLen) throws DeviceException {
        //  检查当前是否处于主线程中
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("The exception that is thrown when an application attempts to perform a Time-consuming operation on its main thread.");
        }
        Context context = POSTerminalImpl.getAndroidContext();
        if (context == null) {
            Logger.debug("open failed! reason: context is null . (%s)", context);
            throwsExceptionByErrorResult(-252);
        }
        // The server app must report version code 37 or higher; 36 leads to -253.
        int code = SystemUtil.getAPPVersionCodeFromAPP(context, "com.meltatia.sdk.server");
        if (code < 37) {
            Logger.debug("open failed! reason: The sdkserver version is too low");
            throwsExceptionByErrorResult(-253);
        }

        // The local native reader and the remote session are not used together, so an open local
        // reader stops this open with -254.
        if (MSRInterface.isOpened()) {
            Logger.debug("open failed! reason: Other msr devices have been opened");
            throwsExceptionByErrorResult(-254);
        }
        try {

            if (!isEnabledEncryptedPan()) {
                Logger.error("open failed! reason: The System Version does not support");
                throwsExceptionByErrorResult(-253);
            }

            if (!existKey(keyInfo)) {
                Logger.error("open failed! reason: Parameter error, key does not exist");
                throwsExceptionByErrorResult(-252);
            }

            //  获取 MSR 设备 远程服务
            IBinder binder = getDevice(MELTATIA_DEVICE_NAME_MSR);
            //  服务未启动的情况
            if (null == binder) {
                //  循环尝试次数
                int tryIndex = 5;
                // Each attempt restarts the service binding, then sleeps one second before asking
                // again; an exception in one attempt is logged and the loop goes on, so five
                // failures take about five seconds before -253.
                for (int i = 0; i < tryIndex; i++) {
                    try {
                        //  等待 SDKServer API Service 初始化
                        ServiceHelper.initPOSTerminalService(context);
                        //  线程休眠1S中，等待远程服务
                        Thread.sleep(1000);
                        binder = getDevice(MELTATIA_DEVICE_NAME_MSR);
                        if (null != binder) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (null == binder) {
                    Logger.error("open failed! reason: get SdkServer api failed.");
                    throwsExceptionByErrorResult(-253);
                }
            }

            if (null != binder) {
                msrDevice = IMsrDevice.Stub.asInterface(binder);
                if (null != msrDevice) {
                    Object[] arg = new Object[1];
                    arg[0] = msrDevice.isOpened();
                    Logger.debug("msrDevice.isOpened(%s)", arg);
                    // Another client holds the remote reader; the reference is dropped so this
                    // object stays on the local path.
                    if (msrDevice.isOpened()) {
                        msrDevice = null;
                        throwsExceptionByErrorResult(-254);
                    } else {
                        // A fresh Binder token is passed to the remote open, and the binder it
                        // returns is watched for death.
                        IBinder service = msrDevice.open(new Binder());
                        arg[0] = service;
                        // The death callback closes only if msrDevice still holds this same
                        // session, so a late notification cannot close a session opened after it.
                        // It locks the instance like the synchronized methods do.
                        final IMsrDevice openedDevice = msrDevice;
                        service.linkToDeath(() -> {
                            try {
                                synchronized (MSRDeviceImpl.this) {
                                    if (msrDevice == openedDevice) {
                                        close();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, 0);
                        Logger.debug("open(%s)", arg);

                        try {
                            Logger.debug("isOpened(%s)", msrDevice.isOpened());
                            //  设置 密钥 信息
                            int result = msrDevice.setParam(keyInfo, encMode, pParam, paramLen);
                            arg[0] = result;
                            Logger.debug("open(%s)", arg);
                            //  设置 密钥 信息失败
                            if (result < 0) {
                                msrDevice.close();
                                msrDevice = null;
                                throwsExceptionByErrorResult(-253);
                            }
                        } catch (DeviceException e) {
                            throw e;
                        } catch (Exception e) {
                            e.printStackTrace();
                            msrDevice.close();
                            msrDevice = null;
                            throwsExceptionByErrorResult(-255);
                        } finally {
                            // isOpened mirrors the remote state only while a session survives; on
                            // the failure paths msrDevice is null and the flag is left unchanged.
                            if (null != msrDevice) {
                                isOpened = msrDevice.isOpened();
                            }
                        }
                    }
                } else {
                    throwsExceptionByErrorResult(-253);
                }
            }
        } catch (RemoteException e) {
            // A RemoteException from any step above, including the close calls in the inner catch,
            // ends here as -255 with the remote reference dropped.
            e.printStackTrace();
            //  抛出远程服务异常
            msrDevice = null;
            throwsExceptionByErrorResult(-255);
        }
    }

    /**
     * Opens the PIN pad only if it was closed and closes it again in finally, so an already open
     * PIN pad stays open. Only a status of exactly 1 for the master key and key ID counts as
     * present; any exception gives false.
     */
    private boolean existKey(KeyInfo keyInfo) {
        boolean exist = false;
        boolean isOpen = PINPadInterface.isOpened();
        try {
            if (!isOpen) {
                PINPadInterface.open();
            }
            if (PINPadInterface.isOpened()) {
                int result = PINPadInterface.getSkStatus(keyInfo.masterKeyID, keyInfo.keyID);
                Object[] arg = new Object[1];
                arg[0] = result;
                Logger.debug("existKey(%s)", arg);
                if (result == 1) {
                    exist = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!isOpen) {
                PINPadInterface.close();
            }
        }
        return exist;
    }

    /**
     * Returns null when the POS terminal service binder is missing or it has no device of that
     * name; a RemoteException from the lookup reaches the caller.
     */
    private IBinder getDevice(String deviceName) throws RemoteException {
        Object[] arg = new Object[1];
        IBinder service = ServiceHelper.getPOSTerminalService();
        arg[0] = service;
        Logger.debug("bindSDKServerApi(%s)", arg);
        IPOSTerminalExt posTerminalExt = null;
        if (null != service) {
            posTerminalExt = IPOSTerminalExt.Stub.asInterface(service);
        }
        if (null != posTerminalExt) {
            IBinder deviceService = posTerminalExt.getDevice(deviceName);
            if (null != deviceService) {
                return deviceService;
            }
        }
        return null;
    }

    /**
     * Not synchronized, so another thread can call it while waitForSwipe blocks, since that method
     * holds no lock during the wait. The guards need the device open, running and waiting.
     */
    public void cancelRequest() throws DeviceException {
        Debug.level2("<<<<<msr cancelRequest");
        checkNotOpened();
        checkNotRun();
        checkNotWaiting();
        if (null != msrDevice) {
            try {
                msrDevice.cancelWait();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            MSRInterface.cancelWait();
        }
        Debug.level2("msr cancelRequest>>>>>");
    }

    /**
     * Sets the flags under the lock and returns at once; the swipe result reaches the listener
     * from the new thread.
     */
    public synchronized void listenForSwipe(OperationListener listener, int timeout) throws DeviceException {
        Debug.level2("<<<<<msr listenForSwipe");
        checkNotOpened();
        checkPending();
        checkNull(listener);
        timeout = checkAndTransferTimeout(timeout);

        isRun = true;
        isWaiting = true;
        (new ListenForSwipThread(listener, timeout)).start();
        Debug.level2("msr listenForSwipe>>>>>");
    }

    public MSROperationResult waitForSwipe(int timeout) throws DeviceException {
        Debug.level2("<<<<<msr waitForSwipe");
        // The lock covers only the checks and flag changes, so close and cancelRequest can run
        // while waitForSwipBody blocks.
        synchronized (this) {
            checkNotOpened();
            checkPending();
            timeout = checkAndTransferTimeout(timeout);
            isRun = true;
            isWaiting = true;
        }
        waitForSwipBody(timeout);

        synchronized (this) {
            isWaiting = false;
            isRun = false;
        }
        Debug.level2("msr waitForSwipe>>>>>");
        return operationResult;
    }

    /**
     * Failures never leave this method: DeviceException codes are mapped by
     * dealWithDeviceException and an interrupt gives result code -1; success gives 1 with the
     * track data.
     */
    private void waitForSwipBody(int timeout) {
        Debug.level2("<<<<<msr waitForSwipBody");
        operationResult = new MSROperationResultImpl();
        try {
            checkTimeoutBefore(timeout);
            checkNotWaiting();
            waitForCard(timeout);
            // Runs after the card wait and before the tracks are read.
            resetCrossProcessPINPadCall();
            MSRTrackDataImpl trackData = getTrackData();
            operationResult.setResultCode(1);
            operationResult.setMSTrackData(trackData);
        } catch (DeviceException de) {
            dealWithDeviceException(de);
        } catch (InterruptedException ie) {
            Debug.level4(ie.getMessage());
            operationResult.setResultCode(-1);
        }
        Debug.level2("msr waitForSwipBody>>>>>");
    }

    private void waitForCard(int timeout) throws DeviceException, InterruptedException {
        Debug.level2("<<<<<msr waitForCard");
        // The wait is timed so checkTimeout can compare the elapsed time with the requested
        // timeout.
        long timeBegin = System.currentTimeMillis();
        if (null != msrDevice) {
            try {
                msrDevice.waitForSwipe(timeout);
            } catch (RemoteException e) {
                e.printStackTrace();
                throwsExceptionByErrorResult(-255);
            }
        } else {
            MSRInterface.waitForSwipe(timeout);
        }
        long timeEnd = System.currentTimeMillis();

        checkTimeout(timeBegin, timeEnd, timeout);
        // The local device reports its outcome through MSRInterface.eventID
        if (null == msrDevice && MSRInterface.eventID != MSRInterface.MSR_CARD_EVENT_FOUND_CARD) {
            if (MSRInterface.eventID == MSRInterface.MSR_CARD_EVENT_USER_CANCEL) {
                throw new DeviceException(-9);
            } else {
                throw new DeviceException(-10);
            }
        }
        Debug.level2("msr waitForCard>>>>>");
    }

    private MSRTrackDataImpl getTrackData() throws DeviceException {
        MSRTrackDataImpl trackData = new MSRTrackDataImpl();

        // A negative track error is stored as is and no data is read for that track; otherwise the
        // data is read from the active back end.
        for (int i = 0; i < MSRInterface.TRACK_COUNT; i++) {
            int error = getTrackError(i);
            if (error < 0) {
                trackData.setTrackError(i, error);
            } else {
                if (null != msrDevice) {
                    try {
                        // On the remote path the length is only logged; the data comes with
                        // getTrackData.
                        int resultCode = msrDevice.getTrackDataLength(i);
                        Object[] arg = new Object[1];
                        arg[0] = resultCode;
                        Logger.debug("getTrackDataLength(%s)", arg);
                        MsrResult<byte[]> msrResult = msrDevice.getTrackData(i);
                        Logger.debug("getTrackData(%s):%s, %s", i, msrResult.getResultCode(), msrResult == null);
                        if (msrResult.getResultCode() > 0) {
                            trackData.setTrackData(i, msrResult.getResult());
                            // Track index 1 also gets the truncated PAN from the remote reader.
                            if (i == 1) {
                                trackData.setTruncatedPAN(msrDevice.getTruncatedPAN().getResult());
                            }
                        } else {
                            trackData.setTrackError(i, -1);
                        }
                    } catch (RemoteException e) {
                        // The exception is only logged, so that track keeps neither data nor an
                        // error.
                        e.printStackTrace();
                    }
                } else {
                    // A zero length marks the track with error -1; a negative length throws
                    // through getTrackDataLength, ends the whole read and gives result code -3.
                    // The buffer is sized to exactly the reported length.
                    int trackLenth = getTrackDataLength(i);
                    if (trackLenth > 0) {
                        byte[] temp = new byte[trackLenth];
                        getTrackDataByIndex(i, temp);
                        trackData.setTrackData(i, temp);
                    } else {
                        trackData.setTrackError(i, -1);
                    }
                }
            }
        }

        return trackData;
    }

    private void getTrackDataByIndex(int index, byte[] trackData) throws DeviceException {
        int result = MSRInterface.getTrackData(index, trackData, trackData.length);
        if (result < 0) {
            throwsExceptionByErrorResult(result);
        }
    }

    private int getTrackDataLength(int index) throws DeviceException {
        int length = MSRInterface.getTrackDataLength(index);
        if (length < 0) {
            throwsExceptionByErrorResult(length);
        }
        return length;
    }

    private int getTrackError(int index) throws DeviceException {
        // Stays -1 if the remote call fails, so that track is recorded with error -1.
        int result = -1;
        if (null != msrDevice) {
            try {
                result = msrDevice.getTrackError(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            result = MSRInterface.getTrackError(index);
        }
        return result;
    }

    /**
     * Maps device codes to result codes: -11 to -4, -9 to 2, -6 to -1, and any other code to -3.
     * For example, -255 from a failed remote wait gives -3.
     */
    private void dealWithDeviceException(DeviceException de) {
        switch (de.getCode()) {
            case -11:
                operationResult.setResultCode(-4);
                break;
            case -9:
                operationResult.setResultCode(2);
                break;
            case -6:
                operationResult.setResultCode(-1);
                break;
            default:
                operationResult.setResultCode(-3);
                break;
        }
    }

    /**
     * Does nothing if the PIN pad is closed. Otherwise it reads the serial number into a 32-byte
     * buffer and closes the pad only if that read returned a positive length; it then calls open
     * in either case.
     */
    private void resetCrossProcessPINPadCall() {
        if (PINPadInterface.isOpened()) {
            byte[] serialNOBuffer = new byte[32];
            int length = PINPadInterface.getSerialNo(serialNOBuffer);
            if (length > 0) {
                PINPadInterface.close();
            }
            PINPadInterface.open();
        }
    }

    /**
     * Inner class for listen swipe running in background.
     */
    private class ListenForSwipThread extends Thread {
        int timeout;
        OperationListener listener;

        public ListenForSwipThread(OperationListener listener, int timeout) {
            this.listener = listener;
            this.timeout = timeout;
        }

        /**
         * Runs the swipe wait off the caller's thread, then passes the operationResult field to
         * the base-class handleResult on this same thread.
         */
        public void run() {
            waitForSwipBody(timeout);
            handleResult(listener, operationResult);
        }
    }

}
