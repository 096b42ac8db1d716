package com.synetec.omnidriver.log

import android.text.TextUtils
import android.util.Log
import kotlin.jvm.JvmMultifileClass

/**
 * 日志接口封装
 */
class Logger private constructor(tagName: String) {

    private val tagName: String

    interface LoggerHandler {
        fun onOutput(level: Int, tag: String, message: String, tr: Throwable?)
    }

    init {
        // An empty tag falls back to "[Logger]".
        this.tagName = if (TextUtils.isEmpty(tagName)) "[Logger]" else tagName
    }

    /**
     * 输出详情（级别 v）
     *
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun detail(message: String, vararg args: Any?) {
        output(LEVEL_VERBOSE, tagName, null, message, *args)
    }

    /**
     * 输出详情
     *
     * @param tr      异常信息
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun detail(tr: Throwable, message: String, vararg args: Any?) {
        output(LEVEL_VERBOSE, tagName, tr, message, *args)
    }

    /**
     * 输出调试（级别 d）
     *
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun debug(message: String, vararg args: Any?) {
        output(LEVEL_DEBUG, tagName, null, message, *args)
    }

    /**
     * 输出调试
     *
     * @param tr      异常信息
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun debug(tr: Throwable, message: String, vararg args: Any?) {
        output(LEVEL_DEBUG, tagName, tr, message, *args)
    }

    /**
     * 输出信息（级别 i）
     *
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun info(message: String, vararg args: Any?) {
        output(LEVEL_INFO, tagName, null, message, *args)
    }

    /**
     * 输出信息
     *
     * @param tr      异常信息
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun info(tr: Throwable, message: String, vararg args: Any?) {
        output(LEVEL_INFO, tagName, tr, message, *args)
    }

    /**
     * 输出警告（级别 w）
     *
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun warn(message: String, vararg args: Any?) {
        output(LEVEL_WARN, tagName, null, message, *args)
    }

    /**
     * 输出警告
     *
     * @param tr      异常信息
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun warn(tr: Throwable, message: String, vararg args: Any?) {
        output(LEVEL_WARN, tagName, tr, message, *args)
    }

    /**
     * 输出错误提示（级别 e）
     *
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun error(message: String, vararg args: Any?) {
        output(LEVEL_ERROR, tagName, null, message, *args)
    }

    /**
     * 输出错误提示
     *
     * @param tr      异常信息
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun error(tr: Throwable, message: String, vararg args: Any?) {
        output(LEVEL_ERROR, tagName, tr, message, *args)
    }

    /**
     * 输出错误提示（级别 fatal）
     *
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun fatal(message: String, vararg args: Any?) {
        output(LEVEL_FATAL, tagName, null, message, *args)
    }

    /**
     * 输出错误提示
     *
     * @param tr      异常信息
     * @param message 日志文字占位
     * @param args    列表参数列表
     */
    fun fatal(tr: Throwable, message: String, vararg args: Any?) {
        output(LEVEL_FATAL, tagName, tr, message, *args)
    }

    /**
     * logger对象
     */
    companion object {

        /**
         * verbose
         */
        const val LEVEL_VERBOSE: Int = 0

        /**
         * debug
         */
        const val LEVEL_DEBUG: Int = 1

        /**
         * info
         */
        const val LEVEL_INFO: Int = 2

        /**
         * warn
         */
        const val LEVEL_WARN: Int = 3

        /**
         * error
         */
        const val LEVEL_ERROR: Int = 4

        /**
         * fatal
         */
        const val LEVEL_FATAL: Int = 5

        /**
         * 关闭输出
         */
        const val LEVEL_CLOSE: Int = 10

        private const val HEAD = "[omnidriver-api]"

        /**
         * One Logger per tag, created on first request and never removed. Keys are the tags as
         * passed, so an empty key maps to a Logger named "[Logger]".
         */
        private val CACHED_LOGGER: MutableMap<String?, Logger?> =
            LinkedHashMap<String?, Logger?>()

        /**
         * The default handler maps levels onto android.util.Log, with fatal going to Log.wtf. Any
         * level outside 0 to 5 is dropped silently.
         */
        private var sLoggerHandler: LoggerHandler = object : LoggerHandler {
            override fun onOutput(level: Int, tag: String, message: String, tr: Throwable?) {
                if (tr != null) {
                    when (level) {
                        LEVEL_VERBOSE -> Log.v(tag, message, tr)
                        LEVEL_DEBUG -> Log.d(tag, message, tr)
                        LEVEL_INFO -> Log.i(tag, message, tr)
                        LEVEL_WARN -> Log.w(tag, message, tr)
                        LEVEL_ERROR -> Log.e(tag, message, tr)
                        LEVEL_FATAL -> Log.wtf(tag, message, tr)
                        else -> {}
                    }
                } else {
                    when (level) {
                        LEVEL_VERBOSE -> Log.v(tag, message)
                        LEVEL_DEBUG -> Log.d(tag, message)
                        LEVEL_INFO -> Log.i(tag, message)
                        LEVEL_WARN -> Log.w(tag, message)
                        LEVEL_ERROR -> Log.e(tag, message)
                        LEVEL_FATAL -> Log.wtf(tag, message)
                        else -> {}
                    }
                }
            }
        }

        /**
         * Starting at verbose, every level passes until setLogLevel raises the threshold.
         */
        private var sLogLevel = LEVEL_VERBOSE

        /**
         * 创建日志对象
         *
         * @param tagName tag
         * @return logger instance
         */
        fun getLogger(tagName: String): Logger {
            // The check and the insert run under the same lock, so two threads asking for a new
            // tag get the same instance.
            synchronized(CACHED_LOGGER) {
                if (!CACHED_LOGGER.containsKey(tagName)) {
                    val logger: Logger = Logger(tagName)
                    CACHED_LOGGER[tagName] = logger
                    return logger
                } else {
                    return CACHED_LOGGER.get(tagName)!!
                }
            }
        }

        /**
         * 创建日志对象
         *
         * @param clazz clazz
         * @return logger instance
         */
        fun getLogger(clazz: JvmMultifileClass): Logger {
            val className: String = clazz.javaClass.getSimpleName()
            return getLogger(className)
        }

        /**
         * logger系统输出拓展
         *
         * @param handler logger handler instance
         */
        fun setLoggerHandler(handler: LoggerHandler) {
            // Replaces the output for all loggers at once. Level filtering still happens before
            // the handler is called.
            sLoggerHandler = handler
        }

        /**
         * 设置日志输出级别
         *
         * @param level level（close：关闭所有输出，verbose：所有输出，debug：调试以上输出，info：基础信息以上输出，warn：警告以上，error：错误以上，fatal：致命错误）
         */
        fun setLogLevel(level: Int) {
            // 忽略负数级别
            if (level >= 0) {
                // Close (10) is above every output level, so nothing passes the check in output.
                // Values 6 to 9 have the same effect.
                sLogLevel = level
            }
        }

        /**
         * 输出
         *
         * @param level   级别
         * @param tag     tag
         * @param tr      异常信息
         * @param message 消息（%s，%d格式化）
         * @param args    动态参数
         */
        private fun output(
            level: Int,
            tag: String,
            tr: Throwable?,
            message: String,
            vararg args: Any?
        ) {
            // Only levels at or above the threshold reach the handler. The handler always gets
            // HEAD as the Android tag, and the Logger's own tag is moved into the message text
            // instead.
            if (level >= sLogLevel) {
                sLoggerHandler.onOutput(
                    level,
                    HEAD,
                    buildMessage(tag, message, *args),
                    tr
                )
            }
        }

        /**
         * build消息
         *
         * @param tag     tag
         * @param message 消息
         * @param args    动态参数（格式化）
         * @return 消息构造
         */
        private fun buildMessage(tag: String?, message: String, vararg args: Any?): String {
            // Example: tag "Scanner", message "ret: %d" and argument 3 give "<Scanner> ret: 3".
            val sb: StringBuilder = StringBuilder().append("<").append(tag).append("> ")
            var msg: String? = message
            // Formatting runs only when arguments are given, so a message without arguments keeps
            // any literal % as it is. With arguments, a placeholder that does not match them makes
            // String.format throw.
            if (args.size != 0) {
                msg = String.format(message, *args)
            }
            sb.append(msg)
            return sb.toString()
        }
    }
}
