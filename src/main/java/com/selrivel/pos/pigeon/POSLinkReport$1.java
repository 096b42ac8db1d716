package com.selrivel.pos.pigeon;

/**
 * Compile-time constant false; readers inline it, so changing it means recompiling them.
 */
class POSLinkReport$1{static final boolean assertionsOff=false;}
