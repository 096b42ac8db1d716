/*
 * A serializable ArrayList of ArpFlag entries, with no members of its own.
 */
package com.github.telsafen.arpcachereader

import java.io.Serializable

class ArpFlags: ArrayList<ArpFlag>(), Serializable
