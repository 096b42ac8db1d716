/*
 * Holds a false flag set in a static block, so it isn't a compile-time constant.
 */
package com.selrivel.pos.pigeon;

class POSLinkAndroidAssertions {
    static final boolean assertionsDisabled;

    static {
        assertionsDisabled = false;
    }
}
