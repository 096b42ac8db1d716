package com.synetec.omnidriver.api

import android.os.Bundle

/**
 * 非接触 IC 卡读卡器操作接口
 */
interface RFCardReader {
    /**
     * 打开设备
     */
    fun openDevice(openMode: OpenMode = OpenMode.TYPEA)

    /**
     * 关闭设备
     */
    fun closeDevice()

    /**
     * 获取读卡器 Token ID
     */
    fun getTokenId(): Int

    /**
     * 非接触 IC 卡激活
     * @param cardType 卡类型
     */
    fun activate(cardType: CardType): ByteArray

    /**
     * 非接触 IC 卡 APDU 发送
     * @param apdu APDU 命令
     */
    fun exchangeApdu(apdu: ByteArray): ByteArray

    /**
     * 非接触 IC 卡下电
     */
    fun deactivate()

    /**
     * 非接触 IC 卡中止
     */
    fun halt()

    /**
     * 检测是否有非接卡
     */
    fun isCardExist(): Boolean

    /**
     * 寻卡监听回调
     */
    interface OnActivateListener {
        /**
         * responseData is the activation response for the detected cardType.
         */
        fun onCardActivate(cardType: CardType, responseData: ByteArray)
        fun onFail(error: Int)
    }

    interface OnSearchListener {
        fun onCardPass(cardType: CardType)
        fun onFail(error: Int)
    }

    /**
     * Searches and activates in one call; success delivers both the card type and activation data.
     */
    fun searchCardAndActivate(option: Bundle, listener: OnActivateListener)

    /**
     * 停止寻卡
     */
    fun stopSearch()

    /**
     * Reports only the detected card type, without the activation response that
     * searchCardAndActivate delivers.
     */
    fun searchCard(option: Bundle, listener: OnSearchListener)
}
