/*
 * Maps each EFT operation to a numeric request code; get scans the entries and returns the match,
 * or null for an unlisted code such as 42602.
 */
package eu.milavia.smartpos.api

enum class EFTRequestCode(val code: Int) {
    SALE(42600),

    VOID(42601),

    CLOSE_DAY(42603),

    PRINT_TOTALS(42604),

    GET_TRANSACTION_STATUS(42605),
    IS_READY_FOR_PAYMENT_REQUEST(42606),

    CLOSE_DOC(42607),

    REFUND(42608),

    INSTALLMENT(42609),

    PRINT_RECEIPT_COPY(42610),

    PRINT_PLAINTEXT(42611),

    SET_APPLICATION_MODE(42612),

    GET_DEVICE_INFO(42613),

    BALANCE_INQUIRY(42614);


    companion object {
        fun get(requestCode: Int): EFTRequestCode? = values().find { it.code == requestCode }
    }
}
