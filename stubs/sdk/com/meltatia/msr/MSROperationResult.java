package com.meltatia.msr;

import com.meltatia.OperationResult;

/** Replacement of the device SDK's swipe result interface. */
public interface MSROperationResult extends OperationResult {
}
