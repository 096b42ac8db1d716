package com.synetec.omnidriver.api

/**
 * Failure of an OmniDriver call: not connected, service dead, or a device the service lacks.
 */
class OmniDriverException(message: String) : RuntimeException(message)
