/*
 * Callback interface through which the API reports debug messages, warnings and exceptions.
 */
package eu.milavia.smartpos.api

interface SmartPosLogger {
    /**
     * Reports whether debug output is wanted.
     */
    fun isDebugEnabled(): Boolean
    fun onDebug(message: String)
    fun onWarning(message: String)
    fun onException(exception: Exception)
}
