/*
 * Associates the two request modes, IDLE and HALT, with codes 0x00 and 0x01.
 */
package com.synetec.omnidriver.api

enum class RequestMode(val value: Int) {
    IDLE(0x00),
    HALT(0x01)
}
