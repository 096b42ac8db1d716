/*
 * Stand-in for the bank's payment app: another program on the terminal that answers the action
 * android.pax.payment.entry. It reads the request the unified SDK put into the extras and answers
 * with a TransResponse computed from it: a request in request_string JSON (the halyk_sdk form, the
 * task and data.amount / data.tagRRN) or in the unified SDK's keys (the freedom_pax form, the task
 * from the android.pax.payment.* category). Amount-carrying tasks are approved when the amount is
 * positive; refund and cancel also need the original reference; print prints again the receipt of
 * the last transaction approved with an amount and answers with it (declined with none); the rest
 * are approved. A user's cancel on the payment screen answers RESULT_CANCELED with rsp code -2.
 */
package bankapp

import android.app.Activity
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pax.unifiedsdk_psp_3rd_app.message.MessageUtils
import com.pax.unifiedsdk_psp_3rd_app.message.TransResponse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BankPaymentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent.extras ?: Bundle()
        val json = request.getString("request_string")
        val task: String
        val amount: Long
        val reference: String?
        if (json != null) {
            val data = JsonParser.parseString(json).asJsonObject
            task = data.get("task")?.asString ?: ""
            val fields = data.getAsJsonObject("data") ?: JsonObject()
            amount = fields.get("amount")?.asString?.toLongOrNull() ?: 0L
            reference = fields.get("tagRRN")?.asString
        } else {
            task = intent.categories.orEmpty().firstOrNull { it.startsWith("android.pax.payment.") }
                ?.removePrefix("android.pax.payment.") ?: ""
            amount = request.getLong("amount")
            reference = request.getString("org_ref_no")
        }
        val approved = when (task) {
            "purchase", "auth", "cash" -> amount > 0
            "refund", "cancel" -> amount > 0 && !reference.isNullOrEmpty()
            "uniReversal" -> !reference.isNullOrEmpty()
            "print" -> lastReceipt != null
            else -> true
        }
        val rrn = rrnOf(task, amount, reference)
        val printed = lastReceipt.takeIf { task == "print" }
        if (approved && !userCancels && amount > 0) lastReceipt = "$task $amount RRN $rrn"
        val answer = JsonObject().apply {
            addProperty("task", task)
            addProperty("amount", amount)
            addProperty("approved", approved && !userCancels)
            if (reference != null) addProperty("origRRN", reference)
            if (approved && !userCancels) addProperty("rrn", rrn)
            if (printed != null) addProperty("printed", printed)
            if (userCancels) addProperty("message", "Cancelled by user")
        }
        val response = TransResponse().apply {
            appId = PACKAGE
            rspCode = if (userCancels) -2 else if (approved) 0 else -3
            setResponse(Gson().toJson(answer))
        }
        setResult(
            if (userCancels) RESULT_CANCELED else RESULT_OK,
            Intent().putExtras(MessageUtils.toBundle(response, Bundle()))
        )
        finish()
    }

    companion object {
        const val PACKAGE = "test.bank.payment"

        /** Set while the user cancels on the payment screen. */
        @JvmField
        var userCancels = false

        /** The receipt of the last transaction approved with an amount, what print prints. */
        private var lastReceipt: String? = null

        /** Installs the app, answering the action for each operation's category and every one it is given. */
        @JvmStatic
        fun install(context: Context, vararg categories: String) {
            val component = ComponentName(PACKAGE, BankPaymentActivity::class.java.name)
            val pm = shadowOf(context.packageManager)
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter("android.pax.payment.entry").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                categories.forEach { addCategory(it) }
                "purchase refund settle uniReversal auth cash echo print".split(" ")
                    .forEach { addCategory("android.pax.payment.$it") }
            })
        }

        /** Runs the app on a started request and gives back its activity result. */
        @JvmStatic
        fun run(request: Intent): Instrumentation.ActivityResult {
            val activity = Robolectric.buildActivity(BankPaymentActivity::class.java, Intent(request))
                .create().get()
            return Instrumentation.ActivityResult(
                shadowOf(activity).resultCode, shadowOf(activity).resultIntent
            )
        }

        /** A 12-digit retrieval reference derived from the request. */
        @JvmStatic
        fun rrnOf(task: String, amount: Long, reference: String?): String =
            "%012d".format(Math.floorMod("$task|$amount|$reference".hashCode().toLong(), 1_000_000_000_000L))
    }
}
