/*
 * Holds barcode height, width, rotation and text display settings, built from a loosely typed map
 * whose missing or wrongly typed entries take the defaults.
 */
package com.example.flutter_label_printer.config

/**
 * Barcode generation configuration
 */
data class BarcodeConfig(
    val height: Int = 50,
    val width: Int = 2,
    val rotation: Int = 0,
    val showText: Boolean = true
) {
    companion object {
        /**
         * Any Number works, and toInt truncates, so a width of 2.9 gives 2.
         */
        fun fromMap(map: Map<String, Any>): BarcodeConfig {
            return BarcodeConfig(
                height = (map["height"] as? Number)?.toInt() ?: 50,
                width = (map["width"] as? Number)?.toInt() ?: 2,
                rotation = (map["rotation"] as? Number)?.toInt() ?: 0,
                showText = map["showText"] as? Boolean ?: true
            )
        }
    }
}
