/*
 * Robolectric tests that drive the "wizarpos" method channel the way the Dart side would, through
 * the App harness: `invoke` returns a Reply carrying a value, an error code with details, or a
 * not-implemented flag. Kernel calls depend on a fixed order: loadEmvKernel first, then
 * emvKernelInitialize, and only then configuration and transaction calls. `sendAsync` and `await`
 * let a test leave a blocking kernel step pending while it issues more calls. The static function
 * listener on EMVJNIInterface is shared across tests, so it is reset after each one.
 */
package com.selrivel.wizarpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meltatia.jniinterface.EMVJNIInterface;
import com.meltatia.jniinterface.IFuntionListener;

import dart.App;
import dart.Reply;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wizarposapp.PaymentApp;

/** The wizarpos channel as the app starts it, in the default flavor (no printer, no kernel events). */
@RunWith(RobolectricTestRunner.class)
public class WizarposSdkPluginTest {
    /**
     * Channel name used by every call in this class.
     */
    private static final String CH = "wizarpos";

    /**
     * The listener registered in busyDuringProcessingUntilResetAndKernelErrorClearsIt blocks on a
     * latch, so it must not stay registered for the next test.
     */
    @After
    public void tearDown() {
        EMVJNIInterface.registerFunctionListener(null);
    }

    /**
     * Builds a map from alternating keys and values, e.g. args("tag", 0x9F02) gives {tag=40706}.
     * An odd count throws at kv[i + 1], a non-String key throws ClassCastException, and a repeated
     * key keeps its last value.
     */
    static Map<String, Object> args(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /**
     * Converts text into the List<Integer> form the channel receives for byte arrays. It uses the
     * platform default charset, and the bytes are signed, so "10" becomes [49, 48] while a byte of
     * 0x80 or above turns negative.
     */
    static List<Integer> bytes(String text) {
        List<Integer> list = new ArrayList<>();
        for (byte b : text.getBytes()) list.add((int) b);
        return list;
    }

    /**
     * Loads and then initializes the kernel. Initializing before loading answers EMV_ERROR with
     * -3, as kernelLoadsAndInitializes shows.
     */
    static App startWithKernel() {
        App app = App.start();
        assertEquals(0, app.invoke(CH, "loadEmvKernel", null).value);
        assertEquals(0, app.invoke(CH, "emvKernelInitialize", null).value);
        return app;
    }

    /** Sends a call without waiting; its decoded reply (or FlutterException) lands in the reference, boxed. */
    static AtomicReference<Object[]> sendAsync(App app, String method, Object arguments) {
        AtomicReference<Object[]> reply = new AtomicReference<>();
        // The call is encoded with the standard codec and enters the plugin as if it came from
        // Dart. The callback runs whenever the plugin replies, possibly on a later looper turn.
        app.messenger().sendFromDart(CH, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), r -> {
            try {
                // decodeEnvelope throws FlutterException for an error envelope, so the exception
                // itself is stored as the reply.
                reply.set(new Object[]{StandardMethodCodec.INSTANCE.decodeEnvelope(r)});
            } catch (FlutterException e) {
                reply.set(new Object[]{e});
            }
        });
        return reply;
    }

    /**
     * Polls up to 1000 times, idling the app and sleeping 5 ms between checks, so the wait is at
     * least about 5 s. If no reply arrives, reply.get() is null and the [0] access throws
     * NullPointerException.
     */
    static Object await(App app, AtomicReference<Object[]> reply) throws InterruptedException {
        for (int i = 0; i < 1000 && reply.get() == null; i++) {
            app.idle();
            Thread.sleep(5);
        }
        return reply.get()[0];
    }

    @Test
    public void kernelLoadsAndInitializes() {
        App app = App.start();
        Reply early = app.invoke(CH, "emvKernelInitialize", null);
        // Before loadEmvKernel, initialization answers an EMV_ERROR whose details are -3.
        assertEquals("EMV_ERROR", early.code);
        assertEquals(-3, early.details);
        assertEquals(0, app.invoke(CH, "loadEmvKernel", null).value);
        assertEquals(0, app.invoke(CH, "emvKernelInitialize", null).value);
        assertEquals(true, app.invoke(CH, "testEmvKernelInitialize", null).value);
        assertEquals(true, app.invoke(CH, "checkNativeLibrary", null).value);
        // getStatus answers a map; after loading and initializing, both kernel flags are true and
        // nothing is processing.
        Map<?, ?> status = (Map<?, ?>) app.invoke(CH, "getStatus", null).value;
        assertEquals(true, status.get("isInitialized"));
        assertEquals(true, status.get("isNativeLibraryLoaded"));
        assertEquals(false, status.get("isProcessing"));
    }

    @Test
    public void kernelConfigurationAcceptsWellFormedAndRefusesBadParameters() {
        App app = App.start();
        assertEquals(0, app.invoke(CH, "loadEmvKernel", null).value);
        Reply beforeInit = app.invoke(CH, "emvSetLogLevel", args("logLevel", 1));
        // Once the kernel is loaded but not yet initialized, calls are refused with details -2.
        assertEquals(-2, beforeInit.details);
        assertEquals(0, app.invoke(CH, "emvKernelInitialize", null).value);
        assertEquals(0, app.invoke(CH, "emvSetLogLevel", args("logLevel", 1)).value);
        assertEquals(0, app.invoke(CH, "emvCapkParamAdd", args("capk", bytes("capk-1"))).value);
        assertEquals(0, app.invoke(CH, "emvAidParamAdd", args("aid", bytes("A0000000031010"))).value);
        assertEquals(0, app.invoke(CH, "emvSetKernelType", args("kernelType", 2)).value);
        assertEquals(0, app.invoke(CH, "emvTerminalParamSetTlv", args("tlv", bytes("9F1A020840"))).value);
        assertEquals(0, app.invoke(CH, "emvSetMastercardSignalAttr", args()).value);
        // The candidate list reflects the AID added above, and emvAidParamClear empties it to "".
        assertEquals("A0000000031010", app.invoke(CH, "emvGetCandidateList", null).value);
        assertEquals(0, app.invoke(CH, "emvAidParamClear", null).value);
        assertEquals("", app.invoke(CH, "emvGetCandidateList", null).value);

        // A flag value of 2 is rejected with EMV_ERROR -1. A missing argument instead gives
        // INVALID_ARGUMENT, and an unknown method gives not-implemented.
        Reply refused = app.invoke(CH, "emvSetForceOnline", args("flag", 2));
        assertEquals("EMV_ERROR", refused.code);
        assertEquals(-1, refused.details);
        assertEquals("INVALID_ARGUMENT", app.invoke(CH, "emvCapkParamAdd", args()).code);
        assertTrue(app.invoke(CH, "noSuchMethod", null).notImplemented);
    }

    @Test
    public void cardSaleRunsTheKernelAndAnswersOnlineResult() {
        App app = startWithKernel();
        assertEquals(0, app.invoke(CH, "emvTransInitialize", null).value);
        assertEquals(0, app.invoke(CH, "emvSetTransType", args("transType", 0)).value);
        // The amount is sent as twelve ASCII digits. The decimal form "10.00" is refused with -1
        // at the end of the test.
        assertEquals(0, app.invoke(CH, "emvSetTransAmount", args("amount", bytes("000000001000"))).value);
        assertEquals(0, app.invoke(CH, "emvSetOtherAmount", args("otherAmount", bytes("000000000000"))).value);
        assertEquals(0, app.invoke(CH, "emvSendSignalInitialize", null).value);
        assertEquals(0, app.invoke(CH, "emvProcessNext", null).value);
        // After one processing step, tag 0x9F02 returns the amount set above. Tag 0x8A returns the
        // response code only after emvSetOnlineResult.
        assertEquals("000000001000", app.invoke(CH, "emvGetTagData", args("tag", 0x9F02)).value);
        assertEquals(true, app.invoke(CH, "emvIsTagPresent", args("tag", 0x9F03)).value);
        assertEquals(false, app.invoke(CH, "emvIsNeedSignature", null).value);
        assertEquals(0, app.invoke(CH, "emvSetOnlinePinEntered", args("pinEntered", true)).value);
        assertEquals(0, app.invoke(CH, "emvSetOnlineResult", args("result", 1, "responseCode", "00")).value);
        assertEquals("00", app.invoke(CH, "emvGetTagData", args("tag", 0x8A)).value);
        assertEquals(-1, app.invoke(CH, "emvSetTransAmount", args("amount", bytes("10.00"))).details);
    }

    @Test
    public void busyDuringProcessingUntilResetAndKernelErrorClearsIt() throws Exception {
        App app = startWithKernel();
        // inStep tells the test that the kernel callback is running. release holds that callback,
        // and with it emvProcessNext, until the test lets it go.
        CountDownLatch inStep = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        EMVJNIInterface.registerFunctionListener(new IFuntionListener() {
            public void cardEventOccured(int cardType) {
            }

            public void emvProcessCallback(byte[] data) {
                inStep.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // Thrown only after release, so the first step completes normally. An empty step
                // arises in the second run, which sets no amount, and the Error surfaces as
                // NATIVE_ERROR.
                if (data.length == 0) throw new UnsatisfiedLinkError("kernel step missing");
            }

            public void processSignalCallBack(int signal, byte[] data, int length) {
            }
        });
        // Setting an amount makes the callback data non-empty, so this first step succeeds.
        assertEquals(0, app.invoke(CH, "emvSetTransAmount", args("amount", bytes("1"))).value);
        // Sent asynchronously because the step blocks inside the listener until release is counted
        // down.
        AtomicReference<Object[]> step = sendAsync(app, "emvProcessNext", null);
        assertTrue(inStep.await(5, TimeUnit.SECONDS));
        // While a step is running, getStatus answers the error code BUSY instead of a status map.
        assertEquals("BUSY", app.invoke(CH, "getStatus", null).code);
        // The reset is queued while the step is still blocked. Both calls then answer: the step
        // with 0 and the reset with a null result.
        AtomicReference<Object[]> reset = sendAsync(app, "resetProcessing", null);
        release.countDown();
        assertEquals(0, await(app, step));
        // The box from sendAsync distinguishes this null success from "no reply yet".
        assertNull(await(app, reset));

        // A kernel Error (no amount: the step fails) still answers and leaves the plugin free.
        assertEquals(0, app.invoke(CH, "emvTransInitialize", null).value);
        Object failed = await(app, sendAsync(app, "emvProcessNext", null));
        assertEquals("NATIVE_ERROR", ((FlutterException) failed).code);
        assertEquals(false, ((Map<?, ?>) app.invoke(CH, "getStatus", null).value).get("isProcessing"));
    }

    @Test
    public void paymentAppTransaction() {
        // Installs the payment app that the AIDL binding reaches; its presentCard supplies the
        // card used by the next sale.
        PaymentApp payment = PaymentApp.install();
        App app = App.start();
        assertEquals(true, app.invoke(CH, "bindAidlService", null).value);
        assertEquals(true, app.invoke(CH, "isAidlServiceAvailable", null).value);
        payment.presentCard("4111111111111234");
        Map<?, ?> response = (Map<?, ?>) app.invoke(CH, "executeAidlTransaction",
                args("request", args("transType", "SALE", "transAmount", "1000", "transIndexCode", "T-1"))).value;
        assertEquals("00", response.get("respCode"));
        assertEquals("1000", response.get("transAmount"));
        assertEquals("840", response.get("currencyCode"));
        // Only the last four digits remain: the 16-digit PAN becomes 12 asterisks followed by
        // 1234.
        assertEquals("************1234", response.get("cardNum"));
        assertEquals(12, ((String) response.get("rrn")).length());
        // The response map carries 35 entries, including a 12-character rrn.
        assertEquals(35, response.size());
        assertEquals(true, ((Map<?, ?>) app.invoke(CH, "getAidlServiceStatus", null).value).get("isBound"));
        assertTrue(app.invoke(CH, "unbindAidlService", null).ok);
        assertEquals(false, app.invoke(CH, "isAidlServiceAvailable", null).value);
        // After unbinding, a transaction answers AIDL_ERROR instead of reaching the payment app.
        assertEquals("AIDL_ERROR", app.invoke(CH, "executeAidlTransaction", args("request", args())).code);
    }

    @Test
    public void cancelReachesAPaymentInFlight() throws Exception {
        PaymentApp.install();
        App app = App.start();
        assertEquals(true, app.invoke(CH, "bindAidlService", null).value);
        // The sale is left pending because no card is presented.
        AtomicReference<Object[]> sale = sendAsync(app, "executeAidlTransaction",
                args("request", args("transAmount", "500")));
        boolean cancelled = false;
        // A cancel may arrive before the sale has reached the payment app and then answers false,
        // so it is retried up to 100 times.
        for (int i = 0; i < 100 && !cancelled; i++) {
            cancelled = (Boolean) app.invoke(CH, "cancelAidlTransaction", null).value;
        }
        assertTrue(cancelled);
        // A cancelled sale still answers, with response code "17".
        assertEquals("17", ((Map<?, ?>) await(app, sale)).get("respCode"));
    }

    @Test
    public void failedBindAnswersAidlError() {
        // Robolectric is told to refuse binding for the payment app's action, so bindAidlService
        // answers AIDL_ERROR.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(PaymentApp.ACTION);
        App app = App.start();
        assertEquals("AIDL_ERROR", app.invoke(CH, "bindAidlService", null).code);
        // With nothing bound, a cancel answers false rather than an error.
        assertEquals(false, app.invoke(CH, "cancelAidlTransaction", null).value);
    }
}
