/*
 * Declares the contract for a card reader that powers the card up and down, reads and writes by
 * address and length, and manages keys, fuse, access status and authentication. authenticate hands
 * one byte computation to a caller-supplied GcCalculator.
 */
package com.synetec.omnidriver.api

import com.synetec.omnidriver.aidl.type.BytesWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper

interface AT1608CardReader {

    /**
     * A fun interface, so a Kotlin lambda taking the key and nc byte arrays and returning a byte
     * array can be passed straight to authenticate.
     */
    fun interface GcCalculator {
        fun onCalculate(key: ByteArray, nc: ByteArray): ByteArray
    }

    fun openDevice(mode: Int = 0)
    fun closeDevice()
    fun ioTest()
    fun powerUp(vol: Int): ByteArray
    fun powerDown()
    fun readCard(addr: Int, len: Int): ByteArray
    fun writeCard(addr: Int, data: ByteArray)
    fun setUserZone(zone: Int)
    fun writeAuthInfo(aac: Int, nc: ByteArray, gc: ByteArray)
    fun readAuthInfo(aac: IntWrapper, nc: BytesWrapper)
    fun verifyKey(rwFlag: Int, password: ByteArray): Int
    fun readError(rwFlag: Int): Int
    fun changeKey(rwFlag: Int, password: ByteArray)
    fun readFuse(): Int
    fun writeFuse()
    fun authenticate(key: ByteArray, calculator: GcCalculator): Int
    fun changeAccessStatus(status: Int)
    fun readAccessStatus(): Int
}
