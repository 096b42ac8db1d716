package com.selrivel.pos.pigeon;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonMessage;
import com.selrivel.pos.pigeon.POSLinkTransaction.JsonResponse;

import dart.App;

import io.flutter.plugin.common.MessageCodec;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import payterminal.PaymentTerminal;

/** The app started with its settings on a terminal stand-in, and calls on its POSLink channels. */
abstract class POSLinkTerminalCalls {
    PaymentTerminal device;
    private App app;

    @Before
    public void start() throws IOException {
        device = PaymentTerminal.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTING_SPF", Context.MODE_PRIVATE).edit()
                .putString("host", "127.0.0.1").putInt("port", device.port()).commit();
        app = App.start();
    }

    @After
    public void stopDevice() throws IOException {
        device.close();
    }

    /** The POSLink response of a call on channel, as JSON. */
    JsonObject call(String channel, MessageCodec<Object> codec, JsonMessage request, String json) {
        request.setJson(json);
        Map<?, ?> reply = (Map<?, ?>) app.send("dev.flutter.pigeon." + channel, Collections.singletonList(request), codec);
        return JsonParser.parseString(((JsonResponse) reply.get("result")).getJson()).getAsJsonObject();
    }
}
