package com.selrivel.freedom_pax;

public final class R {
    private R() {}
}
