/*
 * Turns a connected IOmniDriver service into an ICCardReader. getICCardReader is also called by
 * the SIM4428 and SIM4442 lookups, which pass other selector values.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.ICCardReader
import com.synetec.omnidriver.impl.ICCardReaderImpl

internal class ICCardReaderLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, ICCardReader> {

    // 4 selects the IC card reader on the service side
    override fun invoke(service: IOmniDriver): ICCardReader =
        service.getICCardReader(4, param)?.let {
            // Runs only for a non-null handle, and a null one throws UNSUPPORTED_EXCEPTION.
            driver.createProxy(ICCardReaderImpl(it), ICCardReader::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
