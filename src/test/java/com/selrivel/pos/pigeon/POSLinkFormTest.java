package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.selrivel.pos.pigeon.POSLinkForm.*;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSLinkFormTest extends POSLinkTerminalCalls {
    private JsonObject call(String method, JsonMessage request, String json) {
        return call("POSLinkFormApi." + method, POSLinkFormApi.getCodec(), request, json);
    }

    @Test
    public void formsShowTheirTextAndAnswerWhatTheUserEnteredOrATimeout() {
        JsonObject shown = call("showMessage", new FormShowMessageRequest(), "{\"title\":\"Welcome\",\"message\":\"Table 4\"}");
        assertEquals("0", shown.get("responseCode").getAsString());
        assertEquals("Welcome | Table 4", device.screen.shown());
        device.screen.input("Table 12");
        JsonObject entered = call("inputText", new FormInputTextRequest(), "{\"title\":\"Table?\",\"inputTextType\":\"1\"}");
        assertEquals("Table 12", entered.get("text").getAsString());
        JsonObject timedOut = call("inputText", new FormInputTextRequest(), "{\"title\":\"Zip code\",\"timeout\":\"1\"}");
        assertEquals("TIMEOUT", timedOut.get("responseMessage").getAsString());
    }
}
