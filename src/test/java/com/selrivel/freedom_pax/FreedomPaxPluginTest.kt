/*
 * Exercises the freedom_pax method channel against an installed payment activity that answers the
 * intents the plugin starts. Each successful case goes through job in a fixed order: make the
 * call, check the started intent's task category and extras, wait until the plugin holds a pending
 * result, and only then let the activity answer, so that exactly one reply arrives. Other cases
 * cover refused starts, a user cancel, a missing or empty answer, and a halyk_sdk result that must
 * not answer a pending call here. userCancels is static, so it is reset after each test.
 */
package com.selrivel.freedom_pax

import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import bankapp.BankPaymentActivity
import bankapp.PaymentFlow
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The freedom_pax channel through the app's start, with the bank's payment app as a stand-in. */
@RunWith(RobolectricTestRunner::class)
class FreedomPaxPluginTest {
    private lateinit var flow: PaymentFlow
    /**
     * Looked up on each access, because flow is only assigned in start.
     */
    private val plugin get() = flow.app.engine.plugins.get(FreedomPaxPlugin::class.java) as FreedomPaxPlugin

    @Before
    fun start() {
        // The second argument is the category that job later requires on every started intent.
        BankPaymentActivity.install(RuntimeEnvironment.getApplication(), "com.pax.pspn.fb", BANK)
        flow = PaymentFlow()
        assertEquals(BANK, flow.app.invoke(CHANNEL, "setPackageName", mapOf("packageName" to BANK)).value)
    }

    @After
    fun userBack() {
        // The flag is static and one test sets it to true, so it is reset here.
        BankPaymentActivity.userCancels = false
    }

    /** Starts the job, checks what the bank app was asked, lets it answer; the call's JSON answer. */
    private fun job(method: String, args: Map<String, Any>?, task: String, check: (Intent) -> Unit = {}): JsonObject {
        val call = flow.call(CHANNEL, method, args)
        val request = flow.started()
        assertTrue(request.hasCategory("android.pax.payment.$task"))
        assertTrue(request.hasCategory("com.pax.pspn.fb"))
        check(request)
        // The answer is only delivered once the plugin holds a pending result, so the plugin has a
        // call to reply to.
        flow.await { plugin.pendingResult != null }
        flow.answer(request)
        // Exactly one reply is allowed; a second one would mean the result was delivered twice.
        assertEquals(1, call.replies)
        // The success value is JSON text, and the tests read its rspCode and response fields.
        return JsonParser.parseString(call.value as String).asJsonObject
    }

    /**
     * The response field is itself JSON text, so it is parsed a second time.
     */
    private fun JsonObject.answer() = JsonParser.parseString(this["response"].asString).asJsonObject

    @Test
    fun setPackageNameNullIsRefused() {
        assertEquals("invalid_package_name", flow.app.invoke(CHANNEL, "setPackageName", mapOf("packageName" to null)).code)
    }

    @Test
    fun sale() {
        val reply = job("startSale", mapOf("amount" to "1500"), "purchase") {
            // The string amount "1500" must arrive as a long extra; the 0 default fails the check
            // if the extra is missing.
            assertEquals(1500L, it.getLongExtra("amount", 0))
        }
        assertEquals(0, reply["rspCode"].asInt)
        assertTrue(reply.answer()["approved"].asBoolean)
        assertEquals(1500, reply.answer()["amount"].asInt)
    }

    @Test
    fun refund() {
        val reply = job("startRefund", mapOf("amount" to "700", "origRRN" to RRN, "xlsId" to "X1"), "refund") {
            assertEquals(700L, it.getLongExtra("amount", 0))
            assertEquals(RRN, it.getStringExtra("org_ref_no"))
        }
        assertEquals(0, reply["rspCode"].asInt)
    }

    @Test
    fun cancelGoesOutAsRefund() {
        // cancel has no task category of its own: it goes out with the refund category and the
        // original reference.
        val reply = job("cancel", mapOf("amount" to "700", "origRRN" to RRN), "refund") {
            assertEquals(RRN, it.getStringExtra("org_ref_no"))
        }
        assertEquals(0, reply["rspCode"].asInt)
    }

    @Test
    fun settle() = assertEquals(0, job("settle", null, "settle")["rspCode"].asInt)

    @Test
    fun reversalSendsTheOriginalReference() {
        val reply = job("reversal", mapOf("origRRN" to RRN), "uniReversal") {
            assertEquals(RRN, it.getStringExtra("org_ref_no"))
        }
        assertEquals(0, reply["rspCode"].asInt)
    }

    @Test
    fun otherOperationsAreAnsweredFromTheirRequest() {
        // Each of these method names is also its task category, and the answer echoes the task
        // back.
        for (task in listOf("purchase", "auth", "cash")) {
            val reply = job(task, mapOf("amount" to "900"), task) { assertEquals(900L, it.getLongExtra("amount", 0)) }
            assertEquals(task, reply.answer()["task"].asString)
        }
        assertEquals(0, job("echo", null, "echo")["rspCode"].asInt)
        // The loop ran cash with 900 last, so the printed text starts with that job and then its
        // reference.
        assertTrue(job("print", null, "print").answer()["printed"].asString.startsWith("cash 900 RRN"))
    }

    @Test
    fun aHalykResultDoesNotAnswerAFreedomCall() {
        // Without its reference the reversal starts nothing.
        val reversal = flow.call(CHANNEL, "reversal")
        flow.app.invoke("halyk_sdk", "setPackageName", mapOf("packageName" to BANK))
        val sale = flow.call("halyk_sdk", "startSale", mapOf("amount" to "915"))
        flow.answer(flow.started())
        assertTrue((sale.value as String).contains("\"amount\":915"))
        // The reversal was refused before the sale started, and the sale's result must not reach
        // it as a second reply.
        assertEquals("transaction_error", reversal.error.code)
        assertEquals(1, reversal.replies)
    }

    @Test
    fun refusedStartsAnswerOnceWithTheirOwnCode() {
        // Each case breaks a different precondition: an empty amount, a non-integer amount, a
        // refund or cancel without origRRN, and purchase with no arguments.
        val calls = listOf(
            "sale_error" to flow.call(CHANNEL, "startSale", mapOf("amount" to "")),
            "refund_error" to flow.call(CHANNEL, "startRefund", mapOf("amount" to "12.50", "origRRN" to RRN)),
            "refund_error" to flow.call(CHANNEL, "startRefund", mapOf("amount" to "700")),
            "cancel_error" to flow.call(CHANNEL, "cancel", mapOf("amount" to "700")),
            "transaction_error" to flow.call(CHANNEL, "purchase"),
        )
        // Every call has replied before the resume, so the resume checks that no refused call is
        // answered again.
        calls.forEach { (_, c) -> flow.await { c.replies > 0 } }
        flow.resume()
        calls.forEach { (code, call) ->
            assertEquals(code, call.error.code)
            assertEquals(1, call.replies)
        }
    }

    @Test
    fun userCancelAnswersTheNonZeroRspCodeAsError() {
        BankPaymentActivity.userCancels = true
        val call = flow.call(CHANNEL, "startSale", mapOf("amount" to "1500"))
        flow.answer(flow.started())
        val error = call.error
        assertEquals("response_error", error.code)
        // The error message carries the answer's JSON, and a user cancel gives rspCode -2.
        assertEquals(-2, JsonParser.parseString(error.message).asJsonObject["rspCode"].asInt)
    }

    @Test
    fun noAnswerOrAnEmptyAnswerIsAnError() {
        val echo = flow.call(CHANNEL, "echo")
        // The started request is taken but never answered, so the resume finds no result to
        // report.
        flow.started()
        flow.resume()
        assertEquals("No response received", echo.error.message)

        val sale = flow.call(CHANNEL, "startSale", mapOf("amount" to "1500"))
        // A canceled result with an empty intent is reported with rspCode -101 in the error's JSON
        // message.
        flow.answer(flow.started(), Instrumentation.ActivityResult(Activity.RESULT_CANCELED, Intent()))
        assertEquals(-101, JsonParser.parseString(sale.error.message).asJsonObject["rspCode"].asInt)
    }

    private companion object {
        const val CHANNEL = "freedom_pax"
        const val BANK = BankPaymentActivity.PACKAGE
        const val RRN = "123456789012"
    }
}
