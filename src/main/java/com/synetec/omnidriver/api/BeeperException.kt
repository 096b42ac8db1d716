package com.synetec.omnidriver.api

/**
 * Failure of a beeper call. code is the service's Error.BEEPER_* code (Error.ERROR_OTHER when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class BeeperException(message: String, val code: Int) : RuntimeException(message)
