/*
 * Turns a connected IOmniDriver service into a SIM4428CardReader. It uses the same getICCardReader
 * call as the IC card reader lookup, but with its own selector and with SIM4428CardReaderImpl as
 * the wrapper.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.SIM4428CardReader
import com.synetec.omnidriver.impl.SIM4428CardReaderImpl

internal class SIM4428CardReaderLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, SIM4428CardReader> {

    // 5 selects the SIM4428 reader on the service side
    override fun invoke(service: IOmniDriver): SIM4428CardReader =
        service.getICCardReader(5, param)?.let {
            // createProxy receives the wrapper and the SIM4428CardReader interface class, and a
            // null handle throws UNSUPPORTED_EXCEPTION.
            driver.createProxy(SIM4428CardReaderImpl(it), SIM4428CardReader::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
