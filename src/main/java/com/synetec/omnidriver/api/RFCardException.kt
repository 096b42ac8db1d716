package com.synetec.omnidriver.api

/**
 * Failure of a contactless card reader call. code is the service's error code (Error.RFCARD_FAIL when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class RFCardException @JvmOverloads constructor(message: String, val code: Int = Error.RFCARD_FAIL) : RuntimeException(message)
