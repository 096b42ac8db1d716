package com.selrivel.halyk_tap2pay_sdk;

public final class R {
    private R() {}
}
