package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.SIM4428CardReader

/**
 * SIM4428CardReader backed by the service's device binder. SIM4428CardReader has no operations, so nothing is called on it.
 */
internal class SIM4428CardReaderImpl(remote: IBinder) : SIM4428CardReader
