/*
 * Connects an app to a separate driver service through Android service binding and exposes its
 * peripherals (printers, card readers, scanner, beeper, cash box, LED) as local interfaces.
 * Callers get the process-wide instance from me() and call init() with an OmniConnection, which
 * binds the service. serviceConnection then stores the IOmniDriver, hands it a fresh client
 * Binder, reads its API level and reports onConnected. Every getter runs through invokeService,
 * which refuses to work without a live binder and turns any failure into OmniDriverException.
 * Several getters wrap the remote object in an Impl class behind a dynamic proxy from createProxy,
 * and destroy() releases the binding and the callback.
 */
package com.synetec.omnidriver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.synetec.omnidriver.aidl.IOmniDriver
import com.synetec.omnidriver.api.AT1604CardReader
import com.synetec.omnidriver.api.AT1608CardReader
import com.synetec.omnidriver.api.AT24CxxCardReader
import com.synetec.omnidriver.api.Beeper
import com.synetec.omnidriver.api.CanvasPrinter
import com.synetec.omnidriver.api.CashBox
import com.synetec.omnidriver.api.ICCardReader
import com.synetec.omnidriver.api.Led
import com.synetec.omnidriver.api.MagCardReader
import com.synetec.omnidriver.api.OmniDriverException
import com.synetec.omnidriver.api.Printer
import com.synetec.omnidriver.api.RFCardReader
import com.synetec.omnidriver.api.SIM4428CardReader
import com.synetec.omnidriver.api.SIM4442CardReader
import com.synetec.omnidriver.api.Scanner
import com.synetec.omnidriver.api.VectorPrinter
import com.synetec.omnidriver.impl.AT1604CardReaderImpl
import com.synetec.omnidriver.impl.AT1608CardReaderImpl
import com.synetec.omnidriver.impl.AT24CxxCardReaderImpl
import com.synetec.omnidriver.impl.BeeperImpl
import com.synetec.omnidriver.impl.CanvasPrinterImpl
import com.synetec.omnidriver.impl.ICCardReaderImpl
import com.synetec.omnidriver.impl.MagCardReaderImpl
import com.synetec.omnidriver.impl.PrinterImpl
import com.synetec.omnidriver.impl.RFCardReaderImpl
import com.synetec.omnidriver.impl.SIM4428CardReaderImpl
import com.synetec.omnidriver.impl.SIM4442CardReaderImpl
import com.synetec.omnidriver.impl.ScannerImpl
import com.synetec.omnidriver.impl.VectorPrinterImpl
import com.synetec.omnidriver.log.Logger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.jvm.JvmStatic

/**
 *
 * Client of the OmniDriver service: binds to it and hands out proxies for the device interfaces.
 *
 */
class OmniDriver private constructor(private val context: Context) {

    /**
     * Receives the outcome of init(): onConnected once the service is usable, or at once if it
     * already is; onDisconnected with one of the ERROR_ codes below.
     */
    interface OmniConnection {

        /**
         * OmniDriver 连接成功，再使用其他功能接口
         */
        fun onConnected()

        /**
         * OmniDriver 断开连接
         *
         * @param errorCode 错误码
         *
         * @see ERROR_BIND_FAIL
         * @see ERROR_SERVICE_DIED
         * @see ERROR_REMOTE_EXCEPTION
         */
        fun onDisconnected(errorCode: Int)
    }

    companion object {
        private const val OMNIDRIVER_SERVICE_NAME = "synetec-omnidriver"
        private const val OMNIDRIVER_SERVICE_PACKAGE_NAME = "com.synetec.omnidriver"

        private val logger: Logger by lazy {
            Logger.getLogger("OmniDriver")
        }

        /**
         * Volatile so that the unlocked first read in me() sees an instance that another thread
         * has fully published.
         */
        @Volatile
        private var omniDriver: OmniDriver? = null

        /**
         * One shared instance, thrown from getter lambdas when the service returns null for a
         * device; invokeService catches it and rethrows it as OmniDriverException with this
         * message.
         */
        internal val UNSUPPORTED_EXCEPTION = RuntimeException("This feature is not supported by the service.")

        /**
         * Level of this client, compared in createProxy with the level the service reports: a
         * service reporting 2 makes every proxied call log a warning, since 3 > 2.
         */
        private const val API_LEVEL = 3

        //OmniDriver服务绑定失败
        const val ERROR_BIND_FAIL = 1
        //OmniDriver服务死亡
        const val ERROR_SERVICE_DIED = 2
        //OmniDriver服务异常
        const val ERROR_REMOTE_EXCEPTION = 3

        /**
         * Double-checked locking: once an instance exists it is returned without locking, and the
         * second null check stops two racing first callers from both constructing one. The context
         * passed to later calls is ignored.
         */
        @JvmStatic
        fun me(context: Context): OmniDriver = omniDriver ?: synchronized(this) {
            omniDriver ?: OmniDriver(context).also { omniDriver = it }
        }

    }

    /**
     * Set to a new Binder on each connection, the one passed to the service's init.
     */
    private var clientBinder: Binder? = null
    private var omniService: IOmniDriver? = null
    private var omniConnection: OmniConnection? = null
    /**
     * Stays 0 until a connection succeeds, so proxies created before then warn on every call.
     */
    private var omniApiLevel = 0
    /**
     * Set true only when bindService returns true; unbindRemoteService checks it before calling
     * unbindService.
     */
    private var serviceBound = false

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        // Android calls this on the main thread after a successful bind. A RemoteException from
        // init or from the apiLevel read clears omniService, so invokeService refuses later calls,
        // and reports ERROR_REMOTE_EXCEPTION in place of onConnected.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            logger.debug("[onServiceConnected] name: $name, service: $service")
            try {
                omniService = IOmniDriver.Stub.asInterface(service)
                // The service receives an empty Bundle and a Binder created for this connection.
                omniService?.init(Bundle(), Binder().also { clientBinder = it })
                omniApiLevel = omniService?.apiLevel ?: 0
                omniConnection?.onConnected()
            } catch (e: RemoteException) {
                e.printStackTrace()
                omniService = null
                omniConnection?.onDisconnected(ERROR_REMOTE_EXCEPTION)
            }

        }

        // The binding stays registered after the service process dies, so serviceBound stays true
        // and a later destroy() still unbinds.
        override fun onServiceDisconnected(name: ComponentName?) {
            logger.error("[onServiceDisconnected] name: $name")
            omniService = null
            omniConnection?.onDisconnected(ERROR_SERVICE_DIED)
        }
    }

    /**
     * 初始化，绑定OmniDriver服务
     *
     * @param connection OmniDriver连接回调
     */
    fun init(connection: OmniConnection) {
        // Locking on this instance keeps init and destroy from interleaving. The new callback
        // replaces any earlier one; if a service is already held, onConnected runs synchronously
        // on the caller's thread and nothing is rebound.
        synchronized(this) {
            logger.debug("init context: $context")
            omniConnection = connection
            if (null == omniService) {
                bindRemoteService()
            } else {
                connection.onConnected()
            }
        }
    }

    /**
     * 释放并销毁OmniDriver
     *
     */
    @Throws(RemoteException::class)
    fun destroy() {
        synchronized(this) {
            logger.debug("destroy ...")
            // If the service's destroy throws, the RemoteException leaves here before the callback
            // is cleared. The binding and omniService are still released.
            unbindRemoteService()
            omniConnection = null
        }
    }

    /**
     * 获取OmniDriver版本
     *
     */
    fun getVersion(): String {
        logger.debug("getVersion")
        // A dead or missing service surfaces here as OmniDriverException, not as a
        // RemoteException.
        return invokeService { it.version }
    }

    /**
     * 设置日志级别
     *
     */
    fun setLogLevel(level: Int) {
        logger.debug("setLogLevel level: $level")
        invokeService { it.setLogLevel(level) }
    }

    /**
     * 打印机接口
     *
     * @param param 参数
     */
    fun getPrinter(param: Bundle = Bundle()): Printer {
        logger.debug("getPrinter")
        // The lookup object, given the params and this instance, is the block that invokeService
        // runs against the service.
        return invokeService(PrinterLookup(param, this))
    }

    fun getVectorPrinter(param: Bundle = Bundle()): VectorPrinter {
        logger.debug("getVectorPrinter")
        return invokeService(VectorPrinterLookup(param, this))
    }

    fun getCanvasPrinter(param: Bundle = Bundle()): CanvasPrinter {
        logger.debug("getCanvasPrinter")
        return invokeService(CanvasPrinterLookup(param, this))
    }

    /**
     * IC卡读卡器接口
     *
     * @param param 参数
     */
    fun getICCardReader(param: Bundle = Bundle()): ICCardReader {
        logger.debug("getICCardReader")
        return invokeService(ICCardReaderLookup(param, this))
    }

    /**
     * AT24Cxx接触式IC卡读卡器接口
     *
     * @param param 参数
     */
    fun getAT24CxxCardReader(param: Bundle = Bundle()): AT24CxxCardReader {
        logger.debug("getAT24CxxCardReader")
        return invokeService {
            // The service is asked for an IC reader with the number 3. A null answer becomes
            // UNSUPPORTED_EXCEPTION, which invokeService turns into OmniDriverException("This
            // feature is not supported by the service.").
            val icCardReader = it.getICCardReader(3, param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(AT24CxxCardReaderImpl(icCardReader), AT24CxxCardReader::class.java)
        }
    }

    /**
     * AT1604接触式IC卡读卡器接口
     *
     * @param param 参数
     */
    fun getAT1604CardReader(param: Bundle = Bundle()): AT1604CardReader {
        logger.debug("getAT1604CardReader")
        return invokeService {
            // Same pattern as getAT24CxxCardReader, with the number 1.
            val icCardReader = it.getICCardReader(1, param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(AT1604CardReaderImpl(icCardReader), AT1604CardReader::class.java)
        }
    }

    /**
     * AT1608接触式IC卡读卡器接口
     *
     * @param param 参数
     */
    fun getAT1608CardReader(param: Bundle = Bundle()): AT1608CardReader {
        logger.debug("getAT1608CardReader")
        return invokeService {
            // Same pattern, with the number 2.
            val icCardReader = it.getICCardReader(2, param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(AT1608CardReaderImpl(icCardReader), AT1608CardReader::class.java)
        }
    }

    /**
     * SIM卡（4428型）接口
     *
     * @param param 参数
     */
    fun getSIM4428CardReader(param: Bundle = Bundle()): SIM4428CardReader {
        logger.debug("getSIM4428CardReader")
        return invokeService(SIM4428CardReaderLookup(param, this))
    }

    /**
     * SIM卡（4442型）接口
     *
     * @param param 参数
     */
    fun getSIM4442CardReader(param: Bundle = Bundle()): SIM4442CardReader {
        logger.debug("getSIM4442CardReader")
        return invokeService(SIM4442CardReaderLookup(param, this))
    }

    /**
     * 扫码枪接口
     *
     * @param param 参数
     */
    fun getScanner(param: Bundle = Bundle()): Scanner {
        logger.debug("getScanner")
        return invokeService {
            // A null scanner from the service means it has none, reported as unsupported.
            val scanner = it.getScanner(param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(ScannerImpl(scanner), Scanner::class.java)
        }
    }

    /**
     * 蜂鸣器接口
     *
     * @param param 参数
     */
    fun getBeeper(param: Bundle = Bundle()): Beeper {
        logger.debug("getBeeper")
        return invokeService {
            val beeper = it.getBeeper(param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(BeeperImpl(beeper), Beeper::class.java)
        }
    }

    /**
     * 钱箱接口
     *
     * @param param 参数
     */
    fun getCashBox(param: Bundle = Bundle()): CashBox {
        logger.debug("getCashBox")
        return invokeService(CashBoxLookup(param, this))
    }

    /**
     * LED接口
     *
     * @param param 参数
     */
    fun getLed(param: Bundle = Bundle()): Led {
        logger.debug("getLed")
        return invokeService(LedLookup(param, this))
    }

    /**
     * 磁条阅读器接口
     *
     * @param param 参数
     */
    fun getMagCardReader(param: Bundle = Bundle()): MagCardReader {
        logger.debug("getMagCardReader")
        return invokeService {
            val magCardReader = it.getMagCardReader(param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(MagCardReaderImpl(magCardReader), MagCardReader::class.java)
        }
    }

    /**
     * 射频卡读卡器
     *
     * @param param 参数
     */
    fun getRFCardReader(param: Bundle = Bundle()): RFCardReader {
        logger.debug("getRFCardReader")
        return invokeService {
            val rfCardReader = it.getRFCardReader(param) ?: throw UNSUPPORTED_EXCEPTION
            return@invokeService createProxy(RFCardReaderImpl(rfCardReader), RFCardReader::class.java)
        }
    }

    /**
     * The service is found by action and package, not by an explicit component. A true result only
     * means binding has started, and the service arrives later in onServiceConnected. A false
     * result leaves serviceBound false and reports ERROR_BIND_FAIL.
     */
    private fun bindRemoteService() {
        logger.debug("bindRemoteService ...")
        val intent = Intent()
        intent.action = OMNIDRIVER_SERVICE_NAME
        intent.setPackage(OMNIDRIVER_SERVICE_PACKAGE_NAME)
        val result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        logger.debug("bind OmniDriver service ${if (result) "success!" else "fail!"}")
        if (result) {
            serviceBound = true
        } else {
            omniConnection?.onDisconnected(ERROR_BIND_FAIL)
        }
    }

    @Throws(RemoteException::class)
    private fun unbindRemoteService() {
        logger.debug("unbindRemoteService ...")
        // Nothing is unbound when no binding is held, which covers never bound and a refused
        // bind.
        if (serviceBound) {
            try {
                // The service is told to release first; finally unbinds and clears state even when
                // this call throws.
                omniService?.destroy()
            } finally {
                context.unbindService(serviceConnection)
                serviceBound = false
                omniService = null
            }
            logger.debug("unbind OmniDriver service successful!")
        }
    }

    private fun <R> invokeService(block: (IOmniDriver) -> R): R {
        // Checks that a service is held and that its binder exists and is alive. isBinderAlive
        // catches a dead remote process before onServiceDisconnected has cleared omniService.
        if (null == omniService || null == omniService?.asBinder() || omniService?.asBinder()?.isBinderAlive == false) {
            val msg = "OmniDriver has not been initialized or the OmniDriver service is dead!"
            logger.fatal(msg)
            throw OmniDriverException(msg)
        }

        // Any Exception from the block, including RemoteException and UNSUPPORTED_EXCEPTION, is
        // rethrown as OmniDriverException with only its message; a null message becomes an empty
        // string.
        return try {
            block(this.omniService!!)
        } catch (e: Exception) {
            throw OmniDriverException(e.message ?: "")
        }

    }

    /**
     * Builds a java.lang.reflect.Proxy that implements clazz and forwards each interface call
     * reflectively to target.
     */
    internal fun <T : Any> createProxy(target: T, clazz: Class<T>): T {
        return Proxy.newProxyInstance(
            target::class.java.classLoader,
            arrayOf<Class<*>>(clazz)
        ) { _, method, args ->
            if (API_LEVEL > omniApiLevel) {
                logger.warn("omnidriver-api apiLevel is higher than OmniDriver service, please upgrade the OmniDriver service!")
            }
            try {
                // Method.invoke needs an array, and a call without arguments arrives with null
                // args.
                method?.invoke(target, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                // Rethrows the target's own exception instead of the reflective wrapper. If it is
                // a checked exception the interface method does not declare, the Proxy machinery
                // wraps it in UndeclaredThrowableException.
                throw e.cause!!
            }
        } as T
    }

}
