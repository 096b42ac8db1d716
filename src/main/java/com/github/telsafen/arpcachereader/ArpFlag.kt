/*
 * A serializable data holder pairing an ARP flag number with its description.
 */
package com.github.telsafen.arpcachereader

import java.io.Serializable

data class ArpFlag(
    var number: Int,
    var description: String
) : Serializable
