/*
 * Exercises the device SDK's customer display, magnetic stripe reader and contactless card classes
 * under Robolectric, checking each result and each DeviceException code through their public
 * calls. The test drives the JNI interface classes through static hooks such as swipeCard and
 * presentCard. It reads their static fields, shownPng and switches, back to see what reached them.
 * Each test opens its device and closes it in a finally block, because an already open device
 * refuses a second open with -3.
 */
package com.meltatia.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.meltatia.DeviceException;
import com.meltatia.OperationResult;
import com.meltatia.POSTerminal;
import com.meltatia.card.ATR;
import com.meltatia.card.MoneyValue;
import com.meltatia.customerdisplay.CustomerDisplayDevice;
import com.meltatia.jniinterface.CustomerDisplayInterface;
import com.meltatia.jniinterface.MSRInterface;
import com.meltatia.jniinterface.RFCardReaderInterface;
import com.meltatia.msr.MSRDevice;
import com.meltatia.pinpad.KeyInfo;
import com.meltatia.sdk.card.impl.CPUOrMifareCardImpl;
import com.meltatia.sdk.customerdisplay.impl.CustomerDisplayDeviceImpl;
import com.meltatia.sdk.customerdisplay.impl.CustomerDisplayHelper;
import com.meltatia.sdk.msr.impl.MSRDeviceImpl;
import com.meltatia.sdk.msr.impl.MSROperationResultImpl;
import com.meltatia.sdk.rfcardreader.impl.RFCardReaderDeviceImpl;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdkserver.SdkServer;

import static org.robolectric.Shadows.shadowOf;

/** The device SDK's classes through their public calls, over the driver stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeltatiaSdkTest {

    /**
     * Builds a blank width-by-height ARGB bitmap and returns it as PNG bytes; the quality of 100
     * has no effect, since PNG is lossless.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Runs the call, requires it to throw DeviceException and returns that exception's code, so
     * each check compares one int; any other outcome fails the assertion.
     */
    private static int code(ThrowingRunnable call) {
        return assertThrows(DeviceException.class, call::run).getCode();
    }

    /**
     * Lets lambdas and method references that throw checked exceptions, such as display::open, be
     * passed to code().
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void customerDisplayShowsImagesAndKeepsSettings() throws Exception {
        CustomerDisplayDevice display = CustomerDisplayDeviceImpl.getInstance();
        // Before open, showing an image fails with -3, the same code a second open gives below.
        assertEquals(-3, code(() -> display.displayImageOnCustomerScreen(png(10, 10))));
        display.open();
        try {
            assertEquals(-3, code(display::open));
            // A 640 by 480 image reaches the display as 320 by 240, each side halved, as the
            // decoded shownPng shows.
            assertTrue(display.displayImageOnCustomerScreen(png(640, 480)));
            Bitmap shown = BitmapFactory.decodeByteArray(CustomerDisplayInterface.shownPng, 0, CustomerDisplayInterface.shownPng.length);
            assertEquals(320, shown.getWidth());
            assertEquals(240, shown.getHeight());
            display.keepImageOnClose(true);
            display.keepImageOnSleep(false);
            // keepImageOnClose(true) lands as 1 in slot 6 of switches, and keepImageOnSleep(false)
            // lands as 0 in slot 7.
            assertEquals(Integer.valueOf(1), CustomerDisplayInterface.switches.get(6));
            assertEquals(Integer.valueOf(0), CustomerDisplayInterface.switches.get(7));
            assertEquals(-6, code(() -> display.displayImageOnCustomerScreen((byte[]) null)));
        } finally {
            display.close();
        }
        // Clearing shownPng first makes the check below prove that writePng, called with a Context
        // and a drawable id after the display closed, sent a fresh image.
        CustomerDisplayInterface.shownPng = null;
        Context context = RuntimeEnvironment.getApplication();
        CustomerDisplayHelper.getInstance().writePng(context, android.R.drawable.ic_dialog_info);
        assertTrue(CustomerDisplayInterface.shownPng.length > 0);
    }

    @Test
    public void swipeWaitListenCancelAndTimeout() throws Exception {
        MSRDevice msr = MSRDeviceImpl.getInstance();
        msr.open();
        try {
            // Both tracks are swiped; getTrackData(1) returns the second string, and index 2,
            // which got no data, reports track error -1.
            MSRInterface.swipeCard("%B4111111111111111^DOE/J^2512?".getBytes(), ";4111111111111111=2512?".getBytes());
            MSROperationResultImpl result = (MSROperationResultImpl) msr.waitForSwipe(1000);
            assertEquals(1, result.getResultCode());
            assertArrayEquals(";4111111111111111=2512?".getBytes(), result.getMSTrackData().getTrackData(1));
            assertEquals(-1, result.getMSTrackData().getTrackError(2));

            // Capacity 2 leaves room for the swipe result and the cancel result; each poll waits
            // up to five seconds for the callback.
            BlockingQueue<OperationResult> heard = new ArrayBlockingQueue<>(2);
            msr.listenForSwipe(heard::add, 5000);
            MSRInterface.swipeCard(";5500000000000004=2601?".getBytes());
            assertEquals(1, heard.poll(5, TimeUnit.SECONDS).getResultCode());

            // The listen is over, so the device takes the next listen, which a cancel ends.
            msr.listenForSwipe(heard::add, 0);
            msr.cancelRequest();
            assertEquals(2, heard.poll(5, TimeUnit.SECONDS).getResultCode());

            // With nothing swiped, a 50 ms wait returns a result with code -4 rather than
            // throwing, while a negative timeout throws -6.
            assertEquals(-4, msr.waitForSwipe(50).getResultCode());
            assertEquals(-6, code(() -> msr.waitForSwipe(-5)));
        } finally {
            msr.close();
        }
        // After close, waitForSwipe is rejected with -3.
        assertEquals(-3, code(() -> msr.waitForSwipe(10)));
    }

    @Test
    public void encryptedSwipeThroughTheSdkServer() throws Exception {
        MSRDevice msr = MSRDeviceImpl.getInstance();
        KeyInfo key = new KeyInfo(0, 1);
        byte[] param = {1, 2, 3, 4};
        // Before POSTerminal.getInstance sets up the terminal, the encrypted open throws a
        // RuntimeException instead of a DeviceException.
        assertThrows(RuntimeException.class, () -> msr.open(0, key, 0, param, 4));
        POSTerminal.getInstance(RuntimeEnvironment.getApplication());
        SdkServer.install(36);
        // With the server installed as 36 the encrypted open fails with -253; after install(37) it
        // still fails when the last argument is 3 and succeeds with 4.
        assertEquals(-253, code(() -> offMain(() -> { msr.open(0, key, 0, param, 4); return null; })));

        SdkServer.install(37);
        assertEquals(-253, code(() -> offMain(() -> { msr.open(0, key, 0, param, 3); return null; })));
        offMain(() -> { msr.open(0, key, 0, param, 4); return null; });
        try {
            // Only the second track is swiped; the result masks the PAN to its first six and last
            // four digits, and track 0 reports error -1.
            MSRInterface.swipeCard(null, ";4111111111111111=2512?".getBytes());
            MSROperationResultImpl result = (MSROperationResultImpl) offMain(() -> msr.waitForSwipe(1000));
            assertEquals(1, result.getResultCode());
            assertEquals("411111******1111", result.getMSTrackData().getTruncatedPAN());
            assertEquals(-1, result.getMSTrackData().getTrackError(0));
        } finally {
            msr.close();
        }
    }

    /** Runs an SDK call off the main thread, as the SDK requires, while the main looper runs. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // A single worker thread runs the call off the main thread, while this thread keeps idling
        // the main looper.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            Future<T> future = thread.submit(call);
            // Idles the main looper every 5 ms, running tasks queued there, for at most 2000
            // rounds (about ten seconds) or until the call finishes; the final get then waits at
            // most one more second.
            for (int i = 0; i < 2000 && !future.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            try {
                return future.get(1, TimeUnit.SECONDS);
            } catch (java.util.concurrent.ExecutionException e) {
                // Unwraps the worker's exception so callers such as code() see the DeviceException
                // itself.
                throw (Exception) e.getCause();
            }
        } finally {
            thread.shutdown();
        }
    }

    @Test
    public void contactlessCardApduAndMifareCalls() throws Exception {
        RFCardReaderDeviceImpl reader = new RFCardReaderDeviceImpl();
        reader.open();
        // The presented bytes come back from connect as the ATR's historical bytes, and card
        // status reads 2 once connected.
        RFCardReaderInterface.presentCard(new byte[]{(byte) 0x80, 0x4F, 0x0C});
        CPUOrMifareCardImpl card = new CPUOrMifareCardImpl(new byte[]{1, 2, 3, 4}, new byte[]{8}, reader);
        try {
            ATR atr = card.connect();
            assertArrayEquals(new byte[]{(byte) 0x80, 0x4F, 0x0C}, atr.getHistoricalBytes());
            assertEquals(2, card.getCardStatus());
            byte[] select = {0x00, (byte) 0xA4, 0x04, 0x00};
            // transmit returns the sent APDU followed by status bytes 90 00, while getProtocol
            // throws -2.
            assertArrayEquals(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, (byte) 0x90, 0x00}, card.transmit(select));
            assertEquals(-2, code(card::getProtocol));

            // A six-byte key passes verifyKeyA, while a four-byte key fails verifyKeyB.
            assertTrue(card.verifyKeyA(1, new byte[6]));
            assertFalse(card.verifyKeyB(1, new byte[4]));
            // An unwritten block reads as 16 zero bytes; the 16-byte block written next reads back
            // unchanged.
            assertArrayEquals(new byte[16], card.readBlock(4, 1));
            byte[] block = "0123456789ABCDEF".getBytes();
            card.writeBlock(4, 1, block);
            assertArrayEquals(block, card.readBlock(4, 1));
            // Value trace: write 100, increase by 50, transfer, then read 150; decreasing by 500,
            // more than the 150 held, returns false.
            card.writeValue(5, 1, new MoneyValue(100));
            assertTrue(card.increaseValue(5, 1, 50));
            card.transferValue(5, 1);
            assertEquals(150, card.readValue(5, 1).getValue());
            assertFalse(card.decreaseValue(5, 1, 500));
            card.disconnect();
            // After disconnect, transmit throws -1; once the reader is closed, getID throws -3.
            assertEquals(-1, code(() -> card.transmit(select)));
        } finally {
            reader.close();
        }
        assertEquals(-3, code(card::getID));
    }
}
