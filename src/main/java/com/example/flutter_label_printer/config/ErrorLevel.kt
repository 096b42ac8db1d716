package com.example.flutter_label_printer.config

/**
 * Error correction levels for QR codes
 */
enum class ErrorLevel {
    /**
     * Ordered from least to most correction; QRConfig falls back to MEDIUM.
     */
    LOW,
    MEDIUM,
    HIGH,
    HIGHEST
}
