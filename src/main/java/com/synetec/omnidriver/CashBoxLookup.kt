/*
 * Turns a connected IOmniDriver service into a CashBox by wrapping the returned handle in
 * CashBoxImpl and passing it through the driver's createProxy.
 */
package com.synetec.omnidriver

import android.os.Bundle

import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.CashBox
import com.synetec.omnidriver.impl.CashBoxImpl

internal class CashBoxLookup(private val param: Bundle, private val driver: OmniDriver) :
    Function1<IOmniDriver, CashBox> {

    /**
     * The Bundle goes to the service as given, and a null result throws UNSUPPORTED_EXCEPTION.
     */
    override fun invoke(service: IOmniDriver): CashBox =
        service.getCashBox(param)?.let {
            driver.createProxy(CashBoxImpl(it), CashBox::class.java)
        } ?: throw OmniDriver.UNSUPPORTED_EXCEPTION;
}
