/*
 * Maps each card type to an integer code, with UNKNOWN_CARD at 0x88 outside the 0x00–0x08 run.
 */
package com.synetec.omnidriver.api

enum class CardType(val value: Int) {
    S50_CARD(0x00),
    S70_CARD(0x01),
    PRO_CARD(0x02),
    S50_PRO_CARD(0x03),
    S70_PRO_CARD(0x04),
    TYPEB_CARD(0x05),
    VAS_CARD(0x06),
    FELICA_CARD(0x07),
    ULTRALIGHT(0x08),
    UNKNOWN_CARD(0x88)
}
