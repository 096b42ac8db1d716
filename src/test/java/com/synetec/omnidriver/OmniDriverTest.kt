/*
 * Robolectric tests of the OmniDriver client singleton against FakeOmniDriver. `connect` installs
 * the fake service, binds with a connection listener, idles the main looper so the bind completes,
 * and clears the recorded events. Every listener appends to one shared `events` list, so each
 * assertion checks both which callbacks fired and their order. Setting `service.remote` sends
 * calls across the binder as parcels. Tests also change fake state (cards, paper, liveness) to
 * steer device results.
 */
package com.synetec.omnidriver

import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import com.synetec.omnidriver.aidl.printer.InitOption
import com.synetec.omnidriver.aidl.printer.TextStyle
import com.synetec.omnidriver.aidl.scanner.ScanResult
import com.synetec.omnidriver.aidl.type.BytesWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.api.CardType
import com.synetec.omnidriver.api.Error
import com.synetec.omnidriver.api.ICCardReader
import com.synetec.omnidriver.api.KeyConst
import com.synetec.omnidriver.api.LedException
import com.synetec.omnidriver.api.LightId
import com.synetec.omnidriver.api.MagCardReader
import com.synetec.omnidriver.api.OmniDriverException
import com.synetec.omnidriver.api.OnPrintListener
import com.synetec.omnidriver.api.PrinterException
import com.synetec.omnidriver.api.RFCardException
import com.synetec.omnidriver.api.RFCardReader
import com.synetec.omnidriver.api.Scanner
import com.synetec.omnidriver.api.ScannerException
import omnidriver.Card
import omnidriver.FakeOmniDriver
import omnidriver.MemoryCard
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OmniDriverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val service = FakeOmniDriver()
    private val driver = OmniDriver.me(app)
    /**
     * Shared record of every listener callback, in the order they fire; the tests compare it as a
     * whole.
     */
    private val events = mutableListOf<Any?>()

    /**
     * Records "connected" on success, or the error code passed to onDisconnected.
     */
    private val connection = object : OmniDriver.OmniConnection {
        override fun onConnected() { events += "connected" }
        override fun onDisconnected(errorCode: Int) { events += errorCode }
    }
    private val printed = object : OnPrintListener {
        override fun onSuccess() { events += "printed" }
        override fun onFail(error: Int) { events += error }
    }
    private val rfSearch = object : RFCardReader.OnSearchListener {
        override fun onCardPass(cardType: CardType) { events += cardType }
        override fun onFail(error: Int) { events += error }
    }
    private val scanned = object : Scanner.OnScanListener {
        override fun onSuccess(result: ScanResult) { events += result.text }
        override fun onCancel() { events += "cancel" }
        override fun onTimeout() { events += "timeout" }
        override fun onFail(error: Int) { events += error }
    }

    /**
     * Bind results are delivered on the main looper, so a test must idle it before the driver is
     * usable.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clearing events after binding leaves only the device callbacks of the test itself.
     */
    private fun connect() {
        service.install()
        driver.init(connection)
        idle()
        events.clear()
    }

    // OmniDriver is a process-wide singleton: each test releases its binding.
    @After
    fun release() {
        // runCatching drops anything destroy throws, so teardown cannot fail a test.
        runCatching { driver.destroy() }
    }

    @Test
    fun connectsReadsTheVersionAndDisconnects() {
        // Before init, every call throws OmniDriverException with this message.
        val early = assertThrows(OmniDriverException::class.java) { driver.getVersion() }
        assertEquals("OmniDriver has not been initialized or the OmniDriver service is dead!", early.message)
        service.install()
        driver.init(connection)
        idle()
        assertEquals(FakeOmniDriver.VERSION, driver.getVersion())
        // This second init arrives without an idle, yet the list below still shows a second
        // "connected".
        driver.init(connection)
        driver.destroy()
        assertEquals(listOf("connected", "connected"), events)
        // destroy reaches the service, and afterwards calls throw again.
        assertEquals(true, service.destroyed)
        assertThrows(OmniDriverException::class.java) { driver.getVersion() }
    }

    @Test
    fun reportsRemoteErrorServiceDeathAndRefusedBind() {
        // Making the service's init fail reports ERROR_REMOTE_EXCEPTION to the connection and
        // leaves the driver unusable. A later init after clearing the flag succeeds.
        service.failInit = true
        service.install()
        driver.init(connection)
        idle()
        assertThrows(OmniDriverException::class.java) { driver.getVersion() }
        service.failInit = false
        driver.init(connection)
        idle()
        assertEquals(FakeOmniDriver.VERSION, driver.getVersion())
        // Robolectric's recorded connection simulates the service dying, which reports
        // ERROR_SERVICE_DIED and makes getters throw.
        shadowOf(app).boundServiceConnections.last().onServiceDisconnected(ComponentName("com.synetec.omnidriver", "x"))
        assertThrows(OmniDriverException::class.java) { driver.getPrinter() }
        // With binding refused, init reports ERROR_BIND_FAIL with no idle needed, making the
        // fourth event.
        shadowOf(app).declareActionUnbindable("synetec-omnidriver")
        driver.init(connection)
        assertEquals(listOf<Any>(OmniDriver.ERROR_REMOTE_EXCEPTION, "connected", OmniDriver.ERROR_SERVICE_DIED, OmniDriver.ERROR_BIND_FAIL), events)
    }

    @Test
    fun printsAReceipt() {
        connect()
        // The printer lookup selects the plain printer whatever "type" the caller's Bundle holds.
        val printer = driver.getPrinter(Bundle().apply { putInt("type", 2) })
        printer.openDevice()
        printer.addText("Coffee 2.50")
        // The two mixed-text pieces print as one line, "Total 2.50".
        printer.addMixText(listOf(Bundle().apply { putString(KeyConst.PRINTER_TEXT, "Total ") }, Bundle().apply { putString(KeyConst.PRINTER_TEXT, "2.50") }), 0, 0)
        printer.addBarCode(2, 60, "4006381333931")
        printer.feedLine(1)
        // onSuccess fires before startPrint returns, since events is checked without idling.
        printer.startPrint(printed)
        assertEquals(listOf("printed"), events)
        assertEquals(Error.PRINTER_NONE, printer.getStatus())
        // The barcode is recorded by its content, and feedLine(1) adds one empty entry.
        assertEquals(listOf("Coffee 2.50", "Total 2.50", "[barcode 4006381333931]", ""), service.printed)
    }

    @Test
    fun printsOnTheVectorAndCanvasPrinters() {
        connect()
        val vector = driver.getVectorPrinter()
        vector.init(InitOption())
        // Two columns join into the single printed line "Tea 1.80".
        vector.addTextColumns(arrayOf("Tea", "1.80"), intArrayOf(1, 1), intArrayOf(0, 2))
        vector.addDividingLine()
        val preview = vector.getPreviewImage()!!
        // The preview spans the full printer width and is two rows high, for the column line and
        // the divider.
        assertEquals(listOf(FakeOmniDriver.WIDTH, 2), listOf(preview.width, preview.height))
        vector.startPrint(printed)
        val canvas = driver.getCanvasPrinter()
        canvas.renderText("Thank you", TextStyle())
        canvas.startPrint(printed)
        assertEquals(listOf("printed", "printed"), events)
        assertEquals(listOf("Tea 1.80", "[line]", "Thank you"), service.printed)
    }

    @Test
    fun readsAContactlessCard() {
        connect()
        // The ATS comes back both from searchCardAndActivate and from activate.
        val ats = byteArrayOf(0x05, 0x78, 0x77)
        service.rfCard = Card(CardType.S50_PRO_CARD.value, ats)
        val reader = driver.getRFCardReader()
        reader.openDevice()
        reader.searchCard(Bundle(), rfSearch)
        reader.searchCardAndActivate(Bundle(), object : RFCardReader.OnActivateListener {
            override fun onCardActivate(cardType: CardType, responseData: ByteArray) { events += cardType; events.add(responseData.toList()) }
            override fun onFail(error: Int) { events += error }
        })
        // searchCard reports the card type; searchCardAndActivate then reports the type again,
        // followed by the ATS as a list.
        assertEquals(listOf(CardType.S50_PRO_CARD, CardType.S50_PRO_CARD, ats.toList()), events)
        assertArrayEquals(ats, reader.activate(CardType.S50_PRO_CARD))
        // The fake answers an APDU by echoing the command with the status bytes 90 00 appended.
        assertArrayEquals(byteArrayOf(0, 0xA4.toByte(), 4, 0, 0x90.toByte(), 0), reader.exchangeApdu(byteArrayOf(0, 0xA4.toByte(), 4, 0)))
        reader.halt()
    }

    @Test
    fun readsAContactCard() {
        connect()
        val atr = byteArrayOf(0x3B, 0x68, 0x00)
        service.icCard = Card(1, atr)
        val reader = driver.getICCardReader()
        reader.searchCard(object : ICCardReader.OnSearchListener {
            override fun onCardInsert() { events += "inserted" }
            override fun onFail(error: Int) { events += error }
        })
        val protocol = IntWrapper()
        assertArrayEquals(atr, reader.powerUp(protocol))
        // The insert event and the protocol out-value (1) are checked together as one list.
        assertEquals(listOf<Any>("inserted", 1), events + protocol.data)
        assertArrayEquals(byteArrayOf(0, 0x84.toByte(), 0, 0, 0x90.toByte(), 0), reader.exchangeApdu(byteArrayOf(0, 0x84.toByte(), 0, 0)))
    }

    @Test
    fun readsAMagneticStripe() {
        connect()
        // Track data: the PAN is before '='. After it come the expiry 2212 and the service code
        // 201, which the listener reads back from the track Bundle.
        service.swipe = "4761739001010010=22122011143804400000"
        driver.getMagCardReader().searchCard(Bundle(), object : MagCardReader.OnSearchListener {
            override fun onCardSwipe(tracks: Bundle) {
                events.add(listOf(KeyConst.MAGCARD_CARD_NO, KeyConst.MAGCARD_EXPIRE_DATE, KeyConst.MAGCARD_SERVICE_CODE).map { tracks.getString(it) })
            }
            override fun onFail(error: Int) { events += error }
        })
        assertEquals(listOf(listOf("4761739001010010", "2212", "201")), events)
    }

    @Test
    fun readsWritesAndAuthenticatesAnAT1608MemoryCard() {
        connect()
        val atr = byteArrayOf(0x3B, 0xB2.toByte(), 0x11)
        service.memoryCard = MemoryCard(atr)
        val card = driver.getAT1608CardReader()
        assertArrayEquals(atr, card.powerUp(5))
        card.setUserZone(1)
        // Writes 3 bytes at address 16. Reading 4 bytes from 15 then gives the unwritten byte 0
        // followed by 1, 2, 3.
        card.writeCard(16, byteArrayOf(1, 2, 3))
        assertArrayEquals(byteArrayOf(0, 1, 2, 3), card.readCard(15, 4))
        val key = ByteArray(8) { it.toByte() }
        val nc = ByteArray(8) { 0x40 }
        // XORs two arrays element by element; the result has the first array's length.
        val xor = { k: ByteArray, n: ByteArray -> ByteArray(k.size) { (k[it].toInt() xor n[it].toInt()).toByte() } }
        // Stores AAC 0x2A, the NC, and the key XORed with the NC; readAuthInfo then returns the
        // AAC and NC through the wrappers.
        card.writeAuthInfo(0x2A, nc, xor(key, nc))
        val aac = IntWrapper()
        val readNc = BytesWrapper()
        card.readAuthInfo(aac, readNc)
        assertEquals(0x2A, aac.data)
        assertArrayEquals(nc, readNc.data)
        // With the real key, xor(key, nc) reproduces the stored value, giving 0. Passing nc as the
        // key yields all zeros, which differs, giving 1.
        assertEquals(0, card.authenticate(key, xor))
        assertEquals(1, card.authenticate(nc, xor))
    }

    @Test
    fun scansABarcodeAndRefusesAMissingDevice() {
        connect()
        service.code = "4006381333931"
        val scanner = driver.getScanner()
        scanner.init(Bundle())
        scanner.startScan(Bundle(), scanned)
        assertEquals(listOf("4006381333931"), events)
        // Asking for a device the service does not offer throws with this message.
        val missing = assertThrows(OmniDriverException::class.java) { driver.getSIM4442CardReader() }
        assertEquals("This feature is not supported by the service.", missing.message)
    }

    @Test
    fun lightsBeepsAndOpensTheCashBoxAcrossTheBinder() {
        service.remote = true
        connect()
        val led = driver.getLed()
        // Turning on an LED before openDevice throws LedException with code LED_NOT_OPENED.
        assertEquals(Error.LED_NOT_OPENED, assertThrows(LedException::class.java) { led.turnOn(LightId.RED) }.code)
        led.openDevice()
        led.turnOn(LightId.RED)
        assertEquals(setOf(LightId.RED.value), service.lightsOn)
        led.turnOff(LightId.RED)
        driver.getBeeper().run { openDevice(); beep(200) }
        driver.getCashBox().run { openDevice(); openBox() }
        // After turnOff no lights remain on, one 200 beep was recorded, and the drawer was opened
        // once.
        assertEquals(listOf(emptySet<Int>(), listOf(200), 1), listOf(service.lightsOn, service.beeps, service.drawerOpened))
    }

    @Test
    fun deviceCallsReportAFailedResultWithItsCode() {
        connect()
        // A negative feed is rejected with ERROR_PARAM. Activating with no card present fails with
        // RFCARD_CARDTIMEOUT.
        assertEquals(Error.ERROR_PARAM, assertThrows(PrinterException::class.java) { driver.getPrinter().feedLine(-1) }.code)
        assertEquals(Error.RFCARD_CARDTIMEOUT, assertThrows(RFCardException::class.java) { driver.getRFCardReader().activate(CardType.PRO_CARD) }.code)
    }

    @Test
    fun listenersReceiveTheDevicesFailures() {
        connect()
        // With no paper, printing fails: onFail receives PRINTER_PAPER_END, getStatus reports the
        // same code, and nothing reaches the printed list.
        service.paper = false
        val printer = driver.getPrinter()
        printer.addText("lost")
        printer.startPrint(printed)
        assertEquals(Error.PRINTER_PAPER_END, printer.getStatus())
        // With no card or code set, the search reports ERROR_TIMEOUT and the scan reports
        // onTimeout.
        driver.getRFCardReader().searchCard(Bundle(), rfSearch)
        driver.getScanner().startScan(Bundle(), scanned)
        assertEquals(listOf<Any>(Error.PRINTER_PAPER_END, Error.ERROR_TIMEOUT, "timeout"), events)
        assertEquals(emptyList<String>(), service.printed)
    }

    @Test
    fun callsFailOnceTheServiceIsLost() {
        connect()
        val printer = driver.getPrinter()
        val reader = driver.getRFCardReader()
        val scanner = driver.getScanner()
        // Devices obtained earlier fail with the "lost" message, each inside its own exception
        // type, and new device lookups throw OmniDriverException.
        service.alive = false
        val lost = "Remote service is lost or disconnected!"
        assertEquals(lost, assertThrows(PrinterException::class.java) { printer.cutPaper() }.message)
        assertEquals(lost, assertThrows(RFCardException::class.java) { reader.halt() }.message)
        assertEquals(lost, assertThrows(ScannerException::class.java) { scanner.stopScan() }.message)
        assertThrows(OmniDriverException::class.java) { driver.getPrinter() }
    }

    @Test
    fun callsCrossTheBinderAsParcels() {
        service.remote = true
        connect()
        service.rfCard = Card(CardType.PRO_CARD.value, byteArrayOf(0x10))
        service.code = "QR-42"
        service.memoryCard = MemoryCard(byteArrayOf(0x3B))
        val printer = driver.getPrinter()
        printer.addText("Remote")
        printer.startPrint(printed)
        // An empty text is refused with ERROR_PARAM even across the binder.
        assertEquals(Error.ERROR_PARAM, assertThrows(PrinterException::class.java) { printer.addText("") }.code)
        val reader = driver.getRFCardReader()
        assertArrayEquals(byteArrayOf(0x10), reader.activate(CardType.PRO_CARD))
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 0x90.toByte(), 0), reader.exchangeApdu(byteArrayOf(1, 2, 3, 4)))
        driver.getScanner().startScan(Bundle(), scanned)
        // The lambda appends a byte to the NC, which cannot match the stored value, so the result
        // is 1.
        assertEquals(1, driver.getAT1608CardReader().authenticate(ByteArray(8)) { _, nc -> nc + 1 })
        assertEquals(listOf("printed", "QR-42"), events)
        assertEquals(listOf("Remote"), service.printed)
        assertEquals(FakeOmniDriver.WIDTH, driver.getVectorPrinter().getValidWidth())
    }
}
