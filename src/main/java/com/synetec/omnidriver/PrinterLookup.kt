/*
 * Turns a connected IOmniDriver service into a Printer. The vector and canvas printer lookups use
 * the same getPrinter call and differ only in the "type" value.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.Printer
import com.synetec.omnidriver.impl.PrinterImpl

internal class PrinterLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, Printer> {

    /**
     * Type 0 is written into the caller's Bundle before the call and replaces any earlier "type"
     * value.
     */
    override fun invoke(service: IOmniDriver): Printer =
        service.getPrinter(param.apply { putInt("type", 0) })?.let {
            driver.createProxy(PrinterImpl(it), Printer::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
