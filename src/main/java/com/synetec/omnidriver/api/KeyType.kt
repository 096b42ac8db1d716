/*
 * Pairs the two key selectors with integer codes 0x00 and 0x01.
 */
package com.synetec.omnidriver.api

enum class KeyType(val value: Int) {
    KEY_A(0x00),
    KEY_B(0x01)
}
