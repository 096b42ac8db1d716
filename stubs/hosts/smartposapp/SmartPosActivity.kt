/*
 * Stand-in for the SmartPOS payment app (package eu.milavia.smartpos): another program on the
 * device that the ECR library starts for result. It reads the request DTO from the INTENT_BUNDLE
 * extra and answers RESULT_OK with the response DTO computed from it (the sale's amount and
 * document number echoed back, the void's operation id), or 666 with an ErrorResponseDto when it
 * refuses the request (a zero amount, an unknown operation, a blank text or API key). It keeps the
 * sales it approved, for void, status, receipt copy and close document.
 */
package smartposapp

import android.app.Activity
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import eu.milavia.smartpos.api.dto.serializable.*
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.Serializable
import java.util.Date

class SmartPosActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val out = Bundle()
        val code = try {
            answer(intent, out)
            RESULT_OK
        } catch (e: Refusal) {
            out.putSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE", ErrorResponseDto(e.errorCode, e.message!!))
            666
        } catch (e: RuntimeException) {
            // A missing or foreign request DTO.
            out.putSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE", ErrorResponseDto("BAD_REQUEST", e.toString()))
            666
        }
        setResult(code, Intent().putExtra("INTENT_BUNDLE", out))
        finish()
    }

    private class Refusal(val errorCode: String, message: String) : Exception(message)

    private fun answer(request: Intent, out: Bundle) {
        val job = request.action!!.removePrefix(PREFIX).removePrefix("START_")
        val input = request.getBundleExtra("INTENT_BUNDLE") ?: Bundle()
        val dto = input.getSerializable(
            if (job == "SET_APPLICATION_MODE") "SET_APPLICATION_MODE_REQUEST" else "${job}_REQUEST_KEY_SERIALIZABLE"
        )
        val reply: Serializable? = when (job) {
            "SALE" -> (dto as SaleRequestDto).run { approve(amount, documentNr) }
            "INSTALLMENT" -> (dto as InstallmentRequestDto).run {
                approve(amount, documentNr).let {
                    InstallmentResponseDto(it.operationId, it.cryptogram, it.documentNr, it.amountAuthorized, null,
                        it.authCode, it.RRN, it.STAN, it.cardType, it.state, it.CVMApplied, it.receiptText, it.actionCode)
                }
            }
            "REFUND" -> (dto as RefundRequestDto).run {
                approve(refundAmount, documentNr).let {
                    RefundResponseDto(it.operationId, it.cryptogram, it.documentNr, refundAmount, null, it.authCode,
                        rrn ?: it.RRN, it.STAN, it.cardType, "REFUNDED", it.receiptText, it.actionCode)
                }
            }
            "VOID" -> (dto as VoidRequestDto).run {
                val sale = sale(operationId)
                val voided = if (partialVoidAmount > 0) partialVoidAmount else sale.amountAuthorized
                VoidResponseDto(operationId, sale.cryptogram, sale.documentNr, voided, null, sale.authCode,
                    sale.RRN, sale.STAN, sale.cardType, "VOIDED", "VOID $voided")
            }
            "GET_TRANSACTION_STATUS" -> (dto as GetTransactionStatusRequestDto).run {
                val sale = sale(operationId)
                GetTransactionStatusResponseDto(operationId, sale.cryptogram, sale.documentNr, sale.amountAuthorized,
                    null, sale.authCode, sale.RRN, sale.STAN, sale.cardType, sale.state)
            }
            "CLOSE_DOCUMENT" -> (dto as CloseDocumentRequestDto).run {
                CloseDocumentResponseDto(ArrayList(operationIdList.map { sale(it).receiptText!! }))
            }
            "PRINT_RECEIPT_COPY" -> { sale((dto as PrintReceiptCopyRequestDto).operationId); null }
            "PRINT_PLAINTEXT" -> {
                if ((dto as PrintPlaintextRequestDto).text.isBlank()) throw Refusal("EMPTY_TEXT", "Nothing to print")
                null
            }
            "SET_APPLICATION_MODE" -> (dto as SetApplicationModeRequestDto).run {
                if (apiKey.isBlank()) throw Refusal("UNAUTHORIZED", "API key required")
                applicationMode = mode
                SetApplicationModeResponseDto(mode)
            }
            "GET_DEVICE_INFO" -> GetDeviceInfoResponseDto("SmartPOS", applicationMode, "SP0001", lastEod, Date(lastEod.time + DAY),
                "Test Merchant", "REG-1", "Test Shop", "Main street 1", "Riga")
            "CLOSE_DAY" -> { (dto as CloseDayRequestDto); sales.clear(); lastEod = Date(); null }
            "PRINT_TOTALS" -> { dto as PrintTotalsRequestDto; null }
            "IS_READY_FOR_PAYMENT", "BALANCE_INQUIRY" -> null
            else -> throw Refusal("UNKNOWN_ACTION", "Unknown action ${request.action}")
        }
        if (reply != null) {
            out.putSerializable(
                if (job == "SET_APPLICATION_MODE" || job == "GET_DEVICE_INFO") "${job}_RESPONSE" else "${job}_RESPONSE_KEY_SERIALIZABLE",
                reply
            )
        }
    }

    companion object {
        const val PACKAGE = "eu.milavia.smartpos"
        private const val PREFIX = "eu.milavia.smartpos.external."
        private const val DAY = 86_400_000L
        private val TYPED = listOf("START_SALE", "START_VOID", "START_CLOSE_DAY", "START_PRINT_TOTALS",
            "START_GET_TRANSACTION_STATUS", "START_CLOSE_DOCUMENT", "START_REFUND", "START_INSTALLMENT",
            "START_PRINT_RECEIPT_COPY", "START_PRINT_PLAINTEXT", "SET_APPLICATION_MODE")
        private val UNTYPED = listOf("START_IS_READY_FOR_PAYMENT", "GET_DEVICE_INFO", "START_BALANCE_INQUIRY")

        private val sales = HashMap<String, SaleResponseDto>()
        private var applicationMode = "ECR"
        private var lastEod = Date(0)

        private fun sale(operationId: String) =
            sales[operationId] ?: throw Refusal("NOT_FOUND", "No operation $operationId")

        private fun approve(amount: Long, documentNr: String): SaleResponseDto {
            if (amount <= 0) throw Refusal("INVALID_AMOUNT", "Amount must be positive")
            val digits = Math.floorMod("$documentNr|$amount".hashCode().toLong(), 1_000_000_000_000L)
            val sale = SaleResponseDto(
                "OP-$documentNr", "%016X".format(digits), documentNr, amount, null,
                "%06d".format(digits % 1_000_000), "%012d".format(digits), "%06d".format(digits / 1_000_000 % 1_000_000),
                "VISA", "APPROVED", arrayListOf("NO_CVM"), "DOC $documentNr SALE $amount", "000",
                "************1234", "TEST CARD", ArrayList(), "NOT_OFFERED"
            )
            sales[sale.operationId] = sale
            return sale
        }

        /** Installs the app: its activity answers every action, typed or not as the library sends it. */
        @JvmStatic
        fun install(context: Context) {
            val component = ComponentName(PACKAGE, SmartPosActivity::class.java.name)
            val pm = shadowOf(context.packageManager)
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter().apply {
                TYPED.forEach { addAction(PREFIX + it) }
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("application/octet-stream")
            })
            pm.addIntentFilterForActivity(component, IntentFilter().apply {
                UNTYPED.forEach { addAction(PREFIX + it) }
                addCategory(Intent.CATEGORY_DEFAULT)
            })
        }

        /** Runs the app on a started request and gives back its activity result. */
        @JvmStatic
        fun run(request: Intent): Instrumentation.ActivityResult {
            val activity = Robolectric.buildActivity(SmartPosActivity::class.java, Intent(request)).create().get()
            return Instrumentation.ActivityResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        }
    }
}
