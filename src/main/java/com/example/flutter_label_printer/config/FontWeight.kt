package com.example.flutter_label_printer.config

/**
 * Font weight options
 */
enum class FontWeight {
    /**
     * Any weight string other than "bold" maps to NORMAL.
     */
    NORMAL,
    BOLD
}
