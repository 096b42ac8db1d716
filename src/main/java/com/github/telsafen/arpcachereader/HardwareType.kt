/*
 * A serializable data holder pairing a hardware type number with its description.
 */
package com.github.telsafen.arpcachereader

import java.io.Serializable

data class HardwareType(
    var number: Int,
    var description: String
) : Serializable
