package com.synetec.omnidriver.api

/**
 * Failure of an LED call. code is the service's Error.LED_* code (Error.ERROR_OTHER when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class LedException(message: String, val code: Int) : RuntimeException(message)
