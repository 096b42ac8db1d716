/*
 * Turns a connected IOmniDriver service into an RFCardReader by wrapping the returned handle in
 * RFCardReaderImpl behind the driver's proxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.RFCardReader
import com.synetec.omnidriver.impl.RFCardReaderImpl

internal class RFCardReaderLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, RFCardReader> {

    /**
     * The caller's Bundle is sent as given, and a null handle throws UNSUPPORTED_EXCEPTION.
     */
    override fun invoke(service: IOmniDriver): RFCardReader =
        service.getRFCardReader(param)?.let {
            driver.createProxy(RFCardReaderImpl(it), RFCardReader::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
