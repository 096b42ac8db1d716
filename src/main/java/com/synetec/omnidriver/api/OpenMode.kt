/*
 * Maps three open modes to 0x00, 0x08 and 0x10, and RFCardReader.openDevice defaults to TYPEA.
 */
package com.synetec.omnidriver.api

enum class OpenMode(val value: Int) {
    TYPEA(0x00),
    TYPEB(0x08),
    TYPEF(0x10)
}
