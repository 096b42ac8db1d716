package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinkadmin.internal.util.PoslinkGson;

import com.selrivel.pos.pigeon.POSLinkAndroid.*;

/** Sends Dart's raw commands to the terminal as classic frames and answers with the raw reply. */
public class POSLinkAndroidHandler extends POSLinkHandler implements POSLinkAndroidApi {
    public POSLinkAndroidHandler(SharedPreferences settings) {
        super(settings, PoslinkGson.getGson());
    }

    @Override
    public void sendRaw(String command, Result<RawResponse> result) {
        call(terminal -> {
            RawResponse response = new RawResponse();
            response.setResponse(terminal.sendRaw(command));
            return response;
        }, result::success, result::error);
    }
}
