/*
 * Holds shared string constants: the target app's package names and the keys used for error and
 * version exchange.
 */
package eu.milavia.smartpos.api

object APIController {
    const val POS_PACKAGE = "eu.milavia.smartpos"
    private const val DEBUG_POSTFIX = "debug"
    /**
     * Resolves to "eu.milavia.smartpos.debug".
     */
    const val POS_PACKAGE_DEBUG = "$POS_PACKAGE.$DEBUG_POSTFIX"
    const val ERROR_RESPONSE_KEY_SERIALIZABLE = "ERROR_RESPONSE_KEY_SERIALIZABLE"

    const val ECR_VERSION_KEY = "ECR_VERSION_KEY"

    const val VERSION_REQUEST_KEY = "VERSION_REQUEST_KEY"
}
