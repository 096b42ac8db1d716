package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.CashBox

/**
 * CashBox backed by the service's device binder. CashBox has no operations, so nothing is called on it.
 */
internal class CashBoxImpl(remote: IBinder) : CashBox
