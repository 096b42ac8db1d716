// Stand-in for the driver service app "com.synetec.omnidriver" (another program) and its devices:
// it serves IOmniDriver and the device interfaces in this process and answers each call from its
// input and from what is presented to the devices (paper, a card, a code under the scanner); the
// LED, beeper and cash box keep what they did (lights on, beeps, drawer openings).
// install() binds it where OmniDriver looks for it, through Robolectric's ShadowApplication.
package omnidriver

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.aidl.beeper.IBeeper
import com.synetec.omnidriver.aidl.cashbox.ICashBox
import com.synetec.omnidriver.aidl.iccard.ApduCommand
import com.synetec.omnidriver.aidl.iccard.ApduResponse
import com.synetec.omnidriver.aidl.iccard.GcCalculator
import com.synetec.omnidriver.aidl.iccard.IAT1608CardReader
import com.synetec.omnidriver.aidl.iccard.IICCardReader
import com.synetec.omnidriver.aidl.led.ILed
import com.synetec.omnidriver.aidl.magcard.IMagCardReader
import com.synetec.omnidriver.aidl.printer.BarcodeStyle
import com.synetec.omnidriver.aidl.printer.BaseOption
import com.synetec.omnidriver.aidl.printer.ICanvasPrinter
import com.synetec.omnidriver.aidl.printer.IPrinter
import com.synetec.omnidriver.aidl.printer.IVectorPrinter
import com.synetec.omnidriver.aidl.printer.ImageStyle
import com.synetec.omnidriver.aidl.printer.InitOption
import com.synetec.omnidriver.aidl.printer.OnPrintListener
import com.synetec.omnidriver.aidl.printer.QrCodeStyle
import com.synetec.omnidriver.aidl.printer.ShapeStyle
import com.synetec.omnidriver.aidl.printer.TextFormat
import com.synetec.omnidriver.aidl.printer.TextStyle
import com.synetec.omnidriver.aidl.rfcard.ActivateCardResult
import com.synetec.omnidriver.aidl.rfcard.IRFCardReader
import com.synetec.omnidriver.aidl.scanner.IScanner
import com.synetec.omnidriver.aidl.scanner.OnScanListener
import com.synetec.omnidriver.aidl.scanner.ScanResult
import com.synetec.omnidriver.aidl.type.BitmapWrapper
import com.synetec.omnidriver.aidl.type.BooleanWrapper
import com.synetec.omnidriver.aidl.type.BytesWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.Error
import com.synetec.omnidriver.api.KeyConst
import com.synetec.omnidriver.api.LightId
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.synetec.omnidriver.aidl.iccard.OnSearchListener as IcSearch
import com.synetec.omnidriver.aidl.magcard.OnSearchListener as MagSearch
import com.synetec.omnidriver.aidl.rfcard.OnActivateListener as RfActivate
import com.synetec.omnidriver.aidl.rfcard.OnSearchListener as RfSearch

/** A card: its type code (contactless) or protocol (contact) and its answer to select / reset. */
class Card(val type: Int, val answer: ByteArray)

/** An AT1608 memory card: four user zones, authentication data, keys and error counters. */
class MemoryCard(val atr: ByteArray) {
    val zones = Array(4) { ByteArray(256) }
    var zone = 0
    var aac = 0
    var nc = ByteArray(8)
    var gc = ByteArray(8)
    val keys = mutableMapOf<Int, ByteArray>()
    val errors = mutableMapOf<Int, Int>()
    var fuse = 0
    var access = 0
}

class FakeOmniDriver : IOmniDriver.Stub() {
    /** Presented to the devices; null means nothing there. */
    var paper = true
    var rfCard: Card? = null
    var icCard: Card? = null
    var memoryCard: MemoryCard? = null
    var swipe: String? = null
    var code: String? = null

    /** Failure switches: init throws; the service process is gone; calls cross as parcels. */
    var failInit = false
    var alive = true
    var remote = false
    var destroyed = false

    /** Everything the printer printed, in order. */
    val printed = mutableListOf<String>()

    /** The LightId values of the lights on, each beep's length, how often the drawer opened. */
    val lightsOn = mutableSetOf<Int>()
    val beeps = mutableListOf<Int>()
    var drawerOpened = 0

    fun install(): FakeOmniDriver = apply {
        val intent = Intent("synetec-omnidriver").setPackage("com.synetec.omnidriver")
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.synetec.omnidriver", "FakeOmniDriver"), serve(this))
    }

    /** Puts a process boundary in front of a binder: calls then arrive as parcels. */
    private class Remote(private val target: IBinder) : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = target.transact(code, data, reply, flags)
    }

    private fun serve(binder: IBinder?): IBinder? = if (remote && binder != null) Remote(binder) else binder

    private fun ok() = ResultWrapper(Error.NONE, "")
    private fun fail(code: Int) = ResultWrapper(code, "error 0x%X".format(code))
    private fun count(n: Int) = if (n < 0) fail(Error.ERROR_PARAM) else ok()

    /**
     * On Android a local Binder always reports itself alive, because the caller runs in its
     * process; here the service and each of its devices report the alive switch instead.
     */
    override fun isBinderAlive() = alive
    override fun init(params: Bundle?, token: IBinder?) {
        if (failInit) throw RemoteException("init refused")
        destroyed = false
    }
    override fun destroy() { destroyed = true }
    override fun getApiLevel() = 3
    override fun getVersion() = VERSION
    override fun setLogLevel(level: Int) {}
    override fun getPrinter(params: Bundle?) = serve(when (params?.getInt("type")) { 0 -> printer; 1 -> vectorPrinter; 2 -> canvasPrinter; else -> null })
    override fun getICCardReader(slot: Int, params: Bundle?) = serve(when (slot) { 2 -> at1608; 4 -> icReader; else -> null })
    override fun getScanner(params: Bundle?) = serve(scanner)
    override fun getBeeper(params: Bundle?) = serve(beeper)
    override fun getCashBox(params: Bundle?) = serve(cashBox)
    override fun getLed(params: Bundle?) = serve(led)
    override fun getMagCardReader(params: Bundle?) = serve(magReader)
    override fun getRFCardReader(params: Bundle?) = serve(rfReader)
    override fun getMifareCardReader(params: Bundle?): IBinder? = null

    /** A print job: items queue up until printed on paper. */
    private inner class Job {
        val items = mutableListOf<String>()
        fun add(item: String?) = if (item.isNullOrEmpty()) fail(Error.ERROR_PARAM) else ok().also { items += item }
        fun feed(lines: Int) = count(lines).also { if (it.isSuccess) repeat(lines) { items += "" } }
        fun status(out: IntWrapper) = ok().also { out.data = if (paper) Error.NONE else Error.PRINTER_PAPER_END }
        fun print(listener: OnPrintListener) = ok().also {
            if (!paper) listener.onFail(Error.PRINTER_PAPER_END) else { printed += items; items.clear(); listener.onFinish() }
        }
    }

    private val printer = object : IPrinter.Stub() {
        val job = Job()
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        override fun getStatus(status: IntWrapper) = job.status(status)
        override fun getValidWidth(width: IntWrapper) = ok().also { width.data = WIDTH }
        override fun setGray(gray: Int) = count(gray)
        override fun setFormat(key: Int, value: Int) = count(value)
        override fun setStyle(style: Bundle?) = ok()
        override fun addText(position: Int, align: Int, text: String?) = job.add(text)
        override fun addMixText(position: Int, align: Int, textList: List<Bundle>) =
            job.add(textList.joinToString("") { it.getString(KeyConst.PRINTER_TEXT).orEmpty() })
        override fun addImage(position: Int, align: Int, image: ByteArray) = job.add("[image ${image.size} bytes]")
        override fun addImagePath(position: Int, align: Int, filePath: String?) = job.add(filePath?.let { "[image $it]" })
        override fun addBarCode(position: Int, align: Int, codeWidth: Int, codeHeight: Int, barcode: String?) = job.add(barcode?.let { "[barcode $it]" })
        override fun addQrCode(position: Int, align: Int, expectedHeight: Int, ecLevel: Int, qrcode: String?) = job.add(qrcode?.let { "[qrcode $it]" })
        override fun cutPaper() = job.add("[cut]")
        override fun feedLine(lines: Int) = job.feed(lines)
        override fun feedPixel(pixels: Int) = count(pixels)
        override fun startPrint(listener: OnPrintListener) = job.print(listener)
    }

    private val vectorPrinter = object : IVectorPrinter.Stub() {
        val job = Job()
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        override fun init(options: InitOption?) = ok()
        override fun getStatus(status: IntWrapper) = job.status(status)
        override fun getValidWidth(width: IntWrapper) = ok().also { width.data = WIDTH }
        override fun setFormat(format: TextFormat?) = ok()
        override fun addText(position: Int, align: Int, text: String?) = job.add(text)
        override fun addTextColumns(columns: Array<String>, weights: IntArray, aligns: IntArray) =
            if (columns.size != weights.size || columns.size != aligns.size) fail(Error.ERROR_PARAM) else job.add(columns.joinToString(" "))
        override fun addImage(position: Int, align: Int, bitmap: Bitmap) = job.add("[image ${bitmap.width}x${bitmap.height}]")
        override fun addBarCode(position: Int, align: Int, codeWidth: Int, codeHeight: Int, barcode: String?) = job.add(barcode?.let { "[barcode $it]" })
        override fun addQrCode(position: Int, align: Int, imageSize: Int, ecLevel: Int, qrcode: String?, logo: ByteArray?) = job.add(qrcode?.let { "[qrcode $it]" })
        override fun addDividingLine(lineSpace: Int, strokeStyle: Int) = job.add("[line]")
        override fun feedLine(lines: Int) = job.feed(lines)
        override fun feedPixel(pixels: Int) = count(pixels)
        override fun getPreviewImage(image: BitmapWrapper) =
            ok().also { image.data = Bitmap.createBitmap(WIDTH, maxOf(1, job.items.size), Bitmap.Config.ARGB_8888) }
        override fun continuePrint(listener: OnPrintListener) = job.print(listener)
        override fun startPrint(listener: OnPrintListener) = job.print(listener)
    }

    private val canvasPrinter = object : ICanvasPrinter.Stub() {
        val job = Job()
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        override fun init(options: BaseOption?) = ok()
        override fun getStatus(status: IntWrapper) = job.status(status)
        override fun getValidWidth(width: IntWrapper) = ok().also { width.data = WIDTH }
        override fun renderText(text: String?, style: TextStyle?) = job.add(text)
        override fun renderBarCode(barcode: String?, style: BarcodeStyle?) = job.add(barcode?.let { "[barcode $it]" })
        override fun renderQrCode(qrcode: String?, logo: ByteArray?, style: QrCodeStyle?) = job.add(qrcode?.let { "[qrcode $it]" })
        override fun renderImage(bitmap: Bitmap, style: ImageStyle?) = job.add("[image ${bitmap.width}x${bitmap.height}]")
        override fun renderShape(shape: ShapeStyle?) = job.add("[shape]")
        override fun startPrint(listener: OnPrintListener) = job.print(listener)
    }

    /** The card's answer to an APDU: the command echoed with status word 90 00. */
    private fun answer(apdu: ByteArray?, out: BytesWrapper) =
        if (apdu == null || apdu.size < 4) fail(Error.ERROR_PARAM) else ok().also { out.data = apdu + byteArrayOf(0x90.toByte(), 0) }

    private val rfReader = object : IRFCardReader.Stub() {
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        override fun getTokenId(tokenId: IntWrapper) = ok().also { tokenId.data = TOKEN_ID }
        override fun searchCard(option: Bundle?, listener: RfSearch) = ok().also {
            rfCard?.let { listener.onCardPass(it.type) } ?: listener.onFail(Error.ERROR_TIMEOUT)
        }
        override fun searchCardAndActivate(option: Bundle?, listener: RfActivate) = ok().also {
            val result = ActivateCardResult()
            if (activate(rfCard?.type ?: 0, result).isSuccess) listener.onCardActivate(result) else listener.onFail(Error.ERROR_TIMEOUT)
        }
        override fun stopSearch() = ok()
        override fun isCardExist(exist: BooleanWrapper) = ok().also { exist.data = rfCard != null }
        override fun activate(cardType: Int, result: ActivateCardResult) = rfCard?.let {
            ok().also { _ -> result.cardType = it.type; result.respData = it.answer }
        } ?: fail(Error.RFCARD_CARDTIMEOUT)
        override fun deactivate() = ok()
        override fun exchangeApdu(apdu: ByteArray?, response: BytesWrapper) = if (rfCard == null) fail(Error.RFCARD_CARDTIMEOUT) else answer(apdu, response)
        override fun halt() = ok()
    }

    private val icReader = object : IICCardReader.Stub() {
        fun card(call: (Card) -> ResultWrapper) = icCard?.let(call) ?: fail(Error.ICCARD_NOCARD)
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        override fun getTokenId(tokenId: IntWrapper) = ok().also { tokenId.data = TOKEN_ID }
        override fun searchCard(option: Bundle?, listener: IcSearch) = ok().also {
            if (icCard != null) listener.onCardInsert() else listener.onFail(Error.ICCARD_TIMEOUT)
        }
        override fun stopSearch() = ok()
        override fun powerUp(protocol: IntWrapper, atr: BytesWrapper) = card { ok().also { _ -> protocol.data = it.type; atr.data = it.answer } }
        override fun powerDown() = ok()
        override fun receiveApdu(cmd: ApduCommand?, response: ApduResponse, data: BytesWrapper) = card { ok() }
        override fun exchangeApdu(apdu: ByteArray?, response: BytesWrapper) = card { answer(apdu, response) }
        override fun ioctl(cmd: Int, data: ByteArray?, result: BytesWrapper) = ok().also { result.data = data ?: ByteArray(0) }
        override fun sendApdu(cmd: ApduCommand?, data: ByteArray?, response: ApduResponse) = card { ok() }
        override fun initModule(vol: Int, mode: Int) = ok()
        override fun isCardIn(cardIn: BooleanWrapper) = ok().also { cardIn.data = icCard != null }
    }

    private val at1608 = object : IAT1608CardReader.Stub() {
        fun card(call: (MemoryCard) -> ResultWrapper) = memoryCard?.let(call) ?: fail(Error.ICCARD_NOCARD)
        fun range(card: MemoryCard, addr: Int, len: Int, call: (ByteArray) -> Unit) =
            card.zones[card.zone].let { if (addr < 0 || len < 0 || addr + len > it.size) fail(Error.ERROR_PARAM) else ok().also { _ -> call(it) } }
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        override fun ioTest() = card { ok() }
        override fun powerUp(vol: Int, atr: BytesWrapper) = card { ok().also { _ -> atr.data = it.atr } }
        override fun powerDown() = ok()
        override fun readCard(addr: Int, len: Int, data: BytesWrapper) = card { c -> range(c, addr, len) { data.data = it.copyOfRange(addr, addr + len) } }
        override fun writeCard(addr: Int, data: ByteArray) = card { c -> range(c, addr, data.size) { data.copyInto(it, addr) } }
        override fun setUserZone(zone: Int) = card { if (zone !in 0..3) fail(Error.ERROR_PARAM) else ok().also { _ -> it.zone = zone } }
        override fun writeAuthInfo(aac: Int, nc: ByteArray, gc: ByteArray) = card { ok().also { _ -> it.aac = aac; it.nc = nc; it.gc = gc } }
        override fun readAuthInfo(aac: IntWrapper, nc: BytesWrapper) = card { ok().also { _ -> aac.data = it.aac; nc.data = it.nc } }
        override fun verifyKey(rwFlag: Int, password: ByteArray, result: IntWrapper) = card {
            val right = (it.keys[rwFlag] ?: ByteArray(3)).contentEquals(password)
            it.errors[rwFlag] = if (right) 0 else (it.errors[rwFlag] ?: 0) + 1
            ok().also { _ -> result.data = it.errors.getValue(rwFlag) }
        }
        override fun readError(rwFlag: Int, count: IntWrapper) = card { ok().also { _ -> count.data = it.errors[rwFlag] ?: 0 } }
        override fun changeKey(rwFlag: Int, password: ByteArray) = card { ok().also { _ -> it.keys[rwFlag] = password } }
        override fun readFuse(fuse: IntWrapper) = card { ok().also { _ -> fuse.data = it.fuse } }
        override fun writeFuse() = card { ok().also { _ -> it.fuse = 1 } }
        override fun authenticate(key: ByteArray, calculator: GcCalculator, result: IntWrapper) = card {
            ok().also { _ -> result.data = if (calculator.onCalculate(key, it.nc).contentEquals(it.gc)) 0 else 1 }
        }
        override fun changeAccessStatus(status: Int) = card { ok().also { _ -> it.access = status } }
        override fun readAccessStatus(status: IntWrapper) = card { ok().also { _ -> status.data = it.access } }
    }

    private val magReader = object : IMagCardReader.Stub() {
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = ok()
        override fun closeDevice() = ok()
        // Track 2 is "PAN=YYMM" + service code + discretionary data.
        override fun searchCard(option: Bundle?, listener: MagSearch) = ok().also {
            val track2 = swipe ?: return@also listener.onFail(Error.MAGCARD_TIMEOUT)
            val rest = track2.substringAfter('=')
            listener.onCardSwipe(Bundle().apply {
                putString(KeyConst.MAGCARD_TRACK2, track2)
                putString(KeyConst.MAGCARD_CARD_NO, track2.substringBefore('='))
                putString(KeyConst.MAGCARD_EXPIRE_DATE, rest.take(4))
                putString(KeyConst.MAGCARD_SERVICE_CODE, rest.drop(4).take(3))
            })
        }
        override fun stopSearch() = ok()
    }

    /** Answers a call with notOpened until openDevice, else with call(). */
    private inner class Opening(private val notOpened: Int) {
        var opened = false
        fun open(on: Boolean) = ok().also { opened = on }
        fun whenOpen(call: () -> ResultWrapper) = if (opened) call() else fail(notOpened)
    }

    private val led = object : ILed.Stub() {
        val device = Opening(Error.LED_NOT_OPENED)
        fun light(light: Int, on: Boolean) = device.whenOpen {
            if (LightId.entries.none { it.value == light }) fail(Error.LED_ERR_PARAM)
            else ok().also { if (on) lightsOn += light else lightsOn -= light }
        }
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = device.open(true)
        override fun closeDevice() = device.open(false)
        override fun turnOn(light: Int) = light(light, true)
        override fun turnOff(light: Int) = light(light, false)
    }

    private val beeper = object : IBeeper.Stub() {
        val device = Opening(Error.BEEPER_NOT_OPENED)
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = device.open(true)
        override fun closeDevice() = device.open(false)
        override fun beep(duration: Int) = device.whenOpen {
            if (duration <= 0) fail(Error.BEEPER_ERR_PARAM) else ok().also { beeps += duration }
        }
    }

    private val cashBox = object : ICashBox.Stub() {
        val device = Opening(Error.CASHBOX_DEVICE_NOT_OPENED)
        override fun isBinderAlive() = alive
        override fun openDevice(mode: Int) = device.open(true)
        override fun closeDevice() = device.open(false)
        override fun openBox() = device.whenOpen { ok().also { drawerOpened++ } }
    }

    private val scanner = object : IScanner.Stub() {
        override fun isBinderAlive() = alive
        override fun init(options: Bundle?) = ok()
        override fun setConfig(configs: Bundle?) = ok()
        override fun startScan(options: Bundle?, listener: OnScanListener) = ok().also {
            code?.let { listener.onSuccess(ScanResult(it)) } ?: listener.onTimeout()
        }
        override fun stopScan() = ok()
        override fun exit() = ok()
    }

    companion object {
        const val VERSION = "stand-in 1.0"
        const val WIDTH = 384
        const val TOKEN_ID = 1
    }
}
