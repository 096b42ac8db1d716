/*
 * Holds text font family, size, weight, rotation and alignment, and builds them from a map so that
 * a missing or unrecognized entry falls back to the default value.
 */
package com.example.flutter_label_printer.config

/**
 * Font configuration for text printing
 */
data class FontConfig(
    val family: String = "default",
    val size: Int = 12,
    val weight: FontWeight = FontWeight.NORMAL,
    val rotation: Int = 0,
    val alignment: TextAlignment = TextAlignment.LEFT
) {
    companion object {
        /**
         * String options match only exact lowercase words, so "Bold" or "BOLD" becomes NORMAL and
         * "Center" becomes LEFT, and a size of 10.5 truncates to 10.
         */
        fun fromMap(map: Map<String, Any>): FontConfig {
            return FontConfig(
                family = map["family"] as? String ?: "default",
                size = (map["size"] as? Number)?.toInt() ?: 12,
                weight = when (map["weight"] as? String) {
                    "bold" -> FontWeight.BOLD
                    "normal" -> FontWeight.NORMAL
                    else -> FontWeight.NORMAL
                },
                rotation = (map["rotation"] as? Number)?.toInt() ?: 0,
                alignment = when (map["alignment"] as? String) {
                    "left" -> TextAlignment.LEFT
                    "center" -> TextAlignment.CENTER
                    "right" -> TextAlignment.RIGHT
                    else -> TextAlignment.LEFT
                }
            )
        }
    }
}
