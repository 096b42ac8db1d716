package com.selrivel.pos.pigeon;

import android.content.SharedPreferences;

import com.selrivel.pos.pigeon.POSLinkSet.*;

/** Stores the terminal Dart names in the settings, where every POSLink call reads it. */
public class POSLinkSetHandler implements POSLinkSetApi {
    private final SharedPreferences settings;

    public POSLinkSetHandler(SharedPreferences settings) {
        this.settings = settings;
    }

    @Override
    public void setTerminal(TerminalSetting setting, Result<Boolean> result) {
        result.success(settings.edit().putString("host", setting.getHost())
                .putInt("port", setting.getPort().intValue()).commit());
    }
}
