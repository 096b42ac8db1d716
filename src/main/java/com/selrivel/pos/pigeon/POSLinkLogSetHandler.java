package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.pax.poslinkadmin.internal.util.PoslinkGson;
import com.pax.poslinkadmin.manage.UpdateResourceFileRequest;

import com.selrivel.pos.pigeon.POSLinkLogSet.*;

/** Uploads the file Dart names to the terminal, in packets, through the SDK's update request. */
public class POSLinkLogSetHandler extends POSLinkHandler implements POSLinkLogSetApi {
    public POSLinkLogSetHandler(SharedPreferences settings) {
        super(settings, PoslinkGson.getGson());
    }

    @Override
    public void uploadLog(UploadLogRequest request, Result<UploadResult> result) {
        run(request, UpdateResourceFileRequest.class, (terminal, q) -> terminal.newCall(q).execute(),
                new UploadResult(), result::success, result::error);
    }
}
