/*
 * Maps four light colors to integer ids 0x00 through 0x03.
 */
package com.synetec.omnidriver.api

enum class LightId(val value: Int) {
    YELLOW(0x00),
    BLUE(0x01),
    GREEN(0x02),
    RED(0x03)
}
