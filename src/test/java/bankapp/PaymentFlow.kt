package bankapp

import android.app.Instrumentation
import android.content.Intent
import dart.App
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer

/**
 * A payment job as the app runs it: Dart's call that waits for its answer, the bank app started
 * for result, its answer delivered to the activity and the activity resumed.
 */
class PaymentFlow(val app: App = App.start()) {
    /** A channel call Dart is awaiting; replies counts every answer it got. */
    class Call {
        @Volatile var replies = 0
        @Volatile private var envelope: ByteBuffer? = null

        fun reply(envelope: ByteBuffer?) {
            this.envelope = envelope
            replies++
        }

        /** The success value; an error answer throws its FlutterException. */
        val value: Any? get() = StandardMethodCodec.INSTANCE.decodeEnvelope(envelope!!)

        val error: FlutterException
            get() {
                try {
                    value
                } catch (e: FlutterException) {
                    return e
                }
                throw AssertionError("answered success")
            }
    }

    fun call(channel: String, method: String, arguments: Any? = null): Call {
        val call = Call()
        app.messenger().sendFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(MethodCall(method, arguments))) {
            call.reply(it)
        }
        app.idle()
        return call
    }

    /** Runs main-thread work until done holds (work on IO threads included). */
    fun await(done: () -> Boolean) {
        check(app.runUntil(done, 5000)) { "timed out" }
    }

    /** The request the app started for result. */
    fun started(): Intent {
        var started: Intent? = null
        await {
            started = shadowOf(app.activity).nextStartedActivityForResult?.intent
            started != null
        }
        return started!!
    }

    /** The bank app's answer reaches the activity, which then comes back to the front. */
    fun answer(request: Intent, result: Instrumentation.ActivityResult = BankPaymentActivity.run(request)) {
        app.controller.pause()
        shadowOf(app.activity).receiveResult(request, result.resultCode, result.resultData)
        resume(paused = true)
    }

    /** The activity comes back to the front with no result. */
    fun resume(paused: Boolean = false) {
        if (!paused) app.controller.pause()
        app.controller.resume()
        app.idle()
    }
}
