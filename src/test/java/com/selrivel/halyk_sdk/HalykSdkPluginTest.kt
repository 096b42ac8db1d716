/*
 * Exercises the halyk_sdk method channel against an installed payment activity. job makes the
 * call, checks the started intent for the package category, and waits for the plugin's pending
 * result before letting the activity answer. It then returns both the request_string JSON the
 * plugin sent and the call's JSON reply. The sent JSON is compared as exact text, so key order and
 * which arguments are kept both matter. The failure cases cover a refused sale amount, a canceled
 * answer, and a freedom_pax result that must not answer a later call here.
 */
package com.selrivel.halyk_sdk

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import bankapp.BankPaymentActivity
import bankapp.PaymentFlow
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The halyk_sdk channel through the app's start, with the bank's payment app as a stand-in. */
@RunWith(RobolectricTestRunner::class)
class HalykSdkPluginTest {
    private lateinit var flow: PaymentFlow
    private val plugin get() = flow.app.engine.plugins.get(HalykSdkPlugin::class.java) as HalykSdkPlugin

    @Before
    fun start() {
        BankPaymentActivity.install(RuntimeEnvironment.getApplication(), BANK)
        flow = PaymentFlow()
        assertEquals(BANK, flow.app.invoke(CHANNEL, "setPackageName", mapOf("packageName" to BANK)).value)
    }

    /** Starts the job and lets the bank app answer; what it was asked and what the call answered. */
    private fun job(method: String, args: Map<String, Any>? = null): Pair<JsonObject, JsonObject> {
        val call = flow.call(CHANNEL, method, args)
        val request = flow.started()
        assertTrue(request.hasCategory(BANK))
        // The answer is only let through once the plugin has a result to reply to.
        flow.await { plugin.pendingResult != null }
        flow.answer(request)
        assertEquals(1, call.replies)
        // Returns the request first and the reply second; settle reads the reply through second.
        return JsonParser.parseString(request.getStringExtra("request_string")).asJsonObject to
            JsonParser.parseString(call.value as String).asJsonObject
    }

    @Test
    fun setPackageNameNullIsRefused() {
        assertEquals("packageName is null", flow.app.invoke(CHANNEL, "setPackageName", mapOf("packageName" to null)).message)
    }

    @Test
    fun sale() {
        val (sent, answer) = job("startSale", mapOf("amount" to "1500"))
        assertEquals("""{"task":"purchase","data":{"amount":"1500"}}""", sent.toString())
        assertTrue(answer["approved"].asBoolean)
        assertEquals(1500, answer["amount"].asInt)
    }

    @Test
    fun refund() {
        val (sent, answer) = job("startRefund", mapOf("amount" to "700", "origRRN" to RRN, "xlsId" to "", "bonusAmount" to "50", "method" to 2))
        // The empty xlsId is dropped, origRRN goes out as tagRRN, method stays a number while the
        // amounts stay strings, and bonusAmount comes after method.
        assertEquals("""{"task":"refund","data":{"amount":"700","tagRRN":"$RRN","method":2,"bonusAmount":"50"}}""", sent.toString())
        assertTrue(answer["approved"].asBoolean)
    }

    @Test
    fun cancel() {
        val (sent, answer) = job("cancel", mapOf("amount" to "700", "origRRN" to RRN))
        assertEquals("""{"task":"cancel","data":{"amount":"700","tagRRN":"$RRN"}}""", sent.toString())
        assertEquals(RRN, answer["origRRN"].asString)
    }

    @Test
    fun settle() = assertEquals("settle", job("settle").second["task"].asString)

    @Test
    fun otherOperationsReachTheBankApp() {
        for (task in listOf("purchase", "reversal", "auth", "cash", "print", "echo")) {
            val (sent, answer) = job(task)
            // Methods without arguments send an empty data object under the unchanged task name.
            assertEquals("""{"task":"$task","data":{}}""", sent.toString())
            assertEquals(task, answer["task"].asString)
        }
    }

    @Test
    fun emptySaleAmountIsRefusedOnce() {
        val call = flow.call(CHANNEL, "startSale", mapOf("amount" to ""))
        // The refusal arrives before the resume, and the resume must not answer the call again.
        flow.await { call.replies > 0 }
        flow.resume()
        assertEquals("FAILED", call.error.message)
        assertEquals(1, call.replies)
    }

    @Test
    fun noAnswerIsAnError() {
        val call = flow.call(CHANNEL, "settle")
        // RESULT_CANCELED with no intent gives the plain "Failed" message.
        flow.answer(flow.started(), Instrumentation.ActivityResult(Activity.RESULT_CANCELED, null))
        assertEquals("Failed", call.error.message)
    }

    @Test
    fun anotherPluginsResultDoesNotAnswerALaterCall() {
        // Installs for the two categories a freedom_pax purchase intent carries, so that sale can
        // be answered.
        BankPaymentActivity.install(RuntimeEnvironment.getApplication(), "com.pax.pspn.fb", "android.pax.payment.purchase")
        flow.app.invoke("freedom_pax", "setPackageName", mapOf("packageName" to BANK))
        val freedomSale = flow.call("freedom_pax", "startSale", mapOf("amount" to "1500"))
        flow.answer(flow.started())
        assertEquals(1, freedomSale.replies)

        // A refund without its reference starts nothing and waits for the next resume.
        val refund = flow.call(CHANNEL, "startRefund", mapOf("amount" to "700"))
        // The resume fails the refund; the freedom_pax result delivered earlier must not be taken
        // as its answer.
        flow.resume()
        assertEquals("Failed", refund.error.message)
    }

    private companion object {
        const val CHANNEL = "halyk_sdk"
        const val BANK = BankPaymentActivity.PACKAGE
        const val RRN = "123456789012"
    }
}
