package com.synetec.omnidriver.api

/**
 * Device handed out by OmniDriver.getCashBox; the tree names no operations of it.
 */
interface CashBox
