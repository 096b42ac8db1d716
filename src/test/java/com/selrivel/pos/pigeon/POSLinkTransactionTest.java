/*
 * Runs each payment method of the transaction API through POSLinkApp and checks the device's
 * approval, a decline and two failures. A test picks a method by index into two parallel lists,
 * one of method names and one of request constructors. It gets back a reply map holding result or
 * error.
 */
package com.selrivel.pos.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.pos.pigeon.POSLinkTransaction.*;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class POSLinkTransactionTest {
    /**
     * Index i here must name the same payment as index i in REQUESTS, since send uses one index
     * for both lists.
     */
    private static final List<String> METHODS =
            Arrays.asList("doCredit", "doEbt", "doDebit", "doCash", "doCheck", "doLoyalty", "doGift");
    private static final List<Supplier<JsonMessage>> REQUESTS = Arrays.asList(TransactionDoCreditRequest::new,
            TransactionDoEbtRequest::new, TransactionDoDebitRequest::new, TransactionDoCashRequest::new,
            TransactionDoCheckRequest::new, TransactionDoLoyaltyRequest::new, TransactionDoGiftRequest::new);

    private POSLinkApp app;

    @Before
    public void start() throws IOException {
        app = new POSLinkApp();
    }

    @After
    public void stop() throws IOException {
        app.close();
    }

    private Map<?, ?> send(int method, String json) {
        JsonMessage request = REQUESTS.get(method).get();
        request.setJson(json);
        // The method name is appended to the API prefix to form the channel call.
        return app.message("POSLinkTransactionApi." + METHODS.get(method), request, POSLinkTransactionApi.getCodec());
    }

    private static String amount(String amount) {
        // Builds a transaction of type 01 with the given amount; the device approves 1234 and
        // declines 0.
        return "{\"transactionType\":\"01\",\"amountInformation\":{\"transactionAmount\":\"" + amount + "\"}}";
    }

    @Test
    public void eachPaymentAnswersWithTheTerminalsResponse() {
        for (int i = 0; i < METHODS.size(); i++) {
            Map<?, ?> reply = send(i, amount("1234"));
            JsonResponse response = (JsonResponse) reply.get("result");
            String method = METHODS.get(i);
            // The expected class is derived from the method name: doCredit drops its first letter
            // to give oCredit, so the name becomes TransactionDoCreditResponse.
            assertEquals("TransactionD" + method.substring(1) + "Response", response.getClass().getSimpleName());
            assertEquals("0", response.getResponseCode());
            assertEquals("APPROVED", response.getResponseMessage());
            JsonObject json = JsonParser.parseString(response.getJson()).getAsJsonObject();
            assertEquals("1234", json.getAsJsonObject("amountInformation").get("approvedAmount").getAsString());
            assertNull(reply.get("error"));
        }
        JsonResponse declined = (JsonResponse) send(0, amount("0")).get("result");
        assertEquals("1", declined.getResponseCode());
        assertEquals("DECLINED", declined.getResponseMessage());
    }

    @Test
    public void unreachableTerminalAndUnreadableRequestAnswerTheErrorMap() throws IOException {
        // Closing the device first leaves nothing to answer, so the credit fails with an
        // IllegalStateException whose message carries error -2.
        app.device.close();
        Map<?, ?> unreachable = (Map<?, ?>) send(0, amount("1234")).get("error");
        assertEquals("IllegalStateException", unreachable.get("code"));
        assertTrue((String) unreachable.get("message"), ((String) unreachable.get("message")).contains("error -2"));
        // Index 3 is doCash; the JSON is cut off mid-object, so parsing fails and the error code
        // names JsonSyntaxException.
        Map<?, ?> unreadable = (Map<?, ?>) send(3, "{\"amountInformation\":").get("error");
        assertEquals("JsonSyntaxException", unreadable.get("code"));
    }
}
