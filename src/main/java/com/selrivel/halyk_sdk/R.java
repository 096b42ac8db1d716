package com.selrivel.halyk_sdk;

public final class R {
    private R() {}
}
