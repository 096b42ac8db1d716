/*
 * Builds EFT request objects, one getter per operation, each given the factory's logger, debug
 * flag and ECR version string. Callers pick a getter, pass the operation's model where one is
 * needed, and receive a new request object. Nothing is cached, so two calls with the same model
 * produce two separate requests that share only the factory's settings.
 */
package eu.milavia.smartpos.api

import eu.milavia.smartpos.api.model.CloseDayRequestModel
import eu.milavia.smartpos.api.model.CloseDocumentRequestModel
import eu.milavia.smartpos.api.model.GetTransactionStatusRequestModel
import eu.milavia.smartpos.api.model.InstallmentRequestModel
import eu.milavia.smartpos.api.model.PrintPlaintextRequestModel
import eu.milavia.smartpos.api.model.PrintReceiptCopyRequestModel
import eu.milavia.smartpos.api.model.PrintTotalsRequestModel
import eu.milavia.smartpos.api.model.RefundRequestModel
import eu.milavia.smartpos.api.model.SaleRequestModel
import eu.milavia.smartpos.api.model.SetApplicationModeRequestModel
import eu.milavia.smartpos.api.model.VoidRequestModel
import eu.milavia.smartpos.api.requests.BalanceInquiryRequest
import eu.milavia.smartpos.api.requests.CloseDayRequest
import eu.milavia.smartpos.api.requests.CloseDocumentRequest
import eu.milavia.smartpos.api.requests.GetDeviceInfoRequest
import eu.milavia.smartpos.api.requests.GetTransactionStatusRequest
import eu.milavia.smartpos.api.requests.InstallmentRequest
import eu.milavia.smartpos.api.requests.IsReadyForPaymentRequest
import eu.milavia.smartpos.api.requests.PrintPlaintextRequest
import eu.milavia.smartpos.api.requests.PrintReceiptCopyRequest
import eu.milavia.smartpos.api.requests.PrintTotalsRequest
import eu.milavia.smartpos.api.requests.RefundRequest
import eu.milavia.smartpos.api.requests.SaleRequest
import eu.milavia.smartpos.api.requests.SetApplicationModeRequest
import eu.milavia.smartpos.api.requests.VoidRequest

/**
 * Because logger has a default but the following ecrVersion does not, a caller wanting the silent
 * logger must pass ecrVersion by name, e.g. EFTRequestFactory(ecrVersion = v).
 */
class EFTRequestFactory(
    // Defaults to a logger that ignores everything
    private val logger: SmartPosLogger = object : SmartPosLogger {
        /**
         * Any check of isDebugEnabled through this default logger sees debug as off.
         */
        override fun isDebugEnabled(): Boolean = false

        override fun onDebug(message: String) {}

        override fun onException(exception: Exception) {}

        override fun onWarning(message: String) {}
    },
    private val ecrVersion: String
) {

    // Starts false and no method of this class changes it, so every request built here receives
    // false.
    private var isDebug = false


    // Every getter passes arguments in the same order: the model first when the operation has one,
    // then logger, debug flag and ECR version.
    fun getSaleRequest(saleRequestModel: SaleRequestModel) =
        SaleRequest(saleRequestModel, logger, isDebug, ecrVersion)


    fun getVoidRequest(voidRequestModel: VoidRequestModel) =
        VoidRequest(voidRequestModel, logger, isDebug, ecrVersion)

    fun getPrintReceiptCopyRequest(printReceiptCopyRequestModel: PrintReceiptCopyRequestModel) =
        PrintReceiptCopyRequest(
            printReceiptCopyRequestModel,
            logger,
            isDebug,
            ecrVersion
        )

    fun getPrintPlaintextRequest(printPlaintextRequest: PrintPlaintextRequestModel) =
        PrintPlaintextRequest(printPlaintextRequest, logger, isDebug, ecrVersion)

    fun getCloseDayRequest(closeDayRequestModel: CloseDayRequestModel) =
        CloseDayRequest(closeDayRequestModel, logger, isDebug, ecrVersion)

    fun getPrintTotalsRequest(printTotalsRequestModel: PrintTotalsRequestModel) =
        PrintTotalsRequest(printTotalsRequestModel, logger, isDebug, ecrVersion)

    fun getTransactionStatusRequest(getTransactionStatusRequestModel: GetTransactionStatusRequestModel) =
        GetTransactionStatusRequest(getTransactionStatusRequestModel, logger, isDebug, ecrVersion)

    // The readiness check, device-info and balance-inquiry requests take no model, only the shared
    // logger, flag and version.
    fun getIsReadyForPaymentRequest() =
        IsReadyForPaymentRequest(logger, isDebug, ecrVersion)

    fun getCloseDocRequest(closeDocumentRequestModel: CloseDocumentRequestModel) =
        CloseDocumentRequest(closeDocumentRequestModel, logger, isDebug, ecrVersion)

    fun getRefundRequest(refundRequestModel: RefundRequestModel) =
        RefundRequest(refundRequestModel, logger, isDebug, ecrVersion)

    fun getInstallmentRequest(installmentRequestModel: InstallmentRequestModel) =
        InstallmentRequest(installmentRequestModel, logger, isDebug, ecrVersion)

    fun getSetApplicationModeRequest(setApplicationModeRequestModel: SetApplicationModeRequestModel) =
        SetApplicationModeRequest(setApplicationModeRequestModel, logger, isDebug, ecrVersion)

    fun getGetDeviceInfoRequest() = GetDeviceInfoRequest(logger, isDebug, ecrVersion)

    // Like every getter here, the return type is the concrete request class, inferred from the
    // expression body.
    fun getBalanceInquiryRequest() = BalanceInquiryRequest(logger, isDebug, ecrVersion)
}
