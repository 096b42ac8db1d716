/*
 * Turns a connected IOmniDriver service into a Led by wrapping the returned handle in LedImpl
 * behind the driver's proxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.Led
import com.synetec.omnidriver.impl.LedImpl

internal class LedLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, Led> {

    /**
     * A null handle from getLed throws UNSUPPORTED_EXCEPTION rather than returning null.
     */
    override fun invoke(service: IOmniDriver): Led =
        service.getLed(param)?.let {
            driver.createProxy(LedImpl(it), Led::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
