package com.selrivel.valor_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Presentation;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.valor.terminal.CardReader;
import com.valor.terminal.PinPad;
import com.valor.terminal.Printer;
import dart.App;
import dart.Reply;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

/** The valor plugin as the app starts it in the valor build, played through its channels. */
@RunWith(RobolectricTestRunner.class)
public class ValorPluginValorFlavorTest {
    private static final String CHANNEL = "valor_plugin";
    private App app;

    @Before
    public void start() {
        app = App.start();
    }

    @After
    public void stop() {
        // Glide keeps a process-wide instance; tearing it down after each test keeps one test's
        // image loads from carrying into the next.
        Glide.tearDown();
    }

    private Reply call(String method, Object arguments) {
        return app.invoke(CHANNEL, method, arguments);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * The 1250 amount shows as $12.50 on the card screens, so amounts are in cents; only the card
     * read timeout varies between tests.
     */
    private static Map<String, Object> cardRead(int timeoutSeconds) {
        return map("amount", 1250, "processorIndex", 0, "tranMode", 1, "tranCode", 1, "pinByPass", 0,
                "disablePin", 1, "cashBackAmount", 0, "pinKeyIndex", 0, "pinRequired", 0,
                "cardReadTimeout", timeoutSeconds);
    }

    /**
     * The STAN and RRN are fixed, so the host's reply echoes R17 and builds the transaction id
     * from the EPI and 17.
     */
    private static Map<String, Object> txn(String epi, int amount, int tranCode, int offline) {
        return map("epiId", epi, "amount", amount, "tranCode", tranCode, "txnServerIP", "127.0.0.1",
                "txnServerPort", 9000, "stanNo", "17", "rrn", "R17", "isOfflineTxn", offline);
    }

    /**
     * Holds the host address alone, for calls that add an epiId themselves or that must fail
     * without one.
     */
    private static final Map<String, Object> HOST = map("txnServerIP", "127.0.0.1", "txnServerPort", 9000);

    /** Sends a call without waiting; its reply (or error code) lands in the list. */
    private static List<Object> send(FlutterEngine engine, String method, Object arguments) {
        // Uses a thread-safe list, since the reply callback may add to it while the test polls it
        // through app.await.
        List<Object> replies = new CopyOnWriteArrayList<>();
        engine.getDartExecutor().sendFromDart(CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
                    try {
                        replies.add(StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
                    } catch (FlutterException e) {
                        // An error reply is kept as code and message joined by a space, which
                        // tests compare as one string.
                        replies.add(e.code + " " + e.getMessage());
                    }
                });
        return replies;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startsTheSdkServiceConfigAndInit() {
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion", null).value);
        assertEquals("SDK service connected", call("startSdkService", null).value);
        assertEquals("Configuration loaded", call("loadConfig", null).value);
        assertEquals("SDK Initialized Successfully", call("initializeSdk", map("giftCardType", 0)).value);
    }

    @Test
    public void cardReadShowsTheScreensAndWaitsForACard() throws InterruptedException {
        List<Object> read = send(app.engine, "startTransaction", cardRead(10));
        Dialog screens = ShadowDialog.getLatestDialog();
        ImageView animation = screens.findViewById(R.id.iv_animation);
        // Glide loads the animation asynchronously, so the loop idles the app for up to five
        // seconds until the drawable appears.
        for (long end = System.currentTimeMillis() + 5000; animation.getDrawable() == null
                && System.currentTimeMillis() < end; Thread.sleep(5)) {
            app.idle();
        }
        assertTrue(animation.getDrawable() instanceof GifDrawable);
        assertEquals("$12.50", text(screens, R.id.tv_merchant_amount));
        assertEquals("Tap, Insert or Swipe a card", text(screens, R.id.tv_transaction_status));
        assertEquals("$12.50", text(screens, R.id.tv_amount));
        assertEquals("Sale", text(screens, R.id.tv_transaction_type));
        // The read is still waiting for a card, so no reply has arrived yet.
        assertTrue(read.isEmpty());

        CardReader.present("4111111111111111");
        Map<?, ?> card = (Map<?, ?>) app.await(read, 1).get(0);
        // Only the last four digits of the PAN stay unmasked, both in maskedPan and in the default
        // response JSON, and the screens close once the card is read.
        assertEquals("************1111", card.get("maskedPan"));
        assertTrue(((String) card.get("trandefaultResponseJson")).contains("************1111"));
        assertFalse(screens.isShowing());
    }

    @Test
    public void cancelEndsAPendingCardRead() {
        // A 30-second timeout keeps the read pending long enough for the cancel to reach it.
        List<Object> read = send(app.engine, "startTransaction", cardRead(30));
        app.idle();
        assertTrue(read.isEmpty());
        assertEquals("Transaction cancelled successfully", call("cancelTransaction", null).value);
        // The cancelled read fails with STARTTRAN_ERROR and this message, which send records as
        // one string.
        assertEquals("STARTTRAN_ERROR Card read cancelled", app.await(read, 1).get(0));
    }

    @Test
    public void cardReadTimesOutWithoutACard() {
        // With a one-second timeout and no card presented, the blocking call ends in an error
        // instead of card data.
        Reply reply = call("startTransaction", cardRead(1));
        assertEquals("STARTTRAN_ERROR", reply.code);
        assertEquals("Card read timed out", reply.message);
    }

    @Test
    public void onlinePinGivesTheFormat0BlockOfTheEnteredPin() {
        PinPad.enter("1234");
        // Format 0 XORs the PIN field 041234FFFFFFFFFF with the PAN field 0000111111111111, the
        // twelve rightmost PAN digits without the check digit, which gives 041225EEEEEEEEEE.
        assertEquals("041225EEEEEEEEEE", call("getOnlinePin", map("pan", "4111111111111111")).value);
        // Without a PAN there is nothing to build the block from, so the call is refused.
        assertEquals("PINBLOCK_ERROR", call("getOnlinePin", null).code);
    }

    @Test
    public void transactionIsApprovedAndEchoedByTheHost() throws Exception {
        Map<?, ?> reply = (Map<?, ?>) call("performTransaction", txn("EPI-SALE", 1250, 1, 0)).value;
        JSONObject answer = new JSONObject((String) reply.get("txnResponse"));
        assertEquals("00", answer.getString("responseCode"));
        // The 1250 amount comes back as the decimal string 12.50, and the id joins the EPI with
        // the request's STAN.
        assertEquals("12.50", answer.getString("tranAmount"));
        assertEquals("R17", answer.getString("rrn"));
        assertEquals("EPI-SALE-17", answer.getString("txnId"));
    }

    @Test
    public void hostDeclinesOrCannotBeReached() {
        // This EPI with amount 0 is declined, and the host's code and text become the error
        // message.
        Reply declined = call("performTransaction", txn("EPI-DECLINE", 0, 1, 0));
        assertEquals("TRANSACTION_ERROR", declined.code);
        assertEquals("05 DECLINED", declined.message);
        // Without txnServerIP and txnServerPort the host cannot be reached, and the error message
        // ends with unreachable.
        Reply unreachable = call("performTransaction", map("epiId", "EPI-DECLINE", "amount", 100));
        assertEquals("TRANSACTION_ERROR", unreachable.code);
        assertTrue(unreachable.message.endsWith("unreachable"));
        assertEquals("TRANSACTION_ERROR", call("settlement", map("epiId", "EPI-DECLINE")).code);
        // The reserved .invalid top-level domain never resolves, so fetching the EPI fails.
        assertEquals("GET_EPI_FAILED", call("getEPI",
                map("serialNo", "SN1", "isvKey", "K1", "requestUrl", "https://provisioning.invalid/epi")).code);
    }

    @Test
    public void fetchAndSettlementAnswerForTheirEpi() throws Exception {
        // Transaction code 1 counts as a sale and code 5 as a refund for this EPI, so 12.50 minus
        // 2.50 gives the 10.00 net amount checked below.
        call("performTransaction", txn("EPI-BATCH", 1250, 1, 0));
        call("performTransaction", txn("EPI-BATCH", 250, 5, 0));
        Map<String, Object> request = new HashMap<>(HOST);
        request.put("epiId", "EPI-BATCH");
        // Both transactions of the EPI are listed; the same request without epiId fails at the
        // end.
        assertEquals(2, new JSONArray((String) call("fetchPerformTxn", request).value).length());

        JSONObject summary = new JSONObject((String) call("settlement", request).value);
        assertEquals(1, summary.getInt("saleCount"));
        assertEquals(1, summary.getInt("refundCount"));
        assertEquals("10.00", summary.getString("netAmount"));
        assertEquals(2, summary.getInt("newbatch"));
        assertEquals("TRANSACTION_ERROR", call("fetchPerformTxn", HOST).code);
    }

    @Test
    public void offlineTransactionsAreStoredListedDeletedAndUploaded() {
        List<Object> events = app.listen("valor_plugin/offline_transaction_events");
        // The limit is two, so the third offline transaction is refused.
        assertNull(call("setMaxOfflineCount", map("count", 2)).value);
        call("performTransaction", txn("EPI-OFF", 500, 1, 1));
        call("performTransaction", txn("EPI-OFF", 700, 1, 1));
        assertEquals("TRANSACTION_ERROR", call("performTransaction", txn("EPI-OFF", 900, 1, 1)).code);
        call("setMaxOfflineCount", map("count", 0));

        List<?> stored = (List<?>) call("getOfflineTransactionList", map("epi", "EPI-OFF")).value;
        assertEquals(2, stored.size());
        // Deleting the first listed entry leaves one. The upload total of 7.00 shows the 700 entry
        // is the one left, so the 500 entry was listed first.
        assertNull(call("deleteOfflineTransaction",
                map("offlineTxnId", ((Map<?, ?>) stored.get(0)).get("offlineTxnId"))).value);

        Map<String, Object> upload = map("epi", "EPI-OFF", "serverIp", "127.0.0.1", "serverPort", 9000);
        Map<?, ?> uploaded = (Map<?, ?>) call("uploadOfflineTransactions", upload).value;
        assertEquals("00", uploaded.get("responseCode"));
        assertEquals("Uploaded 1 offline transaction(s). Total: 7.00", uploaded.get("responseMessage"));
        // Progress goes to the offline event channel as one message per uploaded transaction, and
        // the stored list is empty afterwards.
        assertEquals(List.of(map("message", "Uploading offline transaction 1 of 1")), events);
        assertEquals(List.of(), call("getOfflineTransactionList", map("epi", "EPI-OFF")).value);
        // A second upload with nothing stored still succeeds, answering null.
        Reply nothingLeft = call("uploadOfflineTransactions", upload);
        assertTrue(nothingLeft.ok);
        assertNull(nothingLeft.value);
    }

    @Test
    public void uploadWithoutAListenerAnswersNoEventSink() {
        // No listener is registered on the offline event channel in this test, so the upload is
        // refused.
        Reply reply = call("uploadOfflineTransactions", map("epi", "EPI-OFF", "serverIp", "127.0.0.1", "serverPort", 9000));
        assertEquals("NO_EVENT_SINK", reply.code);
    }

    @Test
    public void provisioningGivesTheEpiAndDownloadsKeys() throws Exception {
        String epi = (String) call("getEPI",
                map("serialNo", "SN1", "isvKey", "K1", "requestUrl", "https://localhost:8443/epi")).value;
        assertEquals("SN1", new JSONObject(epi).getString("serialNo"));
        // The EPI is ten digits starting with 2, and the reply echoes the serial it was asked for.
        assertTrue(new JSONObject(epi).getString("epi").matches("2\\d{9}"));
        assertEquals("RKI downloaded successfully", call("downloadRKI", null).value);
        // A call with no arguments succeeds, while an empty keyGroup is refused.
        Reply noGroup = call("downloadRKI", map("keyGroup", ""));
        assertEquals("RKI_DOWNLOAD_ERROR", noGroup.code);
    }

    @Test
    public void deviceInfoNamesTheDevice() {
        Map<?, ?> info = (Map<?, ?>) call("getDeviceinfo", null).value;
        // The reply wraps the data in a header with a success status, and the device model matches
        // Build.MODEL.
        assertEquals(Map.of("status", "success"), info.get("header"));
        Map<?, ?> device = (Map<?, ?>) ((Map<?, ?>) info.get("data")).get("device");
        assertEquals(Build.MODEL, device.get("model"));
    }

    @Test
    public void printsReceiptLinesAndOpensTheDrawer() {
        // initPrinter and startPrint both answer 0 on success.
        assertEquals(0, call("initPrinter", null).value);
        call("drawText", map("text", "RECEIPT", "textSize", 24.0, "align", "center"));
        call("drawTwoText", map("leftText", "Total", "rightText", "$12.50", "textSize", 24.0));
        call("feedPaper", map("height", 48.0));
        assertEquals(0, call("startPrint", null).value);
        // The last receipt holds the printed lines in order: the centred title with 12 leading
        // spaces, the two texts at the left and right ends of one line, then two empty lines.
        assertEquals(List.of("            RECEIPT", "Total                     $12.50", "", ""),
                Printer.receipts.get(Printer.receipts.size() - 1));

        // Two column widths with only one text make the multi-column call fail.
        Reply uneven = call("drawMultiText", map("percents", List.of(50, 50), "texts", List.of("a")));
        assertEquals("ERROR_DRAWING_MULTIPLE_TEXTS", uneven.code);
        int opened = Printer.drawerOpenings.get();
        assertEquals("Cash drawer opened successfully", call("openCashDrawer", null).value);
        // The drawer counter is read before the call, so the test checks that this call added
        // exactly one opening, whatever earlier tests did.
        assertEquals(opened + 1, Printer.drawerOpenings.get());
    }

    @Test
    public void secondScreenShowsOnTheAddedDisplayAndFollowsTheActivity() {
        // Adding a display gives index 1 for the presentation to use.
        ShadowDisplayManager.addDisplay("w800dp-h480dp");
        assertTrue(call("showSecondScreen", map("displayIndex", 1, "engineId", "second")).ok);
        app.idle();
        Presentation shown = (Presentation) ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The presentation runs its own engine, cached under the given engineId, and that engine
        // answers plugin calls too.
        FlutterEngine second = FlutterEngineCache.getInstance().get("second");
        List<Object> version = send(second, "getPlatformVersion", null);
        assertEquals("Android " + Build.VERSION.RELEASE, app.await(version, 1).get(0));

        // Stopping the activity hides the presentation; starting it again shows a new
        // Presentation, not the old one.
        app.controller.pause().stop();
        assertFalse(shown.isShowing());
        app.controller.start().resume();
        app.idle();
        Presentation restored = (Presentation) ShadowDialog.getLatestDialog();
        assertNotSame(shown, restored);
        assertTrue(restored.isShowing());

        assertTrue(call("removeSecondScreen", null).ok);
        assertFalse(restored.isShowing());
        // Removing the second screen dismisses it and drops its engine from the cache.
        assertNull(FlutterEngineCache.getInstance().get("second"));
    }

    @Test
    public void missingArgumentsAreRefused() {
        assertEquals("INVALID_ARGUMENTS", call("startTransaction", null).code);
        // A blank epi counts as missing, as do a missing serverPort and a getEPI call without
        // isvKey and requestUrl.
        assertEquals("INVALID_ARGUMENTS", call("getOfflineTransactionList", map("epi", " ")).code);
        assertEquals("INVALID_ARGUMENTS", call("uploadOfflineTransactions", map("epi", "E", "serverIp", "127.0.0.1")).code);
        assertEquals("INVALID_ARGUMENTS", call("getEPI", map("serialNo", "SN1")).code);
        // A map with only tranCode gets past the argument check but fails later with NULL_POINTER,
        // unlike the null argument map refused above.
        assertEquals("NULL_POINTER", call("startTransaction", map("tranCode", 1)).code);
    }
}
