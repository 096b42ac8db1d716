package com.selrivel.dual_screen_plugin;

public final class R {
    private R() {}
}
