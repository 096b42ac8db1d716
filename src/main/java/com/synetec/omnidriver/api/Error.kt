/*
 * Collects the integer return codes of the driver API, grouped by module: magnetic card, cash box,
 * RF card, IC card, printer, LED, beeper and scanner. Some module constants alias the generic
 * codes at the top, and others repeat the number as a literal. Every entry is a const val, so its
 * value is inlined into callers at compile time, and callers must be rebuilt after a change.
 * Values repeat across modules, so a code only has meaning together with the module that returned
 * it.
 */
package com.synetec.omnidriver.api

/**
 * OmniDriver 返回码统一定义
 */
object Error {

    // 通用返回码
    const val NONE = 0
    const val ERROR_OTHER = 1
    const val ERROR_DEVICE_NOT_OPENED = 2
    /**
     * Aliases that reference ERROR_PARAM follow a change here, but the literal 0x8B copies
     * (CASHBOX_ERR_PARAM, RFCARD_PARAM, ICCARD_PARAM) do not.
     */
    const val ERROR_PARAM = 0x8B
    const val ERROR_TIMEOUT = 0x8A

    // 通用别名
    const val MAGCARD_NONE = NONE
    const val MAGCARD_FAIL = ERROR_OTHER
    const val MAGCARD_DEVICE_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val MAGCARD_PARAM = ERROR_PARAM
    const val MAGCARD_TIMEOUT = ERROR_TIMEOUT
    const val MAGCARD_DEVICE_USED = 0x89
    const val MAGCARD_ERR_HANDLE = 0x8C
    const val MAGCARD_DEVICE_DISABLE = 0x8D
    const val MAGCARD_INVALID_OPERATION = 0xFF
    const val MAGCARD_PERMISSION_NOT_GRANTED = 0x66
    const val CASHBOX_NONE = NONE
    /**
     * 0x66 is also MAGCARD_PERMISSION_NOT_GRANTED, so both modules report a missing permission
     * with the same number.
     */
    const val CASHBOX_PERMISSION_NOT_GRANTED = 0x66
    const val CASHBOX_DEVICE_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val CASHBOX_PEER_DEVICE_OFFLINE = 0xC2
    /**
     * Equals ERROR_DEVICE_NOT_OPENED and CASHBOX_DEVICE_NOT_OPENED, so a returned 2 alone does not
     * say which of these cash box conditions occurred.
     */
    const val CASHBOX_WRITE_MSG_ERR = 2
    const val CASHBOX_DEVICE_USED = 0x89
    const val CASHBOX_TIMEOUT = 0x8A
    const val CASHBOX_ERR_PARAM = 0x8B
    const val CASHBOX_ERR_HANDLE = 0x8C
    const val CASHBOX_DEVICE_DISABLE = 0x8D
    const val CASHBOX_ERR_ALLOC = 0x8E
    const val CASHBOX_ABOLISH = 0x1B
    const val CASHBOX_INVALID_OPERATION = 0xFF
    const val RFCARD_NONE = NONE
    const val RFCARD_FAIL = ERROR_OTHER
    const val RFCARD_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val RFCARD_DEVICE_USED = 0x89
    const val RFCARD_PARAM = 0x8B
    const val RFCARD_COMMAND = 0x88
    const val RFCARD_DEVICE_DISABLE = 0x8D
    const val RFCARD_TRANSERR = 0xA2
    const val RFCARD_PROTERR = 0xA3
    const val RFCARD_MULTIERR = 0xA4
    const val RFCARD_CARDTIMEOUT = 0xA7
    const val ICCARD_NONE = NONE
    const val ICCARD_FAIL = ERROR_OTHER
    const val ICCARD_DEVICE_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val ICCARD_TIMEOUT = 0x8A
    const val ICCARD_PARAM = 0x8B
    const val ICCARD_NEEDRESTART = 0xC1
    const val ICCARD_OTHER = 0x8F
    /**
     * 0xFB is also PRINTER_MOTO_ERR, so compare only against codes of the module that produced the
     * result.
     */
    const val ICCARD_NOCARD = 0xFB
    /**
     * Further magnetic card codes, declared apart from the MAGCARD_ group above.
     */
    const val MAGCARD_TRACK_ERROR = 0x91
    const val MAGCARD_NODATA = 0x90
    const val PRINTER_NONE = NONE
    const val PRINTER_OTHER = ERROR_OTHER
    const val PRINTER_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val PRINTER_BUSY = 0xF7
    const val PRINTER_BM_BLACK = 0xF8
    const val PRINTER_NO_BM = 0xF6
    const val PRINTER_PAPER_END = 0xF0
    const val PRINTER_PARAM = ERROR_PARAM
    const val PRINTER_LIFT_HEAD = 0xE0
    const val PRINTER_LOW_VOL = 0xE1
    const val PRINTER_PE_NO_FOUND = 0xFC
    const val PRINTER_PAPER_JAM = 0xEE
    const val PRINTER_COMM_TIMEOUT = 0xB6
    const val PRINTER_NO_PRINTER = 0xB8
    const val PRINTER_BUF_OVERFLOW = 0xF5
    const val PRINTER_HARD_ERR = 0xF2
    const val PRINTER_OVER_HEAT = 0xF3
    const val PRINTER_CUT_ERROR = 0xB0
    const val PRINTER_OPEN_COVER = 0xB1
    const val PRINTER_PAPER_ENDING = 0xF4
    const val PRINTER_CUT_CLEAN = 0xB2
    const val PRINTER_MOTO_ERR = 0xFB
    const val PRINTER_CUT_FAULT = 0xB3
    const val PRINTER_CUT_POSITION_ERR = 0xE2
    const val PRINTER_LOW_TEMP = 0xE3
    const val PRINTER_COM_ERR = 0xE5
    const val PRINTER_PRINT_END = 0xE9
    const val PRINTER_WORK_ON = 0xE6
    const val LED_NONE = NONE
    const val LED_FAIL = ERROR_OTHER
    const val LED_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val LED_ERR_PARAM = ERROR_PARAM
    const val BEEPER_NONE = NONE
    const val BEEPER_FAIL = ERROR_OTHER
    const val BEEPER_NOT_OPENED = ERROR_DEVICE_NOT_OPENED
    const val BEEPER_ERR_PARAM = ERROR_PARAM

    // 扫码模块
    const val SCANNER_NONE = 0
    const val SCANNER_OTHER = 255
    const val SCANNER_PARAM_NOT_SUPPORTED = 14
    const val SCANNER_TIMEOUT = 15
    /**
     * 40960 is 0xA000, far above the other scanner codes, which stay within 0–15 or equal 255.
     */
    const val SCANNER_BUSY = 40960
    const val SCANNER_INIT_FAIL = 1
    const val SCANNER_ALREADY_INIT = 2
    const val SCANNER_AUTH_LICENSE = 3
    const val SCANNER_DECODE_LIB_NOT_FOUND = 5
    const val SCANNER_OPEN_CAMERA = 4
    const val SCANNER_NOT_INITED = 11
    const val SCANNER_START_SCAN_ERROR = 12
    const val SCANNER_NO_SUCH_SCANNER = 13
}
