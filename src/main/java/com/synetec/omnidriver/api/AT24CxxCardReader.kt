package com.synetec.omnidriver.api

/**
 * Device handed out by OmniDriver.getAT24CxxCardReader; the tree names no operations of it.
 */
interface AT24CxxCardReader
