/*
 * Turns a result code plus an optional Intent into a typed Response, with one method per
 * operation. Every method follows the same path: it hands both arguments to that operation's
 * response class's create, then unwraps its response property. If create returns null, the method
 * returns null too, so callers must handle null as well as Success and Error. Nothing here checks
 * which operation produced the result, so the method the caller picks decides which parser reads
 * the Intent.
 */
package eu.milavia.smartpos.api

import android.content.Intent
import eu.milavia.smartpos.api.model.CloseDocumentResponseModel
import eu.milavia.smartpos.api.model.GetDeviceInfoResponseModel
import eu.milavia.smartpos.api.model.GetTransactionStatusResponseModel
import eu.milavia.smartpos.api.model.InstallmentResponseModel
import eu.milavia.smartpos.api.model.RefundResponseModel
import eu.milavia.smartpos.api.model.SaleResponseModel
import eu.milavia.smartpos.api.model.SetApplicationModeResponseModel
import eu.milavia.smartpos.api.model.VoidResponseModel
import eu.milavia.smartpos.api.responses.BalanceInquiryResponse
import eu.milavia.smartpos.api.responses.CloseDayResponse
import eu.milavia.smartpos.api.responses.CloseDocumentResponse
import eu.milavia.smartpos.api.responses.GetDeviceInfoResponse
import eu.milavia.smartpos.api.responses.GetTransactionStatusResponse
import eu.milavia.smartpos.api.responses.InstallmentResponse
import eu.milavia.smartpos.api.responses.IsReadyForPaymentResponse
import eu.milavia.smartpos.api.responses.PrintPlaintextResponse
import eu.milavia.smartpos.api.responses.PrintReceiptCopyResponse
import eu.milavia.smartpos.api.responses.PrintTotalsResponse
import eu.milavia.smartpos.api.responses.RefundResponse
import eu.milavia.smartpos.api.responses.SaleResponse
import eu.milavia.smartpos.api.responses.SetApplicationModeResponse
import eu.milavia.smartpos.api.responses.VoidResponse

object EFTResponseFactory {

    /**
     * Returns the parsed sale Response, or null when SaleResponse.create yields no object, for
     * example when it cannot build one from the given code and Intent.
     */
    fun getSaleResponse(resultCode: Int, data: Intent?): Response<SaleResponseModel>? {
        val response = SaleResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Same unwrap as the sale method, but for a void result carrying a VoidResponseModel.
     */
    fun getVoidResponse(resultCode: Int, data: Intent?): Response<VoidResponseModel>? {
        val response = VoidResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Response<Unit> carries no payload, so only Success versus Error tells the outcome.
     */
    fun getPrintReceiptCopyResponse(resultCode: Int, data: Intent?): Response<Unit>? {
        val response = PrintReceiptCopyResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Plain-text printing also reports only success or error, with no data.
     */
    fun getPrintPlaintextResponse(resultCode: Int, data: Intent?): Response<Unit>? {
        val response = PrintPlaintextResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Day closing result with no payload; check for Error to detect a failure.
     */
    fun getCloseDayResponse(resultCode: Int, data: Intent?): Response<Unit>? {
        val response = CloseDayResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Totals printing result, again Unit on success.
     */
    fun getPrintTotalsResponse(resultCode: Int, data: Intent?): Response<Unit>? {
        val response = PrintTotalsResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Status lookup result whose Success carries a GetTransactionStatusResponseModel.
     */
    fun getTransactionStatusResponse(resultCode: Int, data: Intent?): Response<GetTransactionStatusResponseModel>? {
        val response = GetTransactionStatusResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Readiness is shown by Success versus Error alone, since the payload is Unit.
     */
    fun getIsReadyForPaymentResponse(resultCode: Int, data: Intent?): Response<Unit>? {
        val response = IsReadyForPaymentResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Parsed by CloseDocumentResponse even though the method name is shorter.
     */
    fun getCloseDocResponse(resultCode: Int, data: Intent?): Response<CloseDocumentResponseModel>? {
        val response = CloseDocumentResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Refund result carrying a RefundResponseModel on success.
     */
    fun getRefundResponse(resultCode: Int, data: Intent?): Response<RefundResponseModel>? {
        val response = RefundResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Installment result carrying an InstallmentResponseModel on success.
     */
    fun getInstallmentResponse(resultCode: Int, data: Intent?): Response<InstallmentResponseModel>? {
        val response = InstallmentResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Result of switching application mode, with a SetApplicationModeResponseModel payload.
     */
    fun getSetApplicationModeResponse(resultCode: Int, data: Intent?): Response<SetApplicationModeResponseModel>? {
        val response = SetApplicationModeResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Device info result; the doubled "Get" mirrors the GetDeviceInfoResponse class name.
     */
    fun getGetDeviceInfoResponse(resultCode: Int, data: Intent?): Response<GetDeviceInfoResponseModel>? {
        val response = GetDeviceInfoResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }

    /**
     * Balance inquiry returns Unit on success, so no balance value is exposed here.
     */
    fun getBalanceInquiryResponse(resultCode: Int, data: Intent?): Response<Unit>? {
        val response = BalanceInquiryResponse.create(resultCode, data)
        return if (response != null) {
            response.response
        } else {
            null
        }
    }
}
