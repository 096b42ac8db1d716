/*
 * Turns a connected IOmniDriver service into a SIM4442CardReader. It uses the same getICCardReader
 * call as the IC card reader lookup, but with its own selector and with SIM4442CardReaderImpl as
 * the wrapper.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.SIM4442CardReader
import com.synetec.omnidriver.impl.SIM4442CardReaderImpl

internal class SIM4442CardReaderLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, SIM4442CardReader> {

    // 6 selects the SIM4442 reader on the service side
    override fun invoke(service: IOmniDriver): SIM4442CardReader =
        service.getICCardReader(6, param)?.let {
            // createProxy receives the wrapper and the SIM4442CardReader interface class, and a
            // null handle throws UNSUPPORTED_EXCEPTION.
            driver.createProxy(SIM4442CardReaderImpl(it), SIM4442CardReader::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
