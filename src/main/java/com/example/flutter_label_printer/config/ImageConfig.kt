/*
 * Holds image size, rotation and dithering, read from a map, where width and height stay null when
 * absent instead of taking a default.
 */
package com.example.flutter_label_printer.config

/**
 * Image printing configuration
 */
data class ImageConfig(
    val width: Int? = null,
    val height: Int? = null,
    val rotation: Int = 0,
    val dithering: Boolean = true
) {
    companion object {
        /**
         * A non-numeric width, such as a String, also gives null.
         */
        fun fromMap(map: Map<String, Any>): ImageConfig {
            return ImageConfig(
                width = (map["width"] as? Number)?.toInt(),
                height = (map["height"] as? Number)?.toInt(),
                rotation = (map["rotation"] as? Number)?.toInt() ?: 0,
                dithering = map["dithering"] as? Boolean ?: true
            )
        }
    }
}
