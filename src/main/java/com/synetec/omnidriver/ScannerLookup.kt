/*
 * Turns a connected IOmniDriver service into a Scanner by wrapping the returned handle in
 * ScannerImpl and passing it through the driver's createProxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.Scanner
import com.synetec.omnidriver.impl.ScannerImpl

internal class ScannerLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, Scanner> {

    /**
     * The Bundle is forwarded as given, and a null handle throws UNSUPPORTED_EXCEPTION.
     */
    override fun invoke(service: IOmniDriver): Scanner =
        service.getScanner(param)?.let {
            driver.createProxy(ScannerImpl(it), Scanner::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
