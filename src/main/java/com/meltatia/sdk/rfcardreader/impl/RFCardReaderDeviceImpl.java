/*
 * Wraps the contact-less reader driver behind the state checks of AbstractDevice. open and close
 * are synchronized and flip isOpened, and every card call first requires the reader to be open.
 * Calls that read bytes allocate a buffer, let the driver fill it and return a copy cut to the
 * driver's result, which serves as the byte count. check turns any negative result into a
 * DeviceException with that code.
 */
package com.meltatia.sdk.rfcardreader.impl;

import com.meltatia.DeviceException;
import com.meltatia.card.MoneyValue;
import com.meltatia.jniinterface.RFCardReaderInterface;
import com.meltatia.sdk.impl.AbstractDevice;
import com.meltatia.sdk.util.Debug;

import java.util.Arrays;

/**
 * The contact-less card reader. Every card call needs the reader open and raises a negative
 * driver result as a DeviceException; the boolean calls answer false instead.
 */
public class RFCardReaderDeviceImpl extends AbstractDevice {
    /**
     * Extra bytes that transmit buffers reserve beyond the command length for the reply.
     */
    private static final int MAX_RESPONSE = 258;

    public synchronized void open() throws DeviceException {
        Debug.debug("<<<<<RFCardReaderDeviceImpl open");
        // checkOpened throws when the reader is already open, so a second open fails with the
        // state error before the driver is called.
        checkOpened();
        check(RFCardReaderInterface.open());
        // Set only after the driver succeeds, so a failed open leaves the reader closed.
        isOpened = true;
    }

    public synchronized void close() throws DeviceException {
        Debug.debug("<<<<<RFCardReaderDeviceImpl close");
        checkNotOpened();
        // Cleared before the driver call, so the reader counts as closed even when the driver's
        // close fails and throws.
        isOpened = false;
        check(RFCardReaderInterface.close());
    }

    public byte[] attach() throws DeviceException {
        checkNotOpened();
        byte[] atr = new byte[32];
        return Arrays.copyOf(atr, check(RFCardReaderInterface.attach(atr)));
    }

    public void detach() throws DeviceException {
        checkNotOpened();
        check(RFCardReaderInterface.detach());
    }

    public int getCardStatus() throws DeviceException {
        checkNotOpened();
        return check(RFCardReaderInterface.getCardStatus());
    }

    public int detectCardStatus() throws DeviceException {
        return getCardStatus();
    }

    public boolean verify(int keyType, int sector, byte[] key) throws DeviceException {
        checkNotOpened();
        checkNull(key);
        // A negative driver result becomes false rather than an exception; a null key still throws
        // the argument error first.
        return RFCardReaderInterface.verify(keyType, sector, key, key.length) >= 0;
    }

    public byte[] readBlock(int block, int sector) throws DeviceException {
        checkNotOpened();
        byte[] buffer = new byte[RFCardReaderInterface.BLOCK_SIZE];
        // The driver takes the sector before the block, the reverse of this method's parameter
        // order; the other block and value calls swap them the same way.
        return Arrays.copyOf(buffer, check(RFCardReaderInterface.readBlock(sector, block, buffer)));
    }

    public void writeBlock(int block, int sector, byte[] data) throws DeviceException {
        checkNotOpened();
        checkNull(data);
        check(RFCardReaderInterface.writeBlock(sector, block, data, data.length));
    }

    public MoneyValue readValue(int block, int sector) throws DeviceException {
        checkNotOpened();
        int[] value = new int[1];
        check(RFCardReaderInterface.readValue(sector, block, value));
        return new MoneyValue(value[0]);
    }

    public void writeValue(int block, int sector, MoneyValue value) throws DeviceException {
        checkNotOpened();
        checkNull(value);
        check(RFCardReaderInterface.writeValue(sector, block, value.getValue()));
    }

    public boolean increaseValue(int block, int sector, int value) throws DeviceException {
        checkNotOpened();
        return RFCardReaderInterface.increaseValue(sector, block, value) >= 0;
    }

    public boolean decreaseValue(int block, int sector, int value) throws DeviceException {
        checkNotOpened();
        return RFCardReaderInterface.decreaseValue(sector, block, value) >= 0;
    }

    public void restoreValue(int block, int sector) throws DeviceException {
        checkNotOpened();
        check(RFCardReaderInterface.restoreValue(sector, block));
    }

    public void transferValue(int block, int sector) throws DeviceException {
        checkNotOpened();
        check(RFCardReaderInterface.transferValue(sector, block));
    }

    public byte[] transmit(byte[] command) throws DeviceException {
        checkNotOpened();
        checkNull(command);
        // A 5-byte command gets a 263-byte buffer, and the returned copy is cut to the length the
        // driver reports.
        byte[] response = new byte[command.length + MAX_RESPONSE];
        return Arrays.copyOf(response, check(RFCardReaderInterface.transmit(command, command.length, response)));
    }

    /** Sends the frame that starts at offset in command, below the APDU layer. */
    public byte[] transmit_level3(byte[] command, int offset) throws DeviceException {
        checkNotOpened();
        checkNull(command);
        // An offset equal to command.length passes and sends an empty frame; any offset outside 0
        // to length throws the argument error.
        if (offset < 0 || offset > command.length) throwsExceptionByErrorResult(-6);
        byte[] frame = Arrays.copyOfRange(command, offset, command.length);
        byte[] response = new byte[frame.length + MAX_RESPONSE];
        return Arrays.copyOf(response, check(RFCardReaderInterface.transmitLevel3(frame, frame.length, response)));
    }

    /**
     * Non-negative results come back unchanged so callers can use them as lengths.
     */
    private int check(int result) throws DeviceException {
        if (result < 0) throwsExceptionByErrorResult(result);
        return result;
    }
}
