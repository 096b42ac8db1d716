package com.synetec.omnidriver.impl

import android.os.IInterface
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.Error
import com.synetec.omnidriver.log.Logger

/**
 * One call on the remote interface of a device without out values (LED, beeper, cash box), as the
 * other impls make theirs: a lost binder or any exception is thrown as the device's exception
 * with Error.ERROR_OTHER, a failed result with the service's message and code.
 */
internal fun <T : IInterface> T?.invokeDevice(
    logger: Logger,
    call: String,
    error: (String, Int) -> RuntimeException,
    block: (T) -> ResultWrapper
) {
    if (this == null || !asBinder().isBinderAlive) {
        throw error("Remote service is lost or disconnected!", Error.ERROR_OTHER)
    }
    val result = try {
        block(this)
    } catch (e: Exception) {
        throw error(e.message ?: "", Error.ERROR_OTHER)
    }
    logger.debug("$call, ret: $result")
    if (result.isFail) {
        throw error(result.message, result.code)
    }
}
