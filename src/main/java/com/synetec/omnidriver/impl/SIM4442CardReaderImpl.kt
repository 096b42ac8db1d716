package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.api.SIM4442CardReader

/**
 * SIM4442CardReader backed by the service's device binder. SIM4442CardReader has no operations, so nothing is called on it.
 */
internal class SIM4442CardReaderImpl(remote: IBinder) : SIM4442CardReader
