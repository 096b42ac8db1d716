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
public class POSLinkDeviceTest extends POSLinkTerminalCalls {
    private JsonObject call(String method, JsonMessage request, String json) {
        return call("POSLinkDeviceApi." + method, POSLinkDeviceApi.getCodec(), request, json);
    }

    @Test
    public void devicesAnswerFromTheTerminalsCameraMifareReaderAndPrinter() {
        device.screen.scan("4006381333931");
        assertEquals("4006381333931", call("cameraScan", new DeviceCameraScanRequest(), "{}").get("barcodeData").getAsString());
        call("mifareCard", new DeviceMifareCardRequest(), "{\"command\":\"2\",\"blockNumber\":\"4\",\"data\":\"0A0B\"}");
        JsonObject read = call("mifareCard", new DeviceMifareCardRequest(), "{\"command\":\"1\",\"blockNumber\":\"4\"}");
        assertEquals("0A0B", read.get("data").getAsString());
        call("printer", new DevicePrinterRequest(), "{\"printData\":\"Table 12\\nTotal 12.34\"}");
        assertEquals(Arrays.asList("Table 12", "Total 12.34"), device.screen.printed());
    }
}
