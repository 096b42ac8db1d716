/*
 * Plays the payment plugin's method channel from the Dart side in the build where the payment SDK
 * runs. It covers local and remote connection, every routed transaction type and the argument
 * checks. Connection progress arrives as events on a separate channel, which each test starts
 * listening to in start before any call, so no event is missed. Transactions are sent as a
 * requestType plus a JSON string whose action must match it. The reply map carries the SDK's
 * response object or an eventCode.
 */
package com.selrivel.sunmi_tsys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import dart.App;
import dart.Reply;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sunmiterminal.RemoteTerminal;

/** The sunmi_tsys build: the plugin drives the payment SDK, whose other side is played by its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SunmiPaymentsSunmiTsysFlavorTest {
  private App app;
  /**
   * Holds the connection channel's events in arrival order; tests index into it after awaiting a
   * count.
   */
  private List<Object> connection;

  @Before
  public void start() {
    app = App.start();
    connection = app.listen("sunmi_tsys/connection");
  }

  private Reply call(String method, Object... keyValues) {
    Map<String, Object> args = new HashMap<>();
    // Arguments come as alternating keys and values; an odd count would read past the end of the
    // array.
    for (int i = 0; i < keyValues.length; i += 2) args.put((String) keyValues[i], keyValues[i + 1]);
    return app.invoke("sunmi_tsys", method, args);
  }

  private Map<?, ?> transaction(String type, String request) {
    // The action in transactionData repeats requestType, and a null request leaves out the request
    // field altogether.
    Reply reply = call("startTransaction", "requestType", type,
        "transactionData", "{\"action\":\"" + type + "\"" + (request == null ? "" : ",\"request\":" + request) + "}");
    assertTrue(String.valueOf(reply), reply.ok);
    return (Map<?, ?>) reply.value;
  }

  private static Object field(Map<?, ?> resp, String key) {
    return ((Map<?, ?>) resp.get("response")).get(key);
  }

  private static Object status(Object event) {
    return ((Map<?, ?>) event).get("status");
  }

  private void connectLocal() {
    // The package is installed in Robolectric's package manager before connectLocal, so the
    // plugin's lookup for the payment app can find it.
    PackageInfo app = new PackageInfo();
    app.packageName = "com.sunmi.tsys.sierra";
    shadowOf(this.app.activity.getPackageManager()).installPackage(app);
    assertEquals("initiated", ((Map<?, ?>) call("connectLocal").value).get("status"));
    // Waits for the three events, waiting, connected and initialized, that the tests below index.
    this.app.await(connection, 3);
  }

  @Test
  public void connectsLocallyToTheInstalledPaymentApp() {
    connectLocal();
    assertEquals("waiting", status(connection.get(0)));
    assertEquals("connected", status(connection.get(1)));
    assertEquals("initialized", status(connection.get(2)));
    assertEquals(true, call("isConnected").value);
  }

  @Test
  public void disconnectEndsTheConnection() {
    connectLocal();
    assertEquals("disconnected", ((Map<?, ?>) call("disconnect").value).get("status"));
    assertEquals(false, call("isConnected").value);
  }

  @Test
  public void paysOverTheRemoteConnectionAndReportsTheTerminalClosing() throws Exception {
    // Port 0 lets the remote terminal bind any free port, which is passed to connectRemote as a
    // string.
    try (RemoteTerminal terminal = new RemoteTerminal(0)) {
      Reply reply = call("connectRemote", "ip", "127.0.0.1", "port", String.valueOf(terminal.port()));
      assertEquals("initiated", ((Map<?, ?>) reply.value).get("status"));
      // The remote path checks only events 1 and 2; the first event is not asserted.
      app.await(connection, 3);
      assertEquals("connected", status(connection.get(1)));
      assertEquals("initialized", status(connection.get(2)));
      assertEquals(true, call("isConnected").value);
      Map<?, ?> sale = transaction("purchase", "{\"amount\":1000}");
      assertEquals("00", field(sale, "resultCode"));
      assertEquals(1000.0, field(sale, "amount"));

      // Closing the terminal drops the connection, which shows up as a fourth event with status
      // disconnected and code -1.
      terminal.close();
      app.await(connection, 4);
      Map<?, ?> lost = (Map<?, ?>) connection.get(3);
      assertEquals("disconnected", lost.get("status"));
      assertEquals(-1, lost.get("code"));
      assertEquals(false, call("isConnected").value);
      // Without a connection the SDK answers with event 4001, which the plugin always returns.
      assertEquals(4001.0, transaction("purchase", "{\"amount\":100}").get("eventCode"));
    }
  }

  @Test
  public void connectRemoteChecksItsArguments() {
    // An empty ip and a missing port both count as invalid parameters, while a port that is not a
    // number gets its own code.
    assertEquals("INVALID_PARAMETERS", call("connectRemote", "ip", "", "port", "9100").code);
    assertEquals("INVALID_PARAMETERS", call("connectRemote", "ip", "127.0.0.1").code);
    assertEquals("INVALID_PORT", call("connectRemote", "ip", "127.0.0.1", "port", "91a").code);
    assertTrue(connection.isEmpty()); // no connection was attempted
  }

  @Test
  public void transactionsOfEveryTypeAreAnswered() {
    connectLocal();
    Map<?, ?> sale = transaction("purchase", "{\"amount\":1000}");
    assertEquals("00", field(sale, "resultCode"));
    assertEquals(1000.0, field(sale, "amount"));
    // The transaction ids of these four payments feed the follow-up calls below, each tied to the
    // original it acts on.
    String saleId = (String) field(sale, "transId");
    String authId = (String) field(transaction("PreAuthorizationRequest", "{\"amount\":500}"), "transId");
    String forcedId = (String) field(transaction("ForceAuthorizationRequest", "{\"amount\":300}"), "transId");
    String creditId = (String) field(transaction("independent_refund", "{\"amount\":50}"), "transId");
    String[][] calls = {
        {"IncrementalAuthorizationRequest", "{\"amount\":100,\"originalTransId\":\"" + authId + "\"}"},
        {"CaptureRequest", "{\"amount\":600,\"originalTransId\":\"" + authId + "\"}"},
        {"tip_adjustment", "{\"tipAmount\":200,\"originalTransId\":\"" + saleId + "\"}"},
        {"refund", "{\"amount\":100,\"originalTransId\":\"" + saleId + "\"}"},
        {"void", "{\"originalTransId\":\"" + forcedId + "\"}"},
        {"TransactionCancelRequest", "{\"originalTransId\":\"" + creditId + "\"}"},
        {"ReprintRequest", "{\"originalTransId\":\"" + saleId + "\"}"},
        {"CardAuthenticationRequest", "{}"},
        {"BalanceInquiryRequest", "{}"},
        {"get_merchant_infos", "{}"},
    };
    // Each follow-up must answer result code 00; the type is the assertion message, so a failure
    // names the call.
    for (String[] c : calls) assertEquals(c[0], "00", field(transaction(c[0], c[1]), "resultCode"));
    // Cancelling the forced authorization, already voided above, answers result code 25.
    assertEquals("25", field(transaction("cancel_transaction", "{\"originalTransId\":\"" + forcedId + "\"}"), "resultCode"));
    assertEquals(3.0, field(transaction("TransactionHistoryInquiryRequest", "{}"), "transactionCount"));
    Map<?, ?> batch = transaction("batch_transactions", "{}");
    assertEquals(3.0, field(batch, "transactionCount"));
    assertEquals(1700.0, field(batch, "totalAmount")); // sale 1000 + tip 200, capture 600, refund -100
  }

  @Test
  public void startTransactionRejectsWhatItCannotRoute() {
    connectLocal();
    // Routing fails when requestType and action disagree in either direction, when requestType is
    // missing and when transactionData is empty.
    assertEquals("TRANSACTION_ERROR", call("startTransaction", "requestType", "sale",
        "transactionData", "{\"action\":\"purchase\"}").code);
    assertEquals("TRANSACTION_ERROR", call("startTransaction", "requestType", "purchase",
        "transactionData", "{\"action\":\"sale\"}").code);
    assertEquals("TRANSACTION_ERROR", call("startTransaction", "transactionData", "{\"action\":\"purchase\"}").code);
    assertEquals("TRANSACTION_ERROR", call("startTransaction", "requestType", "purchase", "transactionData", "").code);
  }

  @Test
  public void statusEventsAreDroppedAndErrorEventsReturned() {
    // Listens on the transaction event channel before connecting, so any forwarded event would be
    // captured.
    List<Object> events = app.listen("sunmi_tsys/transaction");
    connectLocal();
    // The payment app sends event 2001 (present card) before the result: the plugin drops it.
    assertEquals("00", field(transaction("purchase", "{\"amount\":700}"), "resultCode"));
    // A request without a body is refused with event 4003, returned to the call.
    assertEquals(4003.0, transaction("purchase", null).get("eventCode"));
    // Idling runs pending work, so a late event would be delivered before the list is checked for
    // emptiness.
    app.idle();
    assertTrue(events.toString(), events.isEmpty());
  }
}
