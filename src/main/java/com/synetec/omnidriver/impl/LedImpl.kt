package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.Led

/**
 * Led backed by the service's device binder. Led has no operations, so nothing is called on it.
 */
internal class LedImpl(remote: IBinder) : Led
