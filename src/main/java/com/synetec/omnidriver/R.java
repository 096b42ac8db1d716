package com.synetec.omnidriver;

public final class R {
    private R() {
    }
}
