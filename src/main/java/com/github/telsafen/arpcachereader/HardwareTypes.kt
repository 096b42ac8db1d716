/*
 * A serializable ArrayList of HardwareType entries, with no members of its own.
 */
package com.github.telsafen.arpcachereader

import java.io.Serializable

class HardwareTypes: ArrayList<HardwareType>(), Serializable
