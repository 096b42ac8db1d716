/*
 * Turns a connected IOmniDriver service into a MagCardReader by wrapping the service's handle in
 * MagCardReaderImpl and passing it to the driver's createProxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.MagCardReader
import com.synetec.omnidriver.impl.MagCardReaderImpl

internal class MagCardReaderLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, MagCardReader> {

    /**
     * The Bundle is passed on as given, and a null handle throws UNSUPPORTED_EXCEPTION.
     */
    override fun invoke(service: IOmniDriver): MagCardReader =
        service.getMagCardReader(param)?.let {
            driver.createProxy(MagCardReaderImpl(it), MagCardReader::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
