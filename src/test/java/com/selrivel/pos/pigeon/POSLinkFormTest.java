/*
 * Checks the form calls end to end: each call goes through POSLinkApp.send with the form API's
 * codec, and the reply is parsed into a Gson object whose fields the test reads. The device's
 * screen records what a form displayed, and it hands back text queued with input before the call.
 */
package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.selrivel.pos.pigeon.POSLinkForm.*;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSLinkFormTest {
    /**
     * The method name is prefixed with the API name to build the channel call, so method must be a
     * bare name such as showMessage.
     */
    private static JsonObject call(POSLinkApp app, String method, JsonMessage request, String json) {
        return POSLinkApp.json(app.send("POSLinkFormApi." + method, request, json, POSLinkFormApi.getCodec()));
    }

    @Test
    public void formsShowTheirTextAndAnswerWhatTheUserEnteredOrATimeout() throws Exception {
        try (POSLinkApp app = new POSLinkApp()) {
            JsonObject shown = call(app, "showMessage", new FormShowMessageRequest(), "{\"title\":\"Welcome\",\"message\":\"Table 4\"}");
            assertEquals("0", shown.get("responseCode").getAsString());
            // The screen joins title and message with a bar, so this check depends on both fields
            // of the request.
            assertEquals("Welcome | Table 4", app.device.screen.shown());
            // The input is queued before the prompt is sent, and the next inputText answers with
            // it.
            app.device.screen.input("Table 12");
            JsonObject entered = call(app, "inputText", new FormInputTextRequest(), "{\"title\":\"Table?\",\"inputTextType\":\"1\"}");
            assertEquals("Table 12", entered.get("text").getAsString());
            // Nothing is queued any more, so with timeout set to 1 the prompt gives up and answers
            // TIMEOUT instead of text.
            JsonObject timedOut = call(app, "inputText", new FormInputTextRequest(), "{\"title\":\"Zip code\",\"timeout\":\"1\"}");
            assertEquals("TIMEOUT", timedOut.get("responseMessage").getAsString());
        }
    }
}
