package com.synetec.omnidriver.api

/**
 * Failure of a printer call. code is the service's error code (Error.PRINTER_OTHER when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class PrinterException @JvmOverloads constructor(message: String, val code: Int = Error.PRINTER_OTHER) : RuntimeException(message)
