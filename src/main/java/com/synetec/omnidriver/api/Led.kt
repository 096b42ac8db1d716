package com.synetec.omnidriver.api

/**
 * Device handed out by OmniDriver.getLed; the tree names no operations of it.
 */
interface Led
