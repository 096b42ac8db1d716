package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.Beeper

/**
 * Beeper backed by the service's device binder. Beeper has no operations, so nothing is called on it.
 */
internal class BeeperImpl(remote: IBinder) : Beeper
