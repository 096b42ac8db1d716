package com.synetec.omnidriver.api

/**
 * Device handed out by OmniDriver.getBeeper; the tree names no operations of it.
 */
interface Beeper
