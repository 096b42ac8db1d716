package com.selrivel.pos.pigeon;

class POSLinkSet$1{
/**
 * Compile-time constant false; readers inline it, so changing it means recompiling them.
 */
static final boolean assertionsOff=false;}
