/*
 * Enumerates linear and two-dimensional barcode symbologies as plain constants with no extra data.
 */
package com.example.flutter_label_printer.config

/**
 * Types of barcodes supported
 */
enum class BarcodeType {
    CODE128,
    CODE39,
    EAN13,
    EAN8,
    UPC_A,
    UPC_E,
    CODE93,
    CODABAR,
    QR_CODE,
    DATA_MATRIX,
    PDF417
}
