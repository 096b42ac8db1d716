package com.synetec.omnidriver.api

/**
 * Device handed out by OmniDriver.getAT1604CardReader; the tree names no operations of it.
 */
interface AT1604CardReader
