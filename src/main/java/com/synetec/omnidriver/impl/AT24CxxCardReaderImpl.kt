package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.AT24CxxCardReader

/**
 * AT24CxxCardReader backed by the service's device binder. AT24CxxCardReader has no operations, so nothing is called on it.
 */
internal class AT24CxxCardReaderImpl(remote: IBinder) : AT24CxxCardReader
