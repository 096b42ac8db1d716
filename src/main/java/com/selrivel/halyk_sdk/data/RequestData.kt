package com.selrivel.halyk_sdk.data

/**
 * The JSON sent to the bank app as request_string. Field names are the JSON keys; Gson leaves
 * null fields out.
 */
class RequestData {
    var task: String? = null
    val data = Data()
}

class Data {
    var amount: String? = null
    var tagRRN: String? = null
    var method: Int? = null
    var xlsId: String? = null
    var bonusAmount: String? = null
}
