/*
 * Starts the app outside the flavor that brings up the payment SDK. It checks that each of four
 * plugin methods, including the plain platform version query, is refused with INIT_ERROR.
 */
package com.selrivel.valor_plugin;

import static org.junit.Assert.assertEquals;

import dart.App;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outside the valor build the plugin starts no SDK. */
@RunWith(RobolectricTestRunner.class)
public class ValorPluginTest {
    @Test
    public void everyCallAnswersInitErrorOutsideTheValorFlavor() {
        App app = App.start();
        for (String method : List.of("getPlatformVersion", "startSdkService", "startTransaction", "initPrinter")) {
            assertEquals(method, "INIT_ERROR", app.invoke("valor_plugin", method, null).code);
        }
    }
}
