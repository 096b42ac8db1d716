/*
 * Turns a connected IOmniDriver service into a VectorPrinter by wrapping the service's printer
 * handle in VectorPrinterImpl behind the driver's proxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.VectorPrinter
import com.synetec.omnidriver.impl.VectorPrinterImpl

internal class VectorPrinterLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, VectorPrinter> {

    /**
     * Type 1 is written into the caller's Bundle and replaces any earlier value, and a null handle
     * throws UNSUPPORTED_EXCEPTION.
     */
    override fun invoke(service: IOmniDriver): VectorPrinter =
        service.getPrinter(param.apply { putInt("type", 1) })?.let {
            driver.createProxy(VectorPrinterImpl(it), VectorPrinter::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
