/*
 * Holds QR size, error correction level and rotation, parsed from a map with defaults for missing
 * or mistyped entries.
 */
package com.example.flutter_label_printer.config

/**
 * QR code configuration
 */
data class QRConfig(
    val size: Int = 4,
    val errorCorrection: ErrorLevel = ErrorLevel.MEDIUM,
    val rotation: Int = 0
) {
    companion object {
        /**
         * errorCorrection accepts only the four lowercase names, and anything else, including
         * "HIGH" or a missing entry, selects MEDIUM.
         */
        fun fromMap(map: Map<String, Any>): QRConfig {
            return QRConfig(
                size = (map["size"] as? Number)?.toInt() ?: 4,
                errorCorrection = when (map["errorCorrection"] as? String) {
                    "low" -> ErrorLevel.LOW
                    "medium" -> ErrorLevel.MEDIUM
                    "high" -> ErrorLevel.HIGH
                    "highest" -> ErrorLevel.HIGHEST
                    else -> ErrorLevel.MEDIUM
                },
                rotation = (map["rotation"] as? Number)?.toInt() ?: 0
            )
        }
    }
}
