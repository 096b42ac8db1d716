/*
 * Declares a magnetic stripe reader: open it, start a Bundle-configured search whose swipe or
 * failure arrives through OnSearchListener, stop searching, then close.
 */
package com.synetec.omnidriver.api

import android.os.Bundle

/**
 * 磁条卡读卡器操作接口
 */
interface MagCardReader {
    /**
     * 打开磁卡设备
     */
    fun openDevice(mode: Int = 0)

    /**
     * 关闭磁卡设备
     */
    fun closeDevice()

    /**
     * 启动寻卡
     */
    fun searchCard(option: Bundle, listener: OnSearchListener)

    /**
     * 停止寻卡
     */
    fun stopSearch()

    /**
     * 寻卡监听回调
     */
    interface OnSearchListener {
        fun onCardSwipe(tracks: Bundle)
        fun onFail(error: Int)
    }
}
