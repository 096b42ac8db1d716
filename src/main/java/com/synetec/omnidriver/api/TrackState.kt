/*
 * Per-track result codes run 0x00–0x06, and JIS_SUCCESS alone sits apart at 0x80.
 */
package com.synetec.omnidriver.api

enum class TrackState(val value: Int) {
    SUCCESS(0x00),
    NULL(0x01),
    ERROR_HEAD(0x02),
    ERROR_PAR(0x03),
    ERROR_TAIL(0x04),
    ERROR_LRC(0x05),
    ERROR_END(0x06),
    JIS_SUCCESS(0x80)
}
