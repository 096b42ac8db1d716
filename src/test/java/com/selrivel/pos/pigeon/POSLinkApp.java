package com.selrivel.pos.pigeon;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import dart.App;

import io.flutter.plugin.common.MessageCodec;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import payterminal.PaymentTerminal;

/** The app started with its settings on a terminal stand-in; sends Dart's POSLink messages. */
final class POSLinkApp implements Closeable {
    final PaymentTerminal device = PaymentTerminal.start();
    private final App app;

    POSLinkApp() throws IOException {
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTING_SPF", Context.MODE_PRIVATE).edit()
                .putString("host", "127.0.0.1").putInt("port", device.port()).commit();
        app = App.start();
    }

    /** Sends request with json on the pigeon channel "dev.flutter.pigeon." + channel; the result. */
    JsonResponse send(String channel, JsonMessage request, String json, MessageCodec<Object> codec) {
        request.setJson(json);
        return (JsonResponse) message(channel, request, codec).get("result");
    }

    /** Sends request on the pigeon channel "dev.flutter.pigeon." + channel; the reply map. */
    Map<?, ?> message(String channel, Object request, MessageCodec<Object> codec) {
        return (Map<?, ?>) app.send("dev.flutter.pigeon." + channel, Collections.singletonList(request), codec);
    }

    /** An approved credit sale of amount; its reply as JSON. */
    JsonObject sale(String amount) {
        return json(send("POSLinkTransactionApi.doCredit", new POSLinkTransaction.TransactionDoCreditRequest(),
                "{\"transactionType\":\"01\",\"amountInformation\":{\"transactionAmount\":\"" + amount + "\"}}",
                POSLinkTransaction.POSLinkTransactionApi.getCodec()));
    }

    static JsonObject json(JsonResponse response) {
        return JsonParser.parseString(response.getJson()).getAsJsonObject();
    }

    @Override
    public void close() throws IOException {
        device.close();
    }
}
