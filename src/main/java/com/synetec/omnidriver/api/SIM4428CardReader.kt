package com.synetec.omnidriver.api

/**
 * Device handed out by OmniDriver.getSIM4428CardReader; the tree names no operations of it.
 */
interface SIM4428CardReader
