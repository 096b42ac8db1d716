package eu.milavia.smartpos.api

import android.content.Intent

const val INTENT_BUNDLE_KEY = "INTENT_BUNDLE"

/**
 * M is the response model; R is the response type that carries it.
 */
interface EFTRequest<M, R : EFTResponse<M>> {
    /**
     * retrieve intent to start
     * @return a configured Intent ready to start
     */
    fun intent(): Intent

    /**
     * retrieve request code for intent
     * @return the request code
     */
    fun requestCode(): Int

}
