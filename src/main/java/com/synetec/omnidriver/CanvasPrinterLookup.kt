/*
 * Turns a connected IOmniDriver service into a CanvasPrinter by wrapping the service's printer
 * handle in CanvasPrinterImpl behind the driver's proxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.CanvasPrinter
import com.synetec.omnidriver.impl.CanvasPrinterImpl

internal class CanvasPrinterLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, CanvasPrinter> {

    /**
     * Writing "type" 2 changes the caller's Bundle itself, and a null handle throws
     * UNSUPPORTED_EXCEPTION.
     */
    override fun invoke(service: IOmniDriver): CanvasPrinter =
        service.getPrinter(param.apply { putInt("type", 2) })?.let {
            driver.createProxy(CanvasPrinterImpl(it), CanvasPrinter::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
