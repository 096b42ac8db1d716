package com.synetec.omnidriver.api

/**
 * Failure of a cash box call. code is the service's Error.CASHBOX_* code (Error.ERROR_OTHER when the failure has none).
 * Unchecked: device objects are java.lang.reflect.Proxy instances, which would wrap a checked
 * exception in UndeclaredThrowableException.
 */
class CashBoxException(message: String, val code: Int) : RuntimeException(message)
