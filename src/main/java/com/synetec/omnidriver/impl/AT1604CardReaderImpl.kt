package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.AT1604CardReader

/**
 * AT1604CardReader backed by the service's device binder. AT1604CardReader has no operations, so nothing is called on it.
 */
internal class AT1604CardReaderImpl(remote: IBinder) : AT1604CardReader
