/*
 * Defines the string keys for each module's options and results, which are read and written by
 * exact, case-sensitive match. Any change here must agree with the code on the other side of the
 * Bundle. Several modules reuse the same string, so in a Bundle shared between them a later put
 * replaces an earlier value.
 */
package com.synetec.omnidriver.api

/**
 * KEY 常量定义，用于 Bundle 传参
 */
object KeyConst {

    // 磁卡模块
    const val MAGCARD_TRACK1 = "track1"
    const val MAGCARD_TRACK2 = "track2"
    const val MAGCARD_TRACK3 = "track3"
    const val MAGCARD_TRACK_STATES = "trackStates"
    const val MAGCARD_SERVICE_CODE = "serviceCode"
    const val MAGCARD_CARD_NO = "cardNo"
    const val MAGCARD_EXPIRE_DATE = "expireDate"
    /**
     * "deviceName" is shared with RFCARD_DEVICE_NAME, ICCARD_DEVICE_NAME and LED_DEVICE_NAME.
     */
    const val MAGCARD_DEVICE_NAME = "deviceName"
    /**
     * Same "timeout" string as RFCARD_TIMEOUT, ICCARD_TIMEOUT and SCANNER_TIMEOUT, and unrelated
     * to the Int Error.MAGCARD_TIMEOUT despite the identical name.
     */
    const val MAGCARD_TIMEOUT = "timeout"
    const val MAGCARD_RETAIN_CTRL_CHAR = "retainCtrlChar"
    const val MAGCARD_CHECK_TRACK_STATE = "checkTrackState"
    const val MAGCARD_CHECK_TRACK_LRC = "checkTrackLRC"
    const val MAGCARD_ENCRYPT_TRACK = "encryptTrack"
    const val MAGCARD_TRACK_MODE = "trackMode"

    // 打印模块
    const val PRINTER_TEXT = "text"
    const val PRINTER_ASC_SIZE = "ascSize"
    const val PRINTER_HZ_SIZE = "hzSize"
    const val PRINTER_HZ_SCALE = "hzScale"
    const val PRINTER_ASC_SCALE = "ascScale"
    const val PRINTER_XSPACE = "xSpace"
    const val PRINTER_YSPACE = "ySpace"

    // 射频卡模块
    const val RFCARD_TIMEOUT = "timeout"
    const val RFCARD_ANTI_CONFLICT = "antiConflict"
    const val RFCARD_ENABLE_EMV_MODE = "enableEMVMode"
    const val RFCARD_DEVICE_NAME = "deviceName"

    // IC 卡模块
    const val ICCARD_TIMEOUT = "timeout"
    const val ICCARD_DEVICE_NAME = "deviceName"

    // 扫码模块
    const val SCANNER_TYPE = "scannerType"
    const val SCANNER_ENABLE_BEEP = "enableBeep"
    const val SCANNER_ENABLE_FLASH_LIGHT = "enableFlashLight"
    const val SCANNER_ENCODINGFORMAT = "encodingFormat"
    const val SCANNER_RECEIVETYPE = "receiveType"
    const val SCANNER_TIMEOUT = "timeout"
    const val SCANNER_SOUNDTYPE = "soundType"
    const val SCANNER_SCANMODE = "scanMode"
    const val SCANNER_TITLE = "title"
    /**
     * Most symbology switches follow an is…Enable pattern, but supportInvertedEnable does not, so
     * take keys from these constants instead of building them by pattern.
     */
    const val SCANNER_QR_ENABLE = "isQREnable"
    const val SCANNER_CODE93_ENABLE = "isCode93Enable"
    const val SCANNER_PDF_ENABLE = "isPDFEnable"
    const val SCANNER_SIDEKEY_ENABLE = "isSideKeyEnable"
    const val SCANNER_CODE128_ENABLE = "isCode128Enable"
    const val SCANNER_CODABAR_ENABLE = "isCodabarEnable"
    const val SCANNER_RSS_ENABLE = "isRSSEnable"
    const val SCANNER_SUPPORT_INVERTED_ENABLE = "supportInvertedEnable"
    const val SCANNER_MICROPDF_ENABLE = "isMicroPDFEnable"
    const val SCANNER_INT25_ENABLE = "isINT25Enable"
    const val SCANNER_DATAMATRIX_ENABLE = "isDataMatrixEnable"
    const val SCANNER_MSI_ENABLE = "isMSIEnable"
    const val SCANNER_CODE39_ENABLE = "isCode39Enable"
    const val SCANNER_AZTEC_ENABLE = "isAztecEnable"

    // 灯光模块
    const val LED_DEVICE_NAME = "deviceName"
}
