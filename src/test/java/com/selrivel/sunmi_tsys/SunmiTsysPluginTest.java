/*
 * Checks the plugin in a build where the payment SDK does not start. Connection and transaction
 * calls answer SDK_NOT_INITIALIZED and isConnected answers false, while getSNO still returns the
 * serial read from a system property.
 */
package com.selrivel.sunmi_tsys;

import static org.junit.Assert.assertEquals;

import dart.App;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/** Builds of other flavors: the plugin starts no payment SDK, but still reads the serial. */
@RunWith(RobolectricTestRunner.class)
public class SunmiTsysPluginTest {
  private static App start() {
    App app = App.start();
    return app;
  }

  @Test
  public void sdkCallsAnswerNotInitialized() {
    App app = start();
    Map<String, Object> remote = new HashMap<>();
    remote.put("ip", "127.0.0.1");
    remote.put("port", "9100");
    Map<String, Object> sale = new HashMap<>();
    sale.put("requestType", "purchase");
    sale.put("transactionData", "{\"action\":\"purchase\",\"request\":{\"amount\":100}}");
    assertEquals("SDK_NOT_INITIALIZED", app.invoke("sunmi_tsys", "connectLocal", null).code);
    assertEquals("SDK_NOT_INITIALIZED", app.invoke("sunmi_tsys", "connectRemote", remote).code);
    assertEquals("SDK_NOT_INITIALIZED", app.invoke("sunmi_tsys", "startTransaction", sale).code);
    assertEquals(false, app.invoke("sunmi_tsys", "isConnected", null).value);
  }

  @Test
  public void getSnoReadsTheDeviceSerial() {
    // The serial property is overridden before the app starts, so it is in place whenever the
    // plugin reads it.
    ShadowSystemProperties.override("ro.sunmi.serial", "SN-0042");
    App app = start();
    assertEquals("SN-0042", app.invoke("sunmi_tsys", "getSNO", null).value);
  }
}
