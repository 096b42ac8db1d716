package com.synetec.omnidriver.api

/**
 * Failure of a scanner call. code is the service's error code (Error.SCANNER_OTHER when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class ScannerException @JvmOverloads constructor(message: String, val code: Int = Error.SCANNER_OTHER) : RuntimeException(message)
