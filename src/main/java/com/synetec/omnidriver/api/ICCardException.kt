package com.synetec.omnidriver.api

/**
 * Failure of a contact or memory card reader call. code is the service's error code (Error.ICCARD_FAIL when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class ICCardException @JvmOverloads constructor(message: String, val code: Int = Error.ICCARD_FAIL) : RuntimeException(message)
