package com.synetec.omnidriver.api

/**
 * Failure of a magnetic stripe reader call. code is the service's error code (Error.MAGCARD_FAIL when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class MagCardException @JvmOverloads constructor(message: String, val code: Int = Error.MAGCARD_FAIL) : RuntimeException(message)
