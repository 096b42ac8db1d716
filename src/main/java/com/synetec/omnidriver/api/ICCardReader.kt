package com.synetec.omnidriver.api

import android.os.Bundle
import com.synetec.omnidriver.aidl.iccard.ApduCommand
import com.synetec.omnidriver.aidl.iccard.ApduResponse
import com.synetec.omnidriver.aidl.type.IntWrapper

/**
 * IC 卡读卡器操作接口
 */
interface ICCardReader {
    /**
     * 打开读卡器
     */
    fun openDevice(mode: Int = 0)

    /**
     * 关闭读卡器
     */
    fun closeDevice()

    /**
     * 获取读卡器 Token ID
     */
    fun getTokenId(): Int

    /**
     * 启动寻卡
     */
    fun searchCard(listener: OnSearchListener)
    /**
     * Option keys are the ICCARD_* entries of KeyConst (timeout, deviceName).
     */
    fun searchCard(option: Bundle, listener: OnSearchListener)

    /**
     * 停止寻卡
     */
    fun stopSearch()

    /**
     * 复位 IC 卡
     */
    fun powerUp(protocol: IntWrapper): ByteArray

    /**
     * 关闭 IC 卡电源
     */
    fun powerDown()

    /**
     * 接触式 IC 卡交换 APDU
     */
    fun receiveApdu(cmd: ApduCommand, response: ApduResponse): ByteArray

    /**
     * IC 卡交换 APDU
     */
    fun exchangeApdu(apdu: ByteArray): ByteArray

    /**
     * 执行 IO 控制
     */
    fun ioctl(cmd: Int, data: ByteArray?): ByteArray

    /**
     * 执行 APDU 命令
     */
    fun sendApdu(cmd: ApduCommand, data: ByteArray): ApduResponse

    /**
     * 初始化读卡模块
     */
    fun initModule(vol: Int, mode: Int)

    /**
     * 探测是否有卡插入
     */
    fun isCardIn(): Boolean

    /**
     * 寻卡监听回调
     */
    interface OnSearchListener {
        /**
         * Called once a card is detected; the card is not yet powered, so powerUp precedes any
         * APDU exchange.
         */
        fun onCardInsert()
        fun onFail(error: Int)
    }
}
