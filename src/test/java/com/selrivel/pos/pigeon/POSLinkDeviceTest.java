/*
 * Calls the device pigeon API of a started app against a local terminal. It checks that a scan
 * queued on the terminal's screen, a block written and read back through mifareCard, and printed
 * text each pass through.
 */
package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.selrivel.pos.pigeon.POSLinkDevice.*;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSLinkDeviceTest {
    /**
     * Adds the device API prefix and codec to send and parses the reply JSON.
     */
    private static JsonObject call(POSLinkApp app, String method, JsonMessage request, String json) {
        return POSLinkApp.json(app.send("POSLinkDeviceApi." + method, request, json, POSLinkDeviceApi.getCodec()));
    }

    @Test
    public void devicesAnswerFromTheTerminalsCameraMifareReaderAndPrinter() throws Exception {
        try (POSLinkApp app = new POSLinkApp()) {
            app.device.screen.scan("4006381333931");
            assertEquals("4006381333931", call(app, "cameraScan", new DeviceCameraScanRequest(), "{}").get("barcodeData").getAsString());
            // Command 2 writes 0A0B to block 4, and command 1 then reads the same block back.
            call(app, "mifareCard", new DeviceMifareCardRequest(), "{\"command\":\"2\",\"blockNumber\":\"4\",\"data\":\"0A0B\"}");
            JsonObject read = call(app, "mifareCard", new DeviceMifareCardRequest(), "{\"command\":\"1\",\"blockNumber\":\"4\"}");
            assertEquals("0A0B", read.get("data").getAsString());
            // The newline in printData splits it into two printed lines.
            call(app, "printer", new DevicePrinterRequest(), "{\"printData\":\"Table 12\\nTotal 12.34\"}");
            assertEquals(Arrays.asList("Table 12", "Total 12.34"), app.device.screen.printed());
        }
    }
}
