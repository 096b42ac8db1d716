package eu.milavia.smartpos.api

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import eu.milavia.smartpos.api.model.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import smartposapp.SmartPosActivity

/** The ECR library's public calls against the SmartPOS stand-in app. */
@RunWith(RobolectricTestRunner::class)
class SmartPosApiTest {
    private val factory = EFTRequestFactory(ecrVersion = "ECR-1")

    @Before
    fun install() = SmartPosActivity.install(RuntimeEnvironment.getApplication())

    /** Starts the request in the stand-in app (its intent must resolve there) and parses the result. */
    private fun <T> exchange(request: EFTRequest<*, *>, parse: (Int, Intent?) -> Response<T>?): Response<T>? {
        val intent = request.intent()
        val target = RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        // Fails the test if the intent's action and categories lead to any other activity.
        assertEquals(SmartPosActivity::class.java.name, target.name)
        // The !! throws when EFTRequestCode does not know the request's code, so every request
        // code must round-trip through it.
        assertEquals(request.requestCode(), EFTRequestCode.get(request.requestCode())!!.code)
        val result = SmartPosActivity.run(intent)
        return parse(result.resultCode, result.resultData)
    }

    /**
     * Throws, failing the test, when the parser gave an error or null instead of a success.
     */
    private fun <T> success(response: Response<T>?): T = (response as Response.Success<T>).data

    /**
     * The default 1500 is what tests chained from a sale expect back, such as the void's
     * authorized amount.
     */
    private fun sale(documentNr: String, amount: Long = 1500) =
        success(exchange(factory.getSaleRequest(SaleRequestModel(amount, "EUR", documentNr)), EFTResponseFactory::getSaleResponse))

    @Test
    fun saleEchoesAmountAndDocument() {
        val sale = sale("D-1")
        assertEquals(1500L, sale.amountAuthorized)
        assertEquals("D-1", sale.documentNr)
        assertEquals("APPROVED", sale.state)
    }

    @Test
    fun voidAnswersTheOperation() {
        val sale = sale("D-2")
        val void = success(exchange(factory.getVoidRequest(VoidRequestModel(sale.operationId)), EFTResponseFactory::getVoidResponse))
        assertEquals(sale.operationId, void.operationId)
        assertEquals(1500L, void.amountAuthorized)
    }

    @Test
    fun refund() {
        // The RRN passed in the request is the one expected back in the refund's answer.
        val refund = success(exchange(factory.getRefundRequest(RefundRequestModel(700, "EUR", "D-3", null, null, "123456789012")),
            EFTResponseFactory::getRefundResponse))
        assertEquals(700L, refund.amountAuthorized)
        assertEquals("123456789012", refund.RRN)
    }

    @Test
    fun installment() {
        val r = success(exchange(factory.getInstallmentRequest(InstallmentRequestModel(3000, "EUR", "D-4", 3, "BANK")),
            EFTResponseFactory::getInstallmentResponse))
        assertEquals(3000L, r.amountAuthorized)
        assertEquals("D-4", r.documentNr)
    }

    @Test
    fun closeDay() = assertEquals(Unit, success(exchange(factory.getCloseDayRequest(CloseDayRequestModel("OP-1", "Anna")),
        EFTResponseFactory::getCloseDayResponse)))

    @Test
    fun printTotals() = assertEquals(Unit, success(exchange(factory.getPrintTotalsRequest(PrintTotalsRequestModel(null, null)),
        EFTResponseFactory::getPrintTotalsResponse)))

    @Test
    fun transactionStatus() {
        val sale = sale("D-5")
        val status = success(exchange(factory.getTransactionStatusRequest(GetTransactionStatusRequestModel(sale.operationId, null, null)),
            EFTResponseFactory::getTransactionStatusResponse))
        // The status of the named operation is expected to carry the RRN the sale was given.
        assertEquals(sale.RRN, status.RRN)
        assertEquals("APPROVED", status.state)
    }

    @Test
    fun isReadyForPayment() = assertEquals(Unit, success(exchange(factory.getIsReadyForPaymentRequest(),
        EFTResponseFactory::getIsReadyForPaymentResponse)))

    @Test
    fun closeDocument() {
        val sale = sale("D-6")
        val doc = success(exchange(factory.getCloseDocRequest(CloseDocumentRequestModel("D-6", listOf(sale.operationId))),
            EFTResponseFactory::getCloseDocResponse))
        // With one operation listed, the document's receipt list is that sale's single receipt
        // text.
        assertEquals(listOf(sale.receiptText), doc.receiptTextList)
    }

    @Test
    fun receiptCopy() {
        val sale = sale("D-7")
        assertEquals(Unit, success(exchange(factory.getPrintReceiptCopyRequest(PrintReceiptCopyRequestModel(sale.operationId)),
            EFTResponseFactory::getPrintReceiptCopyResponse)))
    }

    @Test
    fun printPlaintext() = assertEquals(Unit, success(exchange(factory.getPrintPlaintextRequest(PrintPlaintextRequestModel("Hello")),
        EFTResponseFactory::getPrintPlaintextResponse)))

    @Test
    fun setApplicationModeThenDeviceInfo() {
        val mode = success(exchange(factory.getSetApplicationModeRequest(SetApplicationModeRequestModel("STANDALONE", "key")),
            EFTResponseFactory::getSetApplicationModeResponse))
        assertEquals("STANDALONE", mode.mode)
        // Device info, requested after the mode change, is expected to report the mode just set.
        val info = success(exchange(factory.getGetDeviceInfoRequest(), EFTResponseFactory::getGetDeviceInfoResponse))
        assertEquals("STANDALONE", info.applicationMode)
    }

    @Test
    fun balanceInquiry() = assertEquals(Unit, success(exchange(factory.getBalanceInquiryRequest(),
        EFTResponseFactory::getBalanceInquiryResponse)))

    @Test
    fun refusalBecomesErrorWithTheAppsCodeAndMessage() {
        val r = exchange(factory.getSaleRequest(SaleRequestModel(0, "EUR", "D-8")), EFTResponseFactory::getSaleResponse)
        assertEquals(Response.Error<Any>("INVALID_AMOUNT", "Amount must be positive"), r)
        val unknown = exchange(factory.getVoidRequest(VoidRequestModel("OP-none")), EFTResponseFactory::getVoidResponse)
        assertEquals("NOT_FOUND", (unknown as Response.Error).errorCode)
    }

    @Test
    fun unknownResultCodeOrMissingPayloadGivesNull() {
        // A cancelled result parses to null even with an intent present.
        assertNull(EFTResponseFactory.getSaleResponse(Activity.RESULT_CANCELED, Intent()))
        assertNull(EFTResponseFactory.getCloseDayResponse(Activity.RESULT_FIRST_USER, null))
        // RESULT_OK with an intent but no payload still parses to null, as does the error result
        // code below.
        assertNull(EFTResponseFactory.getSaleResponse(Activity.RESULT_OK, Intent()))
        assertNull(EFTResponseFactory.getVoidResponse(Activity.RESULT_OK, null))
        assertNull(EFTResponseFactory.getSaleResponse(EFTResponse.RESPONSE_CODE_ERROR, Intent()))
    }
}
